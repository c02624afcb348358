/*
 * Wraps an ApiError in a checked IOException, so it can be thrown wherever IOException is
 * declared.
 */
package pl.evtario.medicover.api;

import java.io.IOException;

import lombok.Data;

import pl.evtario.medicover.api.errors.ApiError;

@Data
public class ApiErrorException extends IOException {
    private final ApiError error;

    public ApiErrorException(ApiError error) {
        this.error = error;
    }
}

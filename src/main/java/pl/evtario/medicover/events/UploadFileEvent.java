/*
 * Mutable holder for an Intent with its request and result codes, created through the Lombok
 * builder because the all-arguments constructor is package-private.
 */
package pl.evtario.medicover.events;

import android.content.Intent;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UploadFileEvent {

    @Getter
    @Setter
    Intent intent;

    @Getter
    @Setter
    int resultCode;

    @Getter
    @Setter
    int requestCode;

}

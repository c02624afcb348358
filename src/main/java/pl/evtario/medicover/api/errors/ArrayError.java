/*
 * Concrete list type so that Jackson can read a JSON array of ApiError.
 */
package pl.evtario.medicover.api.errors;

import java.util.ArrayList;

public class ArrayError extends ArrayList<ApiError> {
}

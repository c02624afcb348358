/*
 * Concrete map type so that Jackson can read a JSON object whose values are ApiError.
 */
package pl.evtario.medicover.api.errors;

import java.util.HashMap;

public class InsideObjectError extends HashMap<String, ApiError> {

}

/*
 * Declares one method, backPressed, which handles a back press and reports a boolean result.
 */
package pl.evtario.medicover.base;

public interface BackPressHandler {

    boolean backPressed();

}

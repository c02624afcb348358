/*
 * Reports every feature as enabled, whatever feature is passed.
 */
package pl.evtario.medicover;

public class Config {


    public static boolean isFeatureEnabled(AppFeature feature) {
        return true;
    }

}

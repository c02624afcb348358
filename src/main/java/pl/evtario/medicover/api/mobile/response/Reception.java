/*
 * Two reception kinds, Personal and Comission, with no data or behavior attached.
 */
package pl.evtario.medicover.api.mobile.response;

public enum Reception {
    Personal,
    Comission;
}

/*
 * Empty marker type with no members, implemented by RescheduleItem in this package.
 */
package pl.evtario.medicover.ui.visits.holder;

public interface BaseRescheduleItem {

}

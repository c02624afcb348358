/*
 * Fieldless event; posting an instance is the whole notification.
 */
package pl.evtario.medicover.events;

public class DependentProfileChangedEvent {
}

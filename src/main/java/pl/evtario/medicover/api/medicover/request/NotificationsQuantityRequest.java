/*
 * Declares a request type with no fields, so every instance is alike.
 */
package pl.evtario.medicover.api.medicover.request;

public class NotificationsQuantityRequest {
}

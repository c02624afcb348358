/*
 * Carries a received message string; the field is package-private and has a Lombok setter.
 */
package pl.evtario.medicover.events;

import lombok.Setter;

public class OnReceiveMessageEvent {

    @Setter
    String message;

    public OnReceiveMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }


}

/*
 * Carries the String token delivered when login finishes; Lombok provides its setter.
 */
package pl.evtario.medicover.events;

import lombok.Setter;

public class LoginFinishedEvent {

    @Setter
    private String token;

    public LoginFinishedEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

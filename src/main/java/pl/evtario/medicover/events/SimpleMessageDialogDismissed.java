/*
 * Reports a dialog dismissal, tagged with a UUID and an int request code so subscribers can match
 * it to the dialog they opened.
 */
package pl.evtario.medicover.events;

import java.util.UUID;

import lombok.Setter;

public class SimpleMessageDialogDismissed {

    /**
     * Lombok setters on both fields let a posted instance be changed after construction.
     */
    @Setter
    private UUID uuid;
    @Setter
    private int requestCode;

    public SimpleMessageDialogDismissed(UUID uuid, int requestCode) {
        this.uuid = uuid;
        this.requestCode = requestCode;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getRequestCode() {
        return requestCode;
    }
}

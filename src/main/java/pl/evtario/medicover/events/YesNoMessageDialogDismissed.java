/*
 * Value holder that pairs a UUID and a request code with a boolean decision; the constructor sets
 * all three, and each has a getter and a setter, so an instance can be changed after it is built.
 */
package pl.evtario.medicover.events;

import java.util.UUID;

public class YesNoMessageDialogDismissed {
    private UUID uuid;
    private int requestCode;
    private boolean positiveDecision;

    public boolean isPositiveDecision() {
        return positiveDecision;
    }

    public void setPositiveDecision(boolean positiveDecision) {
        this.positiveDecision = positiveDecision;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {

        return uuid;

    }

    /**
     * Nothing is validated: a null uuid is stored as given and getUuid returns null.
     */
    public YesNoMessageDialogDismissed(UUID uuid, int requestCode, boolean positiveDecision) {

        this.uuid = uuid;
        this.requestCode = requestCode;
        this.positiveDecision = positiveDecision;

    }
}

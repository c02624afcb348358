/*
 * Tells subscribers which home-screen part to refresh, as one of the four int codes below.
 */
package pl.evtario.medicover.events;

import lombok.Setter;

public class HomeUpdateEvent {

    public final static int VISITS = 0;
    public final static int MESSAGES = 1;
    public final static int NOTIFICATIONS = 2;
    public final static int TEST_RESULTS = 3;

    /**
     * Not range-checked: any int is accepted, including values outside the four constants.
     */
    @Setter
    int partToUpdate;

    public HomeUpdateEvent(int partToUpdate) {
        this.partToUpdate = partToUpdate;
    }

    public int getPartToUpdate() {
        return partToUpdate;
    }
}

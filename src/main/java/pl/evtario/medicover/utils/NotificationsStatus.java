/*
 * Holds counts of visits, notifications and messages. Each setter posts a NotificationsUpdateEvent
 * on the given RxBus only when the stored count actually changes.
 */
package pl.evtario.medicover.utils;

import pl.evtario.medicover.events.NotificationsUpdateEvent;
import pl.evtario.medicover.events.RxBus;

public class NotificationsStatus {

    /**
     * The count fields are public, so writing them directly skips the update event.
     */
    public int visits;
    public int notifications;
    public int messages;


    public int getVisits() {
        return visits;
    }

    public int getMessages() {
        return messages;
    }

    public int getNotifications() {
        return notifications;
    }

    /**
     * Setting the same value again posts nothing. For example, 3 to 3 is silent, while 3 to 4
     * posts one event.
     */
    public void setVisits(RxBus rxBus, int visits) {
        if(this.visits != visits)
        {
            this.visits = visits;
            rxBus.post(new NotificationsUpdateEvent());
        }
    }

    public void setNotifications(RxBus rxBus, int notifications) {

        if(this.notifications != notifications)
        {
            this.notifications = notifications;
            rxBus.post(new NotificationsUpdateEvent());
            return;
        }
    }

    public void setMessages(RxBus rxBus, int messages) {

        if(this.messages != messages)
        {
            this.messages = messages;
            rxBus.post(new NotificationsUpdateEvent());
            return;
        }
    }
}

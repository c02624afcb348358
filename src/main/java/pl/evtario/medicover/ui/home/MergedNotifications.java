/*
 * Pairs the unread and full notification lists from one zipped fetch, so HomeFragment can prefer
 * the unread ones.
 */
package pl.evtario.medicover.ui.home;

import java.util.List;

import pl.evtario.medicover.api.medicover.response.Notification;

class MergedNotifications {

    public List<Notification> unread;
    public List<Notification> all;

    public MergedNotifications(List<Notification> unread, List<Notification> all) {
        this.unread = unread;
        this.all    = all;
    }
}

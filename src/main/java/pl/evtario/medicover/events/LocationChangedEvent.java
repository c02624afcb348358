/*
 * Carries an Android Location to subscribers; Lombok provides the setter, and the getter is
 * handwritten.
 */
package pl.evtario.medicover.events;

import android.location.Location;

import lombok.Setter;

public class LocationChangedEvent {

    @Setter
    private Location location;

    public LocationChangedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}

/*
 * Carries a single enabled flag after a toggle changes; Lombok adds its setter.
 */
package pl.evtario.medicover.events;

import lombok.Setter;

public class TouchIDCheckedChanged {

    @Setter
    private boolean enabled;

    public TouchIDCheckedChanged(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

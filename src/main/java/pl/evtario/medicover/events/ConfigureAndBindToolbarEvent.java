/*
 * Carries a toolbar title, a menu resource id and a UUID, with Lombok builder, getters and
 * setters.
 */
package pl.evtario.medicover.events;

import java.util.UUID;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
public class ConfigureAndBindToolbarEvent {

    String title;
    int menuRes;
    UUID uuid;
}

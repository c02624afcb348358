/*
 * Carries a picked menu item id, built through Lombok's builder because the constructor is
 * package-private.
 */
package pl.evtario.medicover.events;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
public class MenuItemPickedEvent {

    int itemId;
}

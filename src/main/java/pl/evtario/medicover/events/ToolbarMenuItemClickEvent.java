/*
 * Carries a clicked toolbar menu item id plus a UUID, created through Lombok's builder.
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
public class ToolbarMenuItemClickEvent {

    int menuItemId;
    UUID uuid;
}

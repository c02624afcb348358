/*
 * A data holder for toolbar settings, such as the title, menu, search texts, cart count and icon
 * flags. Lombok generates its getters, setters and builder.
 */
package pl.evtario.medicover.utils;

import java.util.UUID;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@Builder
public class ToolbarConfiguration {
    String title;
    int menuRes;
    UUID uuid;

    String searchHint;
    String searchPhrase;

    int magnifierIndexFromRight;

    int cartItemsCount;
    boolean dontShowDrawerIcon = false;
    boolean needSmallerIcon = false;
    boolean basketHasItems = false;
    boolean showDownloadReport = true;
}

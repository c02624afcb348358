/*
 * Carries the content of a modal: body text, two option labels each with its own Action.Filters,
 * and a label for a web view, all set through Lombok's builder and accessors.
 */
package pl.evtario.medicover.events;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;
import pl.evtario.medicover.api.medicover.response.Action;

@Setter
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
@Getter
public class PFMModalEvent {

    String body;
    String option1;
    String option2;
    Action.Filters filters1;
    Action.Filters filters2;
    String labelForWebView;
}

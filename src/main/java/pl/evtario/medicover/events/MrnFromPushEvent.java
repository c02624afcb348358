/*
 * Carries a single mrn string, built through Lombok's builder with generated getters and setters.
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
public class MrnFromPushEvent {

    String mrn;
}

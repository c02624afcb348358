/*
 * Pairs a CalendarItem with a boxed selection flag; Lombok adds accessors, equals/hashCode and
 * both constructors.
 */
package pl.evtario.medicover.ui.settings.holder;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CalendarViewItem {
    CalendarItem item;
    Boolean selected;
}

/*
 * Section header model, whose isRejected flag picks which heading the holder shows.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.Data;

@Data
public class DemandTitleItem implements BaseDemandItem {
    String title;
    boolean isRejected;
}

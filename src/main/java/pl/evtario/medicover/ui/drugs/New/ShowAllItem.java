/*
 * Show-all row model with a total and a rejected flag; @Data adds its accessors.
 */
package pl.evtario.medicover.ui.drugs.New;

import lombok.Data;

@Data
public class ShowAllItem implements BaseDemandItem {
    int total;
    boolean isRejected;

    public ShowAllItem() {
    }
}

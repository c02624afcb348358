/*
 * Pairs a Drug with the check state that DrugsAdapter shows and updates for its row.
 */
package pl.evtario.medicover.ui.drugs;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import pl.evtario.medicover.api.mobile.response.Drug;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DrugViewItem {

    private Drug drug;
    boolean isChecked;

}

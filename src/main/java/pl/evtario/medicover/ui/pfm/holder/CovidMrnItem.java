/*
 * Holds an mrn string together with a Date; Lombok generates the constructors, accessors, equals
 * and hashCode.
 */
package pl.evtario.medicover.ui.pfm.holder;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@NoArgsConstructor
@AllArgsConstructor
@Data
public class CovidMrnItem {

    private String mrn;
    private Date dateShowed;

}

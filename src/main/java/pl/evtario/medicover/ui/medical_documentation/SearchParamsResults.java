/*
 * Holds visit search criteria in a form Parceler can wrap, with accessors supplied by Lombok's
 * @Data.
 */
package pl.evtario.medicover.ui.medical_documentation;

import java.util.Date;

import org.parceler.Parcel;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Parcel
@NoArgsConstructor
public class SearchParamsResults
{
    String examinationName;
    String specialtyName;
    String doctorName;
    Date dateFrom;
    Date dateTo;

    /**
     * Sets all three names to the given label and leaves both dates null.
     */
    public SearchParamsResults (String all) {
        this.examinationName = all;
        this.specialtyName = all;
        this.doctorName = all;
        this.dateFrom = dateTo = null;
    }
}

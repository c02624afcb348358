/*
 * Holds the visit-search filters: three name strings and a date range, with Lombok accessors,
 * value equality and toString, and marked for Parceler.
 */
package pl.evtario.medicover.ui.medical_documentation;

import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

@EqualsAndHashCode
@ToString
@NoArgsConstructor
@Parcel
public class SearchParamsVisits {
    @Getter
    @Setter
    String facilityName;
    @Getter
    @Setter
    String specialtyName;
    @Getter
    @Setter
    String doctorName;
    @Getter
    @Setter
    Date dateFrom;
    @Getter
    @Setter
    Date dateTo;

    /**
     * Puts the same value into all three names and leaves both dates null.
     */
    public SearchParamsVisits(String all) {
        this.facilityName = all;
        this.specialtyName = all;
        this.doctorName = all;
        this.dateFrom = null;
        this.dateTo = null;
    }
}

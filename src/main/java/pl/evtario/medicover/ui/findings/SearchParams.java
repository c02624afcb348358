/*
 * Holds the current search criteria, four text fields and a date range, with accessors generated
 * by Lombok's @Data.
 */
package pl.evtario.medicover.ui.findings;

import java.util.Date;

import lombok.Data;

@Data
public class SearchParams {
    String examinationName;
    String specialtyName;
    String doctorName;
    String viewed;
    Date dateFrom;
    Date dateTo;

    /**
     * All four text criteria start at defaultValue; the fragment passes its all string.
     */
    public SearchParams(String defaultValue, Date dateFrom, Date dateTo) {
        this.examinationName = defaultValue;
        this.specialtyName = defaultValue;
        this.doctorName = defaultValue;
        this.viewed = defaultValue;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }
}

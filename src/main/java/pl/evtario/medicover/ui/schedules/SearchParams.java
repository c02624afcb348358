/*
 * Search filters for schedules; ids may be null, and the date range defaults to now through one
 * month ahead.
 */
package pl.evtario.medicover.ui.schedules;

import java.util.Date;

import org.parceler.Parcel;

import pl.evtario.medicover.Utils;

@Parcel
public class SearchParams {
    Long regionId;
    Long doctorId;
    Long clinicId;
    Long specialtyId;
    Long languageId;
    Date dateTo;
    Date dateFrom;

    public SearchParams() {
        dateFrom = new Date();
        dateTo = Utils.addMonths(dateFrom, 1);
    }
}

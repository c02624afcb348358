package pl.evtario.medicover.api.medicover.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * The values each doctor-schedule filter can take for the current selection.
 */
@Data
public class ScheduleFiltersResponse {
    List<FilterEntry> regions;
    List<FilterEntry> specializations;
    List<FilterEntry> clinics;
    List<FilterEntry> languages;
    ArrayList<FilterEntry> doctors;

    /**
     * id is a primitive, so comparing it with a Long id compares values.
     */
    @Data
    public static class FilterEntry {
        long id;
        String text;
    }
}

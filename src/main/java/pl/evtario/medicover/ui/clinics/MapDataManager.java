package pl.evtario.medicover.ui.clinics;

import java.util.List;

import javax.inject.Inject;

import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.d2.ActivityLevel;

/**
 * The institutions that the clinics list and map pages share. One instance per activity
 * component; null until ClinicsFragment has loaded them, and reset to null by a new search.
 */
@ActivityLevel
public class MapDataManager {

    private List<Institution> institutions;

    @Inject
    public MapDataManager() {
    }

    public List<Institution> getInstitutions() {
        return institutions;
    }

    public void setInstitutions(List<Institution> institutions) {
        this.institutions = institutions;
    }

}

/*
 * Holds one snapshot of the six current selections. downloadFilters builds it from combineLatest
 * and reads it in the same callback to choose the arguments for the clinic, language and doctor
 * loads. Each emission makes a new instance.
 */
package pl.evtario.medicover.ui.visits;

import pl.evtario.medicover.api.mobile.response.LoadClinicsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDoctorsResponse;
import pl.evtario.medicover.api.mobile.response.LoadLanguagesResponse;
import pl.evtario.medicover.api.mobile.response.LoadRegionsResponse;
import pl.evtario.medicover.api.mobile.response.LoadSpecialtiesResponse;

/**
 * The fields are package-private so that callback reads them directly. Any of them can be an EMPTY
 * instance, which the load methods test by identity.
 */
class FilterSelection {
    final PlanVisitManager planVisitManager;
     LoadRegionsResponse region;
     LoadSpecialtiesResponse specialty;
     LoadDiagnosticsResponse diagnostic;
     LoadClinicsResponse clinic;
     LoadDoctorsResponse doctor;
     LoadLanguagesResponse language;

    public FilterSelection(PlanVisitManager planVisitManager,LoadRegionsResponse region, LoadSpecialtiesResponse specialty, LoadDiagnosticsResponse diagnostic, LoadClinicsResponse clinic, LoadDoctorsResponse doctor, LoadLanguagesResponse language) {
        this.planVisitManager = planVisitManager;
        this.region = region;
        this.specialty = specialty;
        this.diagnostic = diagnostic;
        this.clinic = clinic;
        this.doctor = doctor;
        this.language = language;
    }
}

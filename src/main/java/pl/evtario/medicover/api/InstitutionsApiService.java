/*
 * Retrofit interface for clinic lookups. Each call hits the base URL root and picks its operation
 * through fixed type and action query parameters. The lookup lists use a language id, and the
 * institution search POSTs a filter body with paging. The service, consultation and
 * institution-type lists deserialise straight into item classes nested in ClinicsSearchFragment.
 */
package pl.evtario.medicover.api;

import java.util.List;

import pl.evtario.medicover.api.institutions.City;
import pl.evtario.medicover.api.institutions.ClinicDetails;
import pl.evtario.medicover.api.institutions.Institution;
import pl.evtario.medicover.api.institutions.InstitutionsRequest;
import pl.evtario.medicover.ui.clinics.ClinicsSearchFragment;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface InstitutionsApiService {
    /**
     * The fixed type and action pairs are baked into the relative URL, and Retrofit appends
     * languageId after them as a further query parameter.
     */
    @GET("?type=30001&action=GetServices")
    Observable<List<ClinicsSearchFragment.ServiceItem>> getServices(@Query("languageId") int languageId);

    @GET("?type=30001&action=GetConsultations")
    Observable<List<ClinicsSearchFragment.ConsultationItem>> getConsultations(@Query("languageId") int languageId);

    @GET("?type=30001&action=GetLocalizationType")
    Observable<List<ClinicsSearchFragment.InstitutionTypeItem>> getInstitutionTypes(@Query("languageId") int languageId);

    @GET("?type=30001&action=GetCities")
    Observable<List<City>> getCities(@Query("languageId") int languageId);

    /**
     * Paging goes in the query string and the filter criteria go in the POST body, so one
     * InstitutionsRequest can be reused across pages by changing only page.
     */
    @POST("?type=30001&action=GetMedicAgencyList")
    Observable<List<Institution>> getInstitutions(@Query("page") int page,
                                                       @Query("pageSize") int pageSize,
                                                       @Body InstitutionsRequest request);

    /**
     * The agencyId and languageId values are sent as query parameters in addition to the fixed
     * type and action parameters.
     */
    @GET("?type=30001&action=GetMedicAgency")
    Observable<ClinicDetails> getClinicDetails(@Query("agencyId") int agencyId,
                                               @Query("languageId") int languageId);
}

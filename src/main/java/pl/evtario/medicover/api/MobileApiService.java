/*
 * Declares the Retrofit calls the app makes to the gateway. Each method maps to one HTTP request,
 * and the returned RxJava Observable sends it when subscribed and emits the converted body. Most
 * calls POST a request object as the body to a path under the base URL, grouped by prefixes such
 * as rest, rest_IMOL and rest_IBrowseResults. A few GET absolute URLs that bypass the base URL.
 * Some calls add a ticketId path segment, and several share response classes or are overloaded
 * with alternative request classes for the same path.
 */
package pl.evtario.medicover.api;

import java.util.List;

import okhttp3.ResponseBody;

import pl.evtario.medicover.api.medicover.request.GetPersonAppointmentsFilteredTeleRequest;
import pl.evtario.medicover.api.medicover.request.LoadClinicsNewRequest;
import pl.evtario.medicover.api.medicover.request.LoadDoctorsNewRequest;
import pl.evtario.medicover.api.medicover.request.LoadLanguagesNewRequest;
import pl.evtario.medicover.api.medicover.request.ProcessAndGetDocumentRequest;
import pl.evtario.medicover.api.mobile.request.CancelAppointmentRequest;
import pl.evtario.medicover.api.mobile.request.CancelPrescriptionDemandRequest;
import pl.evtario.medicover.api.mobile.request.ChangePasswordRequest;
import pl.evtario.medicover.api.mobile.request.CheckInAppointmentReqeust;
import pl.evtario.medicover.api.mobile.request.ConfirmAppointmentRequest;
import pl.evtario.medicover.api.mobile.request.DiagnosticLimitRequest;
import pl.evtario.medicover.api.mobile.request.GetAllBeaconsRequest;
import pl.evtario.medicover.api.mobile.request.GetAllPrescribedDrugDoctorsByMRNRequest;
import pl.evtario.medicover.api.mobile.request.GetAllPrescribedDrugsByMRNRequest;
import pl.evtario.medicover.api.mobile.request.GetAppointmentByPatientDoctorMessageThreadIdRequest;
import pl.evtario.medicover.api.mobile.request.GetAppointmentsForBeaconRequest;
import pl.evtario.medicover.api.mobile.request.GetDashboardDataRequest;
import pl.evtario.medicover.api.mobile.request.GetDependentPatientProfilesRequest;
import pl.evtario.medicover.api.mobile.request.GetDoctorScheduleRequest;
import pl.evtario.medicover.api.mobile.request.GetFreeSlotsRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientDetailedFindingsRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessageThreadsRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientDoctorMessagesRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientFindingsLiteRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientFindingsRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugDetailRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugsRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescriptionDemandDetailRequest;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescriptionDemandsRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonAppointmentsFilteredRequest;
import pl.evtario.medicover.api.mobile.request.GetPersonalDataRequest;
import pl.evtario.medicover.api.mobile.request.GetReferralDetailsRequest;
import pl.evtario.medicover.api.mobile.request.GetReferralsRequest;
import pl.evtario.medicover.api.mobile.request.GetVisitDetailsRequest;
import pl.evtario.medicover.api.mobile.request.GetVisitDetailsTeleRequest;
import pl.evtario.medicover.api.mobile.request.GetVisitPreparationReqeust;
import pl.evtario.medicover.api.mobile.request.HasDiagnosticProcedureRequest;
import pl.evtario.medicover.api.mobile.request.LoadClinicsRequest;
import pl.evtario.medicover.api.mobile.request.LoadDiagnosticsRequest;
import pl.evtario.medicover.api.mobile.request.LoadDoctorsRequest;
import pl.evtario.medicover.api.mobile.request.LoadLanguagesRequest;
import pl.evtario.medicover.api.mobile.request.LoadPersonDataRequest;
import pl.evtario.medicover.api.mobile.request.LoadRegionsRequest;
import pl.evtario.medicover.api.mobile.request.LoadSpecialtiesRequest;
import pl.evtario.medicover.api.mobile.request.MRNHasAppointmentsForBeaconRequest;
import pl.evtario.medicover.api.mobile.request.NewPatientDoctorMessageRequest;
import pl.evtario.medicover.api.mobile.request.NewPatientDoctorMessageThreadRequest;
import pl.evtario.medicover.api.mobile.request.NewPatientPrescribedDrugRequest;
import pl.evtario.medicover.api.mobile.request.SavePersonMobilePhoneRequest;
import pl.evtario.medicover.api.mobile.response.Appointment;
import pl.evtario.medicover.api.mobile.response.CancelAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.CancelPrescriptionDemandResponse;
import pl.evtario.medicover.api.mobile.response.ChangePasswordResponse;
import pl.evtario.medicover.api.mobile.response.CheckInAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ConfirmAppointmentResponse;
import pl.evtario.medicover.api.mobile.response.ConscienceDoctor;
import pl.evtario.medicover.api.mobile.response.DiagnosticLimitResponse;
import pl.evtario.medicover.api.mobile.response.GetAllBeaconsResponse;
import pl.evtario.medicover.api.mobile.response.GetAllPrescribedDrugDoctorsByMRNResponse;
import pl.evtario.medicover.api.mobile.response.GetAllPrescribedDrugsByMRNResponse;
import pl.evtario.medicover.api.mobile.response.GetAppointmentsForBeaconResponse;
import pl.evtario.medicover.api.mobile.response.GetDashboardDataResponse;
import pl.evtario.medicover.api.mobile.response.GetDependentPatientProfilesResponse;
import pl.evtario.medicover.api.mobile.response.GetDoctorScheduleResponse;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDetailedFindingsCommentResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDetailedFindingsReportResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDetailedFindingsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessageThreadsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientDoctorMessagesResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientFindingsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescribedDrugDetailResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescribedDrugsResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescriptionDemandDetailResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescriptionDemandsResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonAppointmentsFilteredResponse;
import pl.evtario.medicover.api.mobile.response.GetPersonalDataResponse;
import pl.evtario.medicover.api.mobile.response.GetReferralDetailsResponse;
import pl.evtario.medicover.api.mobile.response.GetReferralsResponse;
import pl.evtario.medicover.api.mobile.response.GetVisitDetailsResponse;
import pl.evtario.medicover.api.mobile.response.GetVisitDetailsTeleResponse;
import pl.evtario.medicover.api.mobile.response.GetVisitPreparationResponse;
import pl.evtario.medicover.api.mobile.response.HasDiagnosticProcedureResponse;
import pl.evtario.medicover.api.mobile.response.LoadClinicsResponse;
import pl.evtario.medicover.api.mobile.response.LoadDiagnosticBase;
import pl.evtario.medicover.api.mobile.response.LoadDoctorsResponse;
import pl.evtario.medicover.api.mobile.response.LoadLanguagesResponse;
import pl.evtario.medicover.api.mobile.response.LoadRegionsResponse;
import pl.evtario.medicover.api.mobile.response.LoadSpecialtiesResponse;
import pl.evtario.medicover.api.mobile.response.MRNHasAppointmentsForBeaconResponse;
import pl.evtario.medicover.api.mobile.response.NewPatientPrescribedDrugResponse;
import pl.evtario.medicover.api.mobile.response.PersonData;
import pl.evtario.medicover.api.mobile.response.SavePersonDataResponse;
import pl.evtario.medicover.api.mobile.response.SavePersonMobilePhoneResponse;
import pl.evtario.medicover.api.mobile.response.TutorialResponse;
import pl.evtario.medicover.api.mobile.response.YtListResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Medicover API Gateway.
 */
public interface MobileApiService {

	/**
	 * The request object is serialised by the converter configured on the Retrofit instance, and
	 * the reply body is converted to the declared response class.
	 */
	@POST("rest/MRNHasAppointmentsForBeacon")
	Observable<MRNHasAppointmentsForBeaconResponse> MRNHasAppointmentsForBeacon(@Body MRNHasAppointmentsForBeaconRequest request);

	/**
	 * Relative paths like this resolve against the Retrofit base URL, which Retrofit requires to
	 * end with a slash.
	 */
	@POST("rest/CancelAppointment")
	Observable<CancelAppointmentResponse> cancelAppointment(@Body CancelAppointmentRequest request);

	/**
	 * rest_IMOL calls resolve against the same base URL as rest calls, so changing the base URL
	 * moves both groups together.
	 */
	@POST("rest_IMOL/CancelPrescriptionDemand")
	Observable<CancelPrescriptionDemandResponse> cancelPrescriptionDemand(@Body CancelPrescriptionDemandRequest request);

	@POST("rest/ChangePassword")
	Observable<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest request);

	@POST("rest/CheckIfBookAppExceedsDiagnosticLimit")
	Observable<DiagnosticLimitResponse> checkIfBookAppExceedDiagnosticLimit(@Body DiagnosticLimitRequest request);

	@POST("rest/CheckInAppointment")
	Observable<CheckInAppointmentResponse> checkInAppointment(@Body CheckInAppointmentReqeust request);

	/**
	 * The ticketId string fills the {ticketId} segment and is percent-encoded by Retrofit. A null
	 * ticketId makes the call fail with an IllegalArgumentException instead of sending a request.
	 */
	@POST("rest/ConfirmAppointmentObject/{ticketId}")
	Observable<ConfirmAppointmentResponse> confirmAppointment(@Body ConfirmAppointmentRequest request, @Path("ticketId") String ticketId);

    @POST("rest/GetAllBeacons")
    Observable<GetAllBeaconsResponse> getAllBeacons(@Body GetAllBeaconsRequest request);

	@POST("rest_IMOL/GetAllPrescribedDrugDoctorsByMRN")
	Observable<GetAllPrescribedDrugDoctorsByMRNResponse> getAllPrescribedDrugDoctorsByMRN(@Body GetAllPrescribedDrugDoctorsByMRNRequest request);

	@POST("rest_IMOL/GetAllPrescribedDrugsByMRN")
	Observable<GetAllPrescribedDrugsByMRNResponse> getAllPrescribedDrugsByMRN(@Body GetAllPrescribedDrugsByMRNRequest request);

	/**
	 * Takes and returns the same classes as getAllPrescribedDrugDoctorsByMRN and differs only in
	 * path, so changing either class affects both calls.
	 */
	@POST("rest_IMOL/GetAllPrescriptionDemandDoctorsByMRN")
	Observable<GetAllPrescribedDrugDoctorsByMRNResponse> getAllPrescriptionDemandDoctorsByMRN(@Body GetAllPrescribedDrugDoctorsByMRNRequest request);

	@POST("rest_IMOL/GetAppointmentByPatientDoctorMessageThreadId")
	Observable<Appointment> getAppointmentByPatientDoctorMessageThreadId(@Body GetAppointmentByPatientDoctorMessageThreadIdRequest request);

	@POST("rest/GetAppointmentsForBeacon")
	Observable<GetAppointmentsForBeaconResponse> getAppointmentsForBeacon(@Body GetAppointmentsForBeaconRequest request);

	/**
	 * Two overloads post to the same LoadClinics path, and Java chooses one by the argument's
	 * static type at compile time. A LoadClinicsRequest and a LoadClinicsNewRequest therefore
	 * produce differently shaped bodies for one endpoint, and a bare null argument will not
	 * compile because both overloads match.
	 */
	@POST("rest/LoadClinics")
	Observable<List<LoadClinicsResponse>> getClinics(@Body LoadClinicsRequest request);

	@POST("rest/LoadClinics")
	Observable<List<LoadClinicsResponse>> getClinics(@Body LoadClinicsNewRequest request);

	/**
	 * Returns a single dashboard object rather than a list, unlike the Load calls around it.
	 */
	@POST("rest/DashboardData")
	Observable<GetDashboardDataResponse> getDashboardData(@Body GetDashboardDataRequest request);

	@POST("rest_IMOBPatientProfiles/GetPatientProfiles")
	Observable<GetDependentPatientProfilesResponse> getDependentPatientProfiles(@Body GetDependentPatientProfilesRequest request);

	/**
	 * The reply converts to LoadDiagnosticBase, not to a list like the other Load calls.
	 */
	@POST("rest/LoadDiagnosticProcedures")
	Observable<LoadDiagnosticBase> getDiagnostics(@Body LoadDiagnosticsRequest request);

	@POST("rest/GetDoctorSchedule")
	Observable<List<GetDoctorScheduleResponse>> getDoctorSchedule(@Body GetDoctorScheduleRequest request);

	/**
	 * The same overload pattern as getClinics applies: LoadDoctorsNewRequest and
	 * LoadDoctorsRequest both post to rest/LoadDoctors and yield the same list type.
	 */
	@POST("rest/LoadDoctors")
	Observable<List<LoadDoctorsResponse>> getDoctors(@Body LoadDoctorsNewRequest request);

	@POST("rest/LoadDoctors")
	Observable<List<LoadDoctorsResponse>> getDoctors(@Body LoadDoctorsRequest request);

	/**
	 * The absolute URL replaces the base URL entirely, so this body-less GET leaves the gateway
	 * host while still running through the Retrofit instance's OkHttp client.
	 */
	@GET("https://www.medicover.pl/API/pl/Cms.Doctors/GetDoctorsConscienseList")
	Observable<List<ConscienceDoctor>> getDoctorsConscienceList();

	@POST("rest/GetFreeSlots")
	Observable<List<GetFreeSlotsResponse>> getFreeSlots(@Body GetFreeSlotsRequest request);

	@POST("rest/HasDiagnosticProcedure")
	Observable<HasDiagnosticProcedureResponse> getHasDiagnosticProcedure(@Body HasDiagnosticProcedureRequest request);

	/**
	 * This overloaded pair shares one path and one response list, and only the request class
	 * differs.
	 */
	@POST("rest/LoadLanguages_Cached")
	Observable<List<LoadLanguagesResponse>> getLanguages(@Body LoadLanguagesNewRequest request);

    @POST("rest/LoadLanguages_Cached")
    Observable<List<LoadLanguagesResponse>> getLanguages(@Body LoadLanguagesRequest request);

	/**
	 * The result, comment and report calls all accept GetPatientDetailedFindingsRequest, so one
	 * request object can drive all three, each converting to its own response class.
	 */
	@POST("rest_IBrowseResults/GetDetailedResult")
	Observable<GetPatientDetailedFindingsResponse> getPatientDetailedFindings(@Body GetPatientDetailedFindingsRequest request);

	@POST("rest_IBrowseResults/GetDetailedComment")
	Observable<GetPatientDetailedFindingsCommentResponse> getPatientDetailedFindingsComments(@Body GetPatientDetailedFindingsRequest request);

	@POST("rest_IBrowseResults/GetReport")
	Observable<GetPatientDetailedFindingsReportResponse> getPatientDetailedFindingsReport(@Body GetPatientDetailedFindingsRequest request);

	@POST("rest_IMOL/GetPatientDoctorMessageThreads/{ticketId}")
	Observable<List<GetPatientDoctorMessageThreadsResponse>> getPatientDoctorMessageThreads(@Path("ticketId") String ticketId, @Body GetPatientDoctorMessageThreadsRequest request);

	@POST("rest_IMOL/GetPatientDoctorMessages")
	Observable<List<GetPatientDoctorMessagesResponse>> getPatientDoctorMessages(@Body GetPatientDoctorMessagesRequest request);

	@POST("rest_IBrowseResults/GetPersonResults")
	Observable<GetPatientFindingsResponse> getPatientFindings(@Body GetPatientFindingsRequest request);

	/**
	 * The lite call converts into the same GetPatientFindingsResponse as getPatientFindings, so
	 * downstream code can handle both results through one type.
	 */
	@POST("rest_IBrowseResults/GetPersonResultsLite")
	Observable<GetPatientFindingsResponse> getPatientFindingsLite(@Body GetPatientFindingsLiteRequest request);

	@POST("rest_IMOL/GetPatientPrescribedDrugDetail")
	Observable<GetPatientPrescribedDrugDetailResponse> getPatientPrescribedDrugDetail(@Body GetPatientPrescribedDrugDetailRequest request);

	@POST("rest_IMOL/GetPatientPrescribedDrugs")
	Observable<GetPatientPrescribedDrugsResponse> getPatientPrescribedDrugs(@Body GetPatientPrescribedDrugsRequest request);

	@POST("rest_IMOL/GetPatientPrescriptionDemandDetail")
	Observable<GetPatientPrescriptionDemandDetailResponse> getPatientPrescriptionDemandDetail(@Body GetPatientPrescriptionDemandDetailRequest request);

	@POST("rest_IMOL/GetPatientPrescriptionDemands/{ticketId}")
	Observable<GetPatientPrescriptionDemandsResponse> getPatientPrescriptionDemands(@Path("ticketId") String ticketId, @Body GetPatientPrescriptionDemandsRequest request);

	/**
	 * Takes the same request class as getPersonalAppointmentsFiltered but expects a JSON list,
	 * while the filtered call expects one response object.
	 */
	@POST("rest/GetPersonAppointments")
	Observable<List<GetPersonAppointmentsFilteredResponse>> getPersonAppointments(@Body GetPersonAppointmentsFilteredRequest request);

	@POST("rest/GetPersonAppointmentsFiltered")
    Observable<GetPersonAppointmentsFilteredResponse> getPersonalAppointmentsFiltered(@Body GetPersonAppointmentsFilteredRequest request);

	@POST("rest/GetPersonalData")
	Observable<GetPersonalDataResponse> getPersonalData(@Body GetPersonalDataRequest request);

	/**
	 * The request class comes from the medicover.request package, but the reply shares
	 * GetPersonAppointmentsFilteredResponse with in-person appointments.
	 */
	@POST("rest/GetPersonTeleconsultationsFiltered")
	Observable<GetPersonAppointmentsFilteredResponse> getPersonalTeleAppointmentsFiltered(@Body GetPersonAppointmentsFilteredTeleRequest request);

	@POST("rest/GetReferralDetails")
	Observable<GetReferralDetailsResponse> getReferralDetails(@Body GetReferralDetailsRequest request);

	/**
	 * Together with getReferralDetails, this call uses separate request and response classes for
	 * the list and for one referral.
	 */
	@POST("rest/GetReferrals")
	Observable<GetReferralsResponse> getReferrals(@Body GetReferralsRequest request);

	/**
	 * As with other list calls, an empty reply array becomes an empty List rather than an error.
	 */
	@POST("rest/LoadRegions_Cached")
	Observable<List<LoadRegionsResponse>> getRegions(@Body LoadRegionsRequest request);

	@POST("rest/LoadSpecialties")
	Observable<List<LoadSpecialtiesResponse>> getSpecialties(@Body LoadSpecialtiesRequest request);

	@GET("https://mob.medicover.pl/tutorial/{json}")
	Observable<TutorialResponse> getTutorialData(@Path("json") String json);

	@POST("rest/GetVisitDetails")
	Observable<GetVisitDetailsResponse> getVisitDetails(@Body GetVisitDetailsRequest request);

	/**
	 * This overload omits the {ticketId} segment, while the next one posts the same request class
	 * to GetTeleconsultationDetails/{ticketId}, so the chosen overload decides the URL.
	 */
	@POST("rest/GetTeleconsultationDetails")
	Observable<GetVisitDetailsTeleResponse> getVisitDetailsTele(@Body GetVisitDetailsTeleRequest request);

	@POST("rest/GetTeleconsultationDetails/{ticketId}")
	Observable<GetVisitDetailsTeleResponse> getVisitDetailsTele(@Body GetVisitDetailsTeleRequest request, @Path("ticketId") String ticketId);

	@POST("rest/GetVisitPreparation")
	Observable<GetVisitPreparationResponse> getVisitPreparation(@Body GetVisitPreparationReqeust request);

	/**
	 * Calls the YouTube Data API v3 directly, and the caller supplies the parts, page size,
	 * playlist id and API key as query parameters on each call.
	 */
	@GET("https://www.googleapis.com/youtube/v3/playlistItems")
	Observable<YtListResponse> getYtPlaylistItems(@Query("part") String part, @Query("maxResults") int maxResults, @Query("playlistId") String playlistId, @Query("key") String apiKey);

	/**
	 * The playlistId argument is sent as the id query parameter of the videos endpoint, and the
	 * reply converts into the same YtListResponse class as playlist items.
	 */
	@GET("https://www.googleapis.com/youtube/v3/videos")
	Observable<YtListResponse> getYtPlaylistItemsWithDuration(@Query("part") String part, @Query("maxResults") int maxResults, @Query("id") String playlistId, @Query("key") String apiKey);

	/**
	 * Returns PersonData, the same class that savePersonData takes as its body, so a loaded object
	 * can be edited and posted back.
	 */
	@POST("rest_IMOBPersonDataService/LoadPersonData")
	Observable<PersonData> loadPersonData(@Body LoadPersonDataRequest request);

	/**
	 * Returns one GetPatientDoctorMessagesResponse for the created message, while
	 * getPatientDoctorMessages returns a list of that class.
	 */
	@POST("rest_IMOL/NewPatientDoctorMessage")
	Observable<GetPatientDoctorMessagesResponse> newPatientDoctorMessage(@Body NewPatientDoctorMessageRequest request);

	@POST("rest_IMOL/NewPatientDoctorMessageThread")
	Observable<GetPatientDoctorMessageThreadsResponse> newPatientDoctorMessageThread(@Body NewPatientDoctorMessageThreadRequest request);

	@POST("rest_IMOL/NewPatientPrescribedDrug/{ticketId}")
	Observable<NewPatientPrescribedDrugResponse> newPatientPrescribedDrug(@Path("ticketId") String ticketId, @Body NewPatientPrescribedDrugRequest request);

	/**
	 * The declared header fixes the Content-Type sent with the body. The return type ResponseBody
	 * skips conversion, so the caller parses the raw reply and must close it to release the
	 * connection.
	 */
	@Headers("Content-Type: application/soap+xml; charset=utf-8")
	@POST("api/dms/process/scheduleProcessAndGetDocuments")
	Observable<ResponseBody> processAndGetDocuments(@Body ProcessAndGetDocumentRequest request);

	/**
	 * The body is a PersonData, typically as returned by loadPersonData, and the reply is a
	 * separate SavePersonDataResponse.
	 */
	@POST("rest_IMOBPersonDataService/SavePersonData")
	Observable<SavePersonDataResponse> savePersonData(@Body PersonData request);

	/**
	 * Posts to the same rest_IMOBPersonDataService group as loadPersonData and savePersonData, but
	 * updates only the mobile phone through its own request class.
	 */
	@POST("rest_IMOBPersonDataService/SavePersonMobilePhone")
	Observable<SavePersonMobilePhoneResponse> savePersonMobilePhone(@Body SavePersonMobilePhoneRequest request);
}

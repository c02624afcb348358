/*
 * Declares the Retrofit contract the app uses to talk to its backend. It covers login,
 * notifications, contact forms, doctor schedules and booking, questionnaires and QR codes,
 * telemedicine channels, e-prescriptions, medical records, dental treatment plans, benefit plans
 * and payment info. Retrofit generates the implementation. Each method maps to one HTTP request
 * whose URL, query, headers and body come from the annotations and the arguments passed. Every
 * method returns an RxJava Observable, so the request is sent only when a caller subscribes, and
 * the response is converted into the declared type. Paths without a scheme are resolved against
 * the base URL of the Retrofit instance, and the interface holds no state of its own.
 */
package pl.evtario.medicover.api;

import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import pl.evtario.medicover.api.medicover.request.AppointmentDailyLimitNewRequest;
import pl.evtario.medicover.api.medicover.request.AppointmentDailyLimitRequest;
import pl.evtario.medicover.api.medicover.request.EPrescriptionNewCancelDemandRequest;
import pl.evtario.medicover.api.medicover.request.EPrescriptionNewDemandRequest;
import pl.evtario.medicover.api.medicover.request.FeedbackContactRequest;
import pl.evtario.medicover.api.medicover.request.FeedbackOpinionRequest;
import pl.evtario.medicover.api.medicover.request.GetAvailableKeywordsBody;
import pl.evtario.medicover.api.medicover.request.GetSelectedGroupRequest;
import pl.evtario.medicover.api.medicover.request.OrderDocumentsRequest;
import pl.evtario.medicover.api.medicover.request.PersonalAgreementsRequest;
import pl.evtario.medicover.api.medicover.request.PriceForServiceRequest;
import pl.evtario.medicover.api.medicover.request.ProcessAndGetDocumentRequest;
import pl.evtario.medicover.api.medicover.request.ProcessAndGetDocumentTeleRequest;
import pl.evtario.medicover.api.medicover.request.QuestionareFinishRequest;
import pl.evtario.medicover.api.medicover.request.RegulationAcceptanceBody;
import pl.evtario.medicover.api.medicover.request.RescheduleRequest;
import pl.evtario.medicover.api.medicover.request.RescheduleSearchRequest;
import pl.evtario.medicover.api.medicover.request.SavePersonDataNewRequest;
import pl.evtario.medicover.api.medicover.request.SearchFreeSlotsToBookRequest;
import pl.evtario.medicover.api.medicover.request.SkippedSurveyRequest;
import pl.evtario.medicover.api.medicover.request.ToCanonicalRequest;
import pl.evtario.medicover.api.medicover.request.UserCredentials;
import pl.evtario.medicover.api.medicover.response.AdvertismentsData;
import pl.evtario.medicover.api.medicover.response.ApplicationVersionStatusResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentBookNotificationsResponse;
import pl.evtario.medicover.api.medicover.response.AppointmentGetSynchronizedResponse;
import pl.evtario.medicover.api.medicover.response.AvatarResponse;
import pl.evtario.medicover.api.medicover.response.ChannelsAvailabilityResponse;
import pl.evtario.medicover.api.medicover.response.CheckEPrescriptionIsAvailableResponse;
import pl.evtario.medicover.api.medicover.response.City;
import pl.evtario.medicover.api.medicover.response.Contact;
import pl.evtario.medicover.api.medicover.response.EPrescriptionBaseResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandDetailsResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDemandsListResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugDetailsResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugListResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionDrugNamesFilterResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionNewCancelDemandResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionNewDemandResponse;
import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;
import pl.evtario.medicover.api.medicover.response.ExcludedClinicsResponse;
import pl.evtario.medicover.api.medicover.response.ExtendedRegionsResponse;
import pl.evtario.medicover.api.medicover.response.GetAvailableKeywordsResponse;
import pl.evtario.medicover.api.medicover.response.GetChatAvailabilityResponse;
import pl.evtario.medicover.api.medicover.response.GetChatDataResponse;
import pl.evtario.medicover.api.medicover.response.GetDiagnosticProceduresResponse;
import pl.evtario.medicover.api.medicover.response.GetNurseFormResponse;
import pl.evtario.medicover.api.medicover.response.GetSelectedGroupResponse;
import pl.evtario.medicover.api.medicover.response.GetTPMResponse;
import pl.evtario.medicover.api.medicover.response.HasReferralForConsultationResponse;
import pl.evtario.medicover.api.medicover.response.InitialFiltersDataResponse;
import pl.evtario.medicover.api.medicover.response.IsNonShowTeleResponse;
import pl.evtario.medicover.api.medicover.response.LateCancellationInfoResponse;
import pl.evtario.medicover.api.medicover.response.MedicalDocumentationResponse;
import pl.evtario.medicover.api.medicover.response.MessageAboveSearch;
import pl.evtario.medicover.api.medicover.response.NewPersonalAgreementsDetails;
import pl.evtario.medicover.api.medicover.response.Notification;
import pl.evtario.medicover.api.medicover.response.PatientBenefitPlan;
import pl.evtario.medicover.api.medicover.response.PatientBenefitService;
import pl.evtario.medicover.api.medicover.response.PatientBenefitServiceInformation;
import pl.evtario.medicover.api.medicover.response.PaymentInformation;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.medicover.response.PersonalAgreementDetails;
import pl.evtario.medicover.api.medicover.response.PfmResponse;
import pl.evtario.medicover.api.medicover.response.PickupClinic;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.api.medicover.response.QrClinicsResponse;
import pl.evtario.medicover.api.medicover.response.QrCodeResponse;
import pl.evtario.medicover.api.medicover.response.QrStatusResponse;
import pl.evtario.medicover.api.medicover.response.QuestionareResponse;
import pl.evtario.medicover.api.medicover.response.RescheduleEventResponse;
import pl.evtario.medicover.api.medicover.response.RescheduleSearchResponse;
import pl.evtario.medicover.api.medicover.response.ScheduleFiltersResponse;
import pl.evtario.medicover.api.medicover.response.SpecialtyMappingResponse;
import pl.evtario.medicover.api.medicover.response.StomatologyPlan;
import pl.evtario.medicover.api.medicover.response.StomatologyPlanDetailsResponse;
import pl.evtario.medicover.api.medicover.response.StomatologyPlansStatus;
import pl.evtario.medicover.api.medicover.response.SurveyStatusResponse;
import pl.evtario.medicover.api.medicover.response.ToCanonicalResponse;
import pl.evtario.medicover.api.medicover.response.WebAddress;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescribedDrugDetailRequestEReceipt;
import pl.evtario.medicover.api.mobile.request.GetPatientPrescriptionDemandsRequest;
import pl.evtario.medicover.api.mobile.response.ContactFormData;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescriptionDemandDetailResponse;
import pl.evtario.medicover.api.mobile.response.GetPatientPrescriptionDemandsResponse;
import pl.evtario.medicover.api.mobile.response.UserTags;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Several methods share one URL and differ only in body type or headers. When picking one, go by
 * the argument object you already hold rather than by the method name, and keep paired signatures
 * in step when the server contract changes.
 */
public interface MedicoverApiService {
    /**
     * Credentials travel as the JSON body. The result is typed as a plain String, not a response
     * object, so callers get the body text as the configured converter produces it and must
     * interpret it themselves.
     */
    @POST("api/Login/LogIn")
    Observable<String> login(@Body UserCredentials request);

    @GET("api/TagAssignment")
    Observable<UserTags> getTagAssignment();

    /**
     * Declared as an array rather than a List, so the JSON document must be a top-level array. The
     * path starts with lowercase "resources", unlike the capitalised one used for the new personal
     * agreements file.
     */
    @GET("resources/well-known/appointmentBookNotifications.json")
    Observable<AppointmentBookNotificationsResponse[]> getAppointmentBookNotifications();

    @GET("api/Avatar/Get")
    Observable<AvatarResponse> getAvatar();

    /**
     * Hits the same URL as getAvatar and adds only the User-Context header, whose value selects
     * another user context. Retrofit skips a header whose value is null, so passing null makes
     * this request identical to getAvatar.
     */
    @GET("api/Avatar/Get")
    Observable<AvatarResponse> getDependentAvatar(@Header("User-Context") String userContext);

    /**
     * The part name embeds the filename. Retrofit writes it into Content-Disposition as form-data;
     * name="file"; filename="avatar.png", so the server always sees a file called avatar.png. The
     * media type comes from the RequestBody the caller builds.
     */
    @Multipart
    @POST("api/Avatar")
    Observable<AvatarResponse> postAvatar(@Part("file\"; filename=\"avatar.png") RequestBody file);


    /**
     * Returns a bare Integer count. unreadOnly is a primitive and is always sent, while a null
     * language is dropped from the query string.
     */
    @GET("api/Notifications/NotificationsQuantity")
    Observable<Integer> getNotificationsQuantity(@Query("unreadOnly") boolean unreadOnly,
                                                 @Query("language") String language);

    /**
     * Example: page 2, pageSize 20, unreadOnly true and language "pl" produce
     * NotificationsByPage?page=2&pageSize=20&unreadOnly=true&language=pl. Retrofit appends query
     * parameters in declaration order, and primitives can never be omitted.
     */
    @GET("api/Notifications/NotificationsByPage")
    Observable<List<Notification>> getNotificationsByPage(@Query("page") int page,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("unreadOnly") boolean unreadOnly,
                                                          @Query("language") String language);
    /**
     * The notification id is sent twice: id is substituted into the path and id2 becomes the id
     * query parameter. Callers therefore supply both values, and the details come back as raw
     * String text.
     */
    @GET("api/Notifications/Notification/{id}")
    Observable<String> getNotificationDetails(@Path("id") int id,
                                              @Query("id") int id2,
                                              @Query("language") String language);

    /**
     * POST with no body, where only the path carries data. Marking notification 17 as read posts
     * to api/Notifications/17/MarkAsRead.
     */
    @POST("api/Notifications/{id}/MarkAsRead")
    Observable<String> markNotificationAsRead(@Path("id") int id);

    /**
     * The URL is absolute, so Retrofit ignores the base URL here and fetches the banner
     * configuration from a separate host over plain HTTP.
     */
    @GET("http://mob.app.example/banners_config/ads-PL.json")
    Observable<AdvertismentsData> getBannersData();

    /**
     * These well-known resources use paths without a leading slash, so Retrofit appends them to
     * the base URL's path instead of resolving them from the host root.
     */
    @GET(".well-known/contacts")
    Observable<List<Contact>> getContacts();

    @GET(".well-known/webAddresses")
    Observable<List<WebAddress>> getWebAddresses();

    @GET(".well-known/webAddressesRestricted")
    Observable<List<WebAddress>> getWebAddressesRestricted();

    @GET(".well-known/PersonalAgreementDetail")
    Observable<List<PersonalAgreementDetails>> getPersonalAgreementsDetails();

    /**
     * The path segment "Resources" is capitalised, unlike the lowercase one used for appointment
     * notifications. Server path matching may be case-sensitive, so keep each spelling as written.
     */
    @GET("Resources/well-known/newPersonalAgreements.json")
    Observable<NewPersonalAgreementsDetails> getNewPersonalAgreementsDetails();

    @GET("api/PersonalAgreements")
    Observable<List<PersonalAgreement>> getPersonalAgreements();

    /**
     * The response is parsed into the same type as the request body. Callers therefore get
     * agreement data back in the exact shape they submitted.
     */
    @POST("api/PersonalAgreements")
    Observable<PersonalAgreementsRequest> setPersonalAgreements(@Body PersonalAgreementsRequest
                                                                        agreementsRequestBody);

    /**
     * GET and POST share the api/ContactForms/Contact path. The GET loads form data for a culture,
     * and sendFeedbackContact posts the filled form back to the same resource.
     */
    @GET("api/ContactForms/Contact")
    Observable<ContactFormData> getContactFormData(@Query("culture") String culture);

    @POST("api/ContactForms/Contact")
    Observable<String> sendFeedbackContact(@Body FeedbackContactRequest request);

    @POST("api/ContactForms/Opinion")
    Observable<String> sendFeedbackOpinion(@Body FeedbackOpinionRequest request);

    @GET("api/ContactForms/Nurse")
    Observable<GetNurseFormResponse> getNurseForm(@Query("culture") String culture);

    /**
     * Takes a raw OkHttp RequestBody, so no converter runs and the caller fixes both content and
     * media type. Void means the response body is discarded.
     */
    @POST("api/ContactForms/Nurse")
    Observable<Void> sendNurseForm(@Body RequestBody body);


    @GET("api/DoctorSchedule/Schedule")
    Observable<ScheduleResponse> getSchedule(@Query("startDate") String startDate,
                                             @Query("endDate") String endDate,
                                             @Query("regionId") Long regionId,
                                             @Query("specialityId") Long specialityId,
                                             @Query("clinicId") Long clinicId,
                                             @Query("languageId") Long languageId,
                                             @Query("doctorId") Long doctorId,
                                             @Query("pageNumber") int pageNumber,
                                             @Query("pageSize") int pageSize,
                                             @Query("languageCulture") String languageCulture);

    /**
     * Takes the same filter set as getSchedule but has no paging parameters. The null-omission
     * rule applies to each boxed id in the same way.
     */
    @GET("api/DoctorSchedule/Filters")
    Observable<ScheduleFiltersResponse> getScheduleFilters(@Query("startDate") String startDate,
                                                           @Query("endDate") String endDate,
                                                           @Query("regionId") Long regionId,
                                                           @Query("specialityId") Long specialityId,
                                                           @Query("clinicId") Long clinicId,
                                                           @Query("languageId") Long languageId,
                                                           @Query("doctorId") Long doctorId,
                                                           @Query("languageCulture") String languageCulture);

    /**
     * A Cache-Control: no-cache request header tells any HTTP cache in the client to revalidate
     * with the server before reusing a stored response. The int age is always sent, and null
     * string parameters are dropped.
     */
    @GET("api/pfm-menu")
    @Headers("Cache-Control: no-cache")
    Observable<PfmResponse> getPfm(@Query("age") int age,
                                   @Query("gender") String gender,
                                   @Query("applicationCode") String applicationCode,
                                   @Query("languageId") String languageId,
                                   @Query("mrn") String mrn,
                                   @Query("personId") String personId);

    @GET("api/pfm-menu/isFallback")
    @Headers("Cache-Control: no-cache")
    Observable<Boolean> isFallback();

    /**
     * QR and questionnaire endpoints ask explicitly for JSON. The mrn is a String for the QR calls
     * but a long path value in getSurveyStatus, so callers convert between the two.
     */
    @GET("questionnaire/QRCode/GetQRClinics")
    @Headers("Accept: application/json")
    Observable<QrClinicsResponse> getQrClinics();

    @GET("questionnaire/QRCode/GetQRCode")
    @Headers("Accept: application/json")
    Observable<QrCodeResponse> getQrCode(@Query("mrn") String mrn,
                                         @Query("clinicId") long clinicId);

    /**
     * Status is looked up per mrn and clinic pair. clinicId is a primitive long and is therefore
     * always part of the query.
     */
    @GET("questionnaire/QRCode/GetQRStatus")
    @Headers("Accept: application/json")
    Observable<QrStatusResponse> getQrStatusForClinic(@Query("mrn") String mrn,
                                                      @Query("clinicId") long clinicId);

    @GET("questionnaire/Status/{mrn}")
    @Headers("Accept: application/json")
    Observable<SurveyStatusResponse> getSurveyStatus(@Path("mrn") long mrn);

    /**
     * The Java parameter typeOfStatus is sent under the query key "type". Rename the Java name
     * freely, but not the annotation value.
     */
    @GET("questionnaire/Questions")
    @Headers("Accept: application/json")
    Observable<QuestionareResponse> getQuestionare(@Query("language") String language,
                                                   @Query("type") String typeOfStatus);

    /**
     * Four limit checks share two URLs. Both dailyLimit and appointmentsLimit accept either the
     * original or the New request type, serialised from whichever object is passed, and the server
     * answers with a single Boolean.
     */
    @Headers("Accept: application/json")
    @POST("api/visitCriteria/dailyLimit")
    Observable<Boolean> checkAppointmentDailyLimit(@Body AppointmentDailyLimitRequest
                                                           appointmentDailyLimitRequest);

    @Headers("Accept: application/json")
    @POST("api/visitCriteria/dailyLimit")
    Observable<Boolean> checkAppointmentDailyLimitNew(@Body AppointmentDailyLimitNewRequest
                                                              appointmentDailyLimitNewRequest);

    @Headers("Accept: application/json")
    @POST("api/visitCriteria/appointmentsLimit")
    Observable<Boolean> checkAppointmentsWholeLimitNew(@Body AppointmentDailyLimitNewRequest
                                                               appointmentDailyLimitNewRequest);

    @Headers("Accept: application/json")
    @POST("api/visitCriteria/appointmentsLimit")
    Observable<Boolean> checkAppointmentsWholeLimit(@Body AppointmentDailyLimitRequest
                                                            appointmentDailyLimitRequest);

    /**
     * This call sets Content-Type rather than the Accept header its neighbours use. The body is
     * still serialised by the configured converter.
     */
    @Headers({"Content-Type: application/json"})
    @POST("mol/Selector/GetAvailableKeywords")
    Observable<GetAvailableKeywordsResponse> getAvailableKeywords(@Body GetAvailableKeywordsBody
                                                                          body);

    /**
     * A detail lookup performed as a POST, with the query criteria in the body object rather than
     * in the URL.
     */
    @Headers("Accept: application/json")
    @POST("DrugPrescriptions/GetPatientPrescriptionDemandDetail")
    Observable<GetPatientPrescriptionDemandDetailResponse> getPatientPrescriptionDemandDetailEReceipt
            (@Body GetPatientPrescribedDrugDetailRequestEReceipt requestBody);


    /**
     * The result is a List even though one request object is sent, so callers handle any number of
     * price entries, including none.
     */
    @Headers("Accept: application/json")
    @POST("mol/MyVisits/GetPriceForService")
    Observable<List<PriceForServiceResponse>> getPriceForService(@Body PriceForServiceRequest requestBody);

    /**
     * isNonShow and specializationId are primitives and always sent. appointmentDate goes out in
     * whatever string format the caller builds.
     */
    @Headers("Accept: application/json")
    @GET("mol/MyVisits/ApiCancelAppointment/IsDelayedNonShow")
    Observable<IsNonShowTeleResponse> getIsNonShowForTele(@Query("appointmentDate") String appointmentDate,
                                                          @Query("isNonShow") boolean isNonShow,
                                                          @Query("specializationId") long specializationId);

    @Headers("Accept: application/json")
    @GET("mol/MyVisits/ApiCancelAppointment/GetLateCancellationInfo")
    Observable<LateCancellationInfoResponse> getLateCancellationInfo(@Query("appointmentDate") String appointmentDate);

    /**
     * Returns Void, so success is signalled only by the Observable completing without error.
     */
    @Headers("Accept: application/json")
    @POST("mol/PersonalData/Person/Save")
    Observable<Void> savePersonDataNew(@Body SavePersonDataNewRequest requestBody);

    /**
     * The postal code fills a path segment and Retrofit percent-encodes it, so a value containing
     * reserved characters stays inside that one segment.
     */
    @GET("GovernmentHub/PostCodes/{postCode}")
    @Headers("Accept: application/json")
    Observable<List<City>> getCitiesFromPostCode(@Path("postCode") String postCode);

    /**
     * The query key contains a dot and must stay exactly "request.correlationId". The no-cache
     * directive stops repeated calls with the same id from being answered by a cached response.
     */
    @GET("ah/appointment/event")
    @Headers({"Accept: application/json", "Cache-control: No-Cache"})
    Observable<RescheduleEventResponse> getAppointmentSynchronized(
            @Query("request.correlationId") String correlationId);

    @GET("mol/Telemedicine/GetChannelAvailability/{channelType}/{telemedicineSpecialityId}")
    @Headers("Accept: application/json")
    Observable<GetChatAvailabilityResponse> getChannelAvailability(
            @Path("channelType") String channelType,
            @Path("telemedicineSpecialityId") long telemedicineSpecialityId
    );

    @GET("mol/Telemedicine/GetPhoneAvailability/{id}")
    @Headers("Accept: application/json")
    Observable<GetTPMResponse> getTPMData(@Path("id") long id);

    /**
     * Several speciality ids are passed as a single String filling one path segment. The caller is
     * responsible for formatting them in a form the server accepts.
     */
    @GET("mol/Telemedicine/GetChannelsAvailability/{telemedicineSpecialityIds}")
    @Headers("Accept: application/json")
    Observable<ChannelsAvailabilityResponse> getChannelAvailabilityNew(
            @Path("telemedicineSpecialityIds") String telemedicineSpecialityIds
    );

    @GET("mol/Telemedicine/GetChatData/{id}")
    @Headers("Accept: application/json")
    Observable<GetChatDataResponse> getChatData(@Path("id") long id );

    /**
     * Asks with max-age=600, so an HTTP cache may answer with a stored response up to 600 seconds
     * (ten minutes) old for the same regionId and specialtyId before contacting the server again.
     */
    @GET("SpecialtyMapping/GetMappings")
    @Headers({"Cache-control: max-age=600", "Accept: application/json"})
    Observable<SpecialtyMappingResponse> getSpecialtyMappings(@Query("regionId") long regionId,
                                                              @Query("specialtyId") long specialtyId);

    /**
     * specializationId, serviceId, sex and applicationCode are Strings and are omitted when null.
     * bookingTypeId, visitType and age are ints, so an age of 0 is still transmitted as age=0.
     */
    @GET("informationDispatcher/MessageGroups/messagesForContext/MessageAboveSearchVisitFilter")
    @Headers({"Accept: application/json"})
    Observable<List<MessageAboveSearch>> getMessageAboveSearchVisitFilter(
            @Query("bookingTypeId") int bookingTypeId,
            @Query("specializationId") String specializationId,
            @Query("serviceId") String serviceId,
            @Query("visitType") int visitType,
            @Query("age") int age,
            @Query("sex") String sex,
            @Query("applicationCode") String applicationCode);

    /**
     * Query keys here are capitalised and must match the server exactly. DrugId, DoctorId and the
     * string filters drop out when null, while PageNumber is always sent. The payload arrives
     * wrapped in EPrescriptionBaseResponse, like the other pd endpoints.
     */
    @GET("pd/PrescribedDrugs/{mrn}")
    @Headers("Accept: application/json")
    Observable<EPrescriptionBaseResponse<EPrescriptionDrugListResponse>> getNewDrugsList
            (@Path("mrn") long mrn,
             @Query("DateFrom") String dateFrom,
             @Query("DateTo") String dateTo,
             @Query("DrugId") Long drugId,
             @Query("DoctorId") Long doctorId,
             @Query("DrugName") String drugName,
             @Query("PageNumber") int pageNumber);

    @GET("pd/PrescribedDrugs/{mrn}/{prescribedDrugId}")
    @Headers("Accept: application/json")
    Observable<EPrescriptionBaseResponse<EPrescriptionDrugDetailsResponse>> getNewDrugDetails
            (@Path("mrn") long mrn,
             @Path("prescribedDrugId") long prescribedDrugId);

    /**
     * ShowOnlyEPrescriptions is a primitive boolean, so the filter dictionary request always
     * states explicitly which set of prescriptions it asks for.
     */
    @GET("pd/PrescribedDrugs/{mrn}/dictionary")
    @Headers("Accept: application/json")
    Observable<EPrescriptionBaseResponse<EPrescriptionDrugNamesFilterResponse>> getEPrescriptionDrugNamesFilters
            (@Path("mrn") long mrn,
             @Query("ShowOnlyEPrescriptions") boolean showOnlyEPrescriptions);

    /**
     * Returns a raw OkHttp ResponseBody holding the PDF bytes. The caller must read and close it
     * to release the connection. The name is overloaded with the next method, which uses a
     * different URL.
     */
    @GET("pd/EPrescription/{mrn}/dms/{dmsDocumentId}/pdf")
    @Headers("Accept: application/json")
    Observable<ResponseBody> getNewEPrescriptionPdf(@Path("mrn") long mrn,
                                                    @Path("dmsDocumentId") long dmsDocumentId);

    /**
     * Same method name as the mrn and dmsDocumentId variant, but it targets another endpoint and
     * takes a boxed id. A null id drops the query parameter entirely, and Java picks the overload
     * by argument count.
     */
    @GET("EPrescription/EPrescriptions/GetPdfFileForAppointmentOrTeleconsultation")
    @Headers("Accept: application/json")
    Observable<ResponseBody> getNewEPrescriptionPdf(@Query("id") Long id);

    @GET("pd/EPrescription/{mrn}/{appointmentId}/pdf")
    @Headers("Accept: application/json")
    Observable<ResponseBody> getNewEPrescriptionPdfForAppointment(@Path("mrn") long mrn,
                                                                  @Path("appointmentId") long appointmentId);

    @GET("pd/EPrescription/{mrn}")
    @Headers("Accept: application/json")
    Observable<EPrescriptionBaseResponse<EPrescriptionsListResponse>> getEPrescriptionsList(@Path("mrn") long mrn,
                                                                                            @Query("DrugName") String drugName,
                                                                                            @Query("PageNumber") int pageNumber);

    /**
     * Answers whether an e-prescription exists for an appointment. Pair it with
     * getEPrescriptionPdfForAppointment, which takes the same appointmentId and appointmentDate.
     */
    @GET("DrugPrescriptions/CheckIfEPrescriptionIsAvailableForAppointment")
    @Headers("Accept: application/json")
    Observable<CheckEPrescriptionIsAvailableResponse> getEPrescriptionIsAvailable(@Query("appointmentId") long appointmentId,
                                                                                  @Query("appointmentDate") String appointmentDate);

    @GET("DrugPrescriptions/GetEPrescriptionPdf")
    @Headers("Accept: application/json")
    Observable<ResponseBody> getEPrescriptionPdf(@Query("prescriptionDemandId") long prescriptionDemandId,
                                                 @Query("orderedDate") String orderedDate);

    @GET("DrugPrescriptions/GetEPrescriptionPdfForAppointment")
    @Headers("Accept: application/json")
    Observable<ResponseBody> getEPrescriptionPdfForAppointment(@Query("appointmentId") long appointmentId,
                                                               @Query("appointmentDate") String appointmentDate);

    /**
     * Searches for appointments on the ah/appointment host path. rescheduleAppointment posts under
     * the same prefix, and getAppointmentSynchronized reads events there by correlation id.
     */
    @POST("ah/appointment/search")
    @Headers("Accept: application/json")
    Observable<RescheduleSearchResponse> searchSynchronizedAppointments(@Body RescheduleSearchRequest request);

    @GET("mol/MyVisits/SpecialtyMapping/GetExtendedRegions")
    @Headers("Accept: application/json")
    Observable<ExtendedRegionsResponse> getExtendedRegions(@Query("regionId") long regionId,
                                                           @Query("specialtyId") long specialtyId);

    @GET("mol/MyVisits/SearchFreeSlotsToBook/GetInitialFiltersData")
    @Headers("Accept: application/json")
    Observable<InitialFiltersDataResponse> getInitialFiltersData();

    @Headers("Accept: application/json")
    @POST("ah/appointment/reschedule")
    Observable<AppointmentGetSynchronizedResponse> rescheduleAppointment(@Body RescheduleRequest request);


    @GET("medicalRecords/pickUpClinic/list")
    @Headers("Accept: application/json")
    Observable<List<PickupClinic>> getPickupClinics();

    @GET("mol/Selector/GetDiagnosticProcedures")
    @Headers("Accept: application/json")
    Observable<List<GetDiagnosticProceduresResponse>> getDiagnosticProcedures();

    @POST("mol/Selector/GetSelectedGroup")
    @Headers("Accept: application/json")
    Observable<GetSelectedGroupResponse> getSelectedGroup(@Body GetSelectedGroupRequest request);

    /**
     * Creation dates are plain strings, and a null bound is omitted. pageNumber and pageSize are
     * always sent.
     */
    @GET("stomatology/patient-care/treatment-plans")
    @Headers("Accept: application/json")
    Observable<List<StomatologyPlan>> getStomatologyPlans(@Query("creationDateFrom") String creationDateFrom,
                                                          @Query("creationDateTo") String creationDateTo,
                                                          @Query("pageNumber") int pageNumber,
                                                          @Query("pageSize") int pageSize);

    @GET("stomatology/patient-care/treatment-plans/{treatmentPlanId}")
    @Headers("Accept: application/json")
    Observable<StomatologyPlanDetailsResponse> getStomatologyPlanDetails(@Path("treatmentPlanId") long treatmentPlanId);

    @GET("stomatology/patient-care/treatment-plans/statuses")
    @Headers("Accept: application/json")
    Observable<List<StomatologyPlansStatus>> getStomatologyPlansStatuses();

    @GET("medicalRecords/exclusions/list")
    @Headers("Accept: application/json")
    Observable<ExcludedClinicsResponse> getExcludedClinics();

    /**
     * Posts to a versioned order path and returns Void. A successful call only completes the
     * Observable, without emitting data the caller needs.
     */
    @POST("medicalRecords/order/v2/send")
    @Headers("Accept: application/json")
    Observable<Void> orderPickupDocuments(@Body OrderDocumentsRequest request);

    /**
     * Two overloads share this URL and differ only in body type. Java selects one by the static
     * type of the argument, so passing a variable typed as a common supertype would not compile.
     */
    @POST("medicalRecords/dms/process/scheduleProcessAndGetDocuments")
    @Headers("Accept: application/json")
    Observable<MedicalDocumentationResponse> processAndGetDocuments(
            @Body ProcessAndGetDocumentRequest request);

    @POST("medicalRecords/dms/process/scheduleProcessAndGetDocuments")
    @Headers("Accept: application/json")
    Observable<MedicalDocumentationResponse> processAndGetDocuments(
            @Body ProcessAndGetDocumentTeleRequest request);

    @POST("ah/dictionary/translateToCanonical")
    @Headers("Accept: application/json")
    Observable<ToCanonicalResponse> translateToCanonical(@Body ToCanonicalRequest request);

    /**
     * Free slots come back as raw String text rather than a typed response. The caller parses it.
     */
    @POST("mol/MyVisits/SearchFreeSlotsToBook")
    @Headers("Accept: application/json")
    Observable<String> searchFreeSlotsToBook(@Body SearchFreeSlotsToBookRequest request);

    @GET("api/PatientBenefitPlanInfo/PatientBenefitPlans")
    Observable<List<PatientBenefitPlan>> getPatientBenefitPlans();

    @GET("api/PatientBenefitPlanInfo/ServiceList")
    Observable<List<PatientBenefitService>> getPatientBenefitServiceList();

    /**
     * serviceId is a primitive int and is always sent, while a null culture is dropped. The method
     * name is referenced by callers exactly as spelled.
     */
    @GET("api/PatientBenefitPlanInfo/ServiceInformation")
    Observable<List<PatientBenefitServiceInformation>> getPatientBenefitServiceInformaion(
            @Query("serviceId") int serviceId, @Query("culture") String culture);

    /**
     * The consultation and diagnostic variants differ only in the query key: specialtyIdForCheck
     * here, serviceIdForCheck in the next method. Both take a clinic and a realization date
     * string.
     */
    @GET("api/PaymentInformation/Appointment/Consultation")
    Observable<PaymentInformation> getPaymentAppointmentInfoForConsultation(
            @Query("clinicId") long clinicId,
            @Query("specialtyIdForCheck") long specialtyIdForCheck,
            @Query("realizationDate") String realizationDate);

    @GET("api/PaymentInformation/Appointment/Diagnostic")
    Observable<PaymentInformation> getPaymentAppointmentInfoForDiagnostic(
            @Query("clinicId") long clinicId,
            @Query("serviceIdForCheck") long serviceIdForCheck,
            @Query("realizationDate") String realizationDate);

    /**
     * All three values fill path segments in the order osName, osVersion, appVersion. Swapping
     * arguments silently builds a different URL rather than failing.
     */
    @GET("api/mobileSupport/version/{osName}/{osVersion}/{appVersion}")
    Observable<ApplicationVersionStatusResponse> getApplicationVersionSupportInformation(
            @Path("osName") String osName, @Path("osVersion") String osVersion,
            @Path("appVersion") String appVersion);

    @Headers("Accept: application/json")
    @POST("mol/MyVisits/ApiCancelAppointment/SaveRegulationAcceptance")
    Observable<String> saveRegulationAcceptance(@Body RegulationAcceptanceBody requestBody);

    /**
     * The PrescriptionDemands resource follows a REST layout. POST to the mrn collection creates a
     * demand, GET on the collection lists demands, GET on mrn and id loads one demand, and PUT on
     * that same item path sends the cancel request.
     */
    @Headers("Accept: application/json")
    @POST("pd/PrescriptionDemands/{mrn}")
    Observable<EPrescriptionBaseResponse<EPrescriptionNewDemandResponse>> createNewEPrescriptionDemand
            (@Path("mrn") long mrn, @Body EPrescriptionNewDemandRequest pharmacyDemandRequest);

    @Headers("Accept: application/json")
    @PUT("pd/PrescriptionDemands/{mrn}/{prescriptionDemandId}")
    Observable<EPrescriptionBaseResponse<EPrescriptionNewCancelDemandResponse>> cancelEPrescriptionDemand
            (@Path("mrn") long mrn,
             @Path("prescriptionDemandId") long prescriptionDemandId,
             @Body EPrescriptionNewCancelDemandRequest cancelPhramacyDemandRequest);

    @Headers("Accept: application/json")
    @GET("pd/PrescriptionDemands/{mrn}/{prescriptionDemandId}")
    Observable<EPrescriptionBaseResponse<EPrescriptionDemandDetailsResponse>>
    getEPrescriptionDemandDetails(@Path("mrn") long mrn,
                                  @Path("prescriptionDemandId") long prescriptionDemandId);

    /**
     * Retrofit repeats a List query key once per element: statuses 1 and 3 become
     * StatusIds=1&StatusIds=3, and a null list adds nothing. The boxed pageSize is omitted when
     * null, while PageNumber is always present.
     */
    @Headers("Accept: application/json")
    @GET("pd/PrescriptionDemands/{mrn}")
    Observable<EPrescriptionBaseResponse<EPrescriptionDemandsListResponse>> getEPrescriptionDemandsList
            (@Path("mrn") long mrn,
             @Query("StatusIds") List<Integer> statusIds,
             @Query("PageNumber") int pageNumber,
             @Query("PageSize") Integer pageSize);


    /**
     * Here mrn is a String path value and the specialty is a long. startDate is optional and left
     * out of the query when null.
     */
    @Headers("Accept: application/json")
    @GET("referrals/referrals/{mrn}/hasReferral/consultation/{specialtyId}")
    Observable<HasReferralForConsultationResponse> hasReferralForConsultation(@Path("mrn") String mrn,
                                                                              @Path("specialtyId") long specialtyId,
                                                                              @Query("startDate") String startDate);

    @Headers("Accept: application/json")
    @POST("DrugPrescriptions/GetPatientPrescriptionDemands")
    Observable<GetPatientPrescriptionDemandsResponse> getPatientPrescriptionDemandsEReceipt(
            @Body GetPatientPrescriptionDemandsRequest requestBody);

    @Headers("Accept: application/json")
    @POST("questionnaire/SkippedSurveyAppointment")
    Observable<String> postSkippedSurveyAppointment(@Body SkippedSurveyRequest skippedSurveyRequest);

    /**
     * Sends the answers as the JSON body and the language as a query parameter in the same POST.
     * The server's reply is returned as raw String text.
     */
    @Headers("Accept: application/json")
    @POST("questionnaire/Answers")
    Observable<String> postQuestionAnswers(@Body QuestionareFinishRequest questionareFinishRequest,
                                           @Query("language") String language);
}

/*
 * Builds JSON answers for the mobile clinic routes from the shared in-memory ClinicData: the
 * constructor registers each group of POST handlers, and the handlers read patients, visits,
 * messages, drugs and results, while a few of them change those records under a lock on the data
 * object. Most replies pass through ok, which adds the zero error code and null error fields. The
 * last group serves the conscience list and tutorial steps, and fakes two YouTube Data API calls
 * from the stored playlists.
 */
package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in clinic server (stub): MobileApiService (base .../MOB/MOB.WebServices/Service.svc/, plus its absolute
 * addresses: the conscience-clause list, the tutorial files and the two YouTube Data API calls). Every route
 * the app's live code calls, answering from and changing the in-memory data.
 */
public class MobileApiHandler extends ApiHandler {

    public MobileApiHandler(ClinicServer server) {
        super(server);
        account();
        booking();
        visits();
        messages();
        drugs();
        results();
        beacons();
        content();
    }

    private static Map<String, Object> ok(Map<String, Object> body) {
        body.put("DebugData", null);
        body.put("ErrorCode", 0);
        body.put("ErrorText", null);
        return body;
    }

    // ------------------------------------------------------------------ account

    private void account() {
        post("rest/GetPersonalData", call -> {
            ObjectNode patient = data.patient(call.mrn());
            return ok(Json.obj(
                    "FirstName", patient.path("firstName").asText(), "LastName", patient.path("lastName").asText(),
                    "Gender", patient.path("gender").asText(), "DateOfBirth", Json.wcf(LocalDate.parse(patient.path("birthDate").asText())),
                    "EMail", patient.path("email").asText(null), "MobilePhoneNo", patient.path("mobilePhone").asText(null),
                    "HomePhoneNo", patient.path("homePhone").asText(null), "WorkPhoneNo", patient.path("workPhone").asText(null),
                    "PrefixHomePhoneNo", "+48", "PrefixWorkPhoneNo", "+48",
                    "PersonIdeentificationNo", patient.path("pesel").asText(null), "PassportNo", patient.path("passportNo").asText(null),
                    "MotherIdentificationNo", null, "AcceptMailInfo", patient.path("acceptMail").asBoolean(),
                    "AcceptSmsInfo", patient.path("acceptSms").asBoolean(), "HomeClinicPublicName", homeClinic(patient),
                    "IsBecomingAdult", ClinicData.age(patient) == 17,
                    "PermanentAddress", address(patient.path("address")), "CorrespondenceAddress", address(patient.path("correspondenceAddress")),
                    "LanguageDetails", Json.obj("LanguageID", 1, "LanguageCode", "PL", "ISOCode", "pl", "LanguageCodeInIETFStandard", "pl-PL",
                            "LanguageName", "polski", "LanguageEnglishName", "Polish"),
                    "WabHUParametrisation", false, "WabROCNParametrisation", false, "WabROPhonePrefix", false));
        });
        post("rest_IMOBPersonDataService/LoadPersonData", call -> {
            ObjectNode patient = data.patient(call.mrn());
            JsonNode home = patient.path("address");
            JsonNode mail = patient.path("correspondenceAddress").isObject() ? patient.path("correspondenceAddress") : home;
            String[] homeCode = postCode(home);
            String[] mailCode = postCode(mail);
            return ok(Json.obj(
                    "MRN", String.valueOf(call.mrn()), "TicketId", null, "Notes", null, "confirmEcomYN", "N",
                    "FirstName", patient.path("firstName").asText(), "LastName", patient.path("lastName").asText(),
                    "Gender", patient.path("gender").asText(), "DateOfBirth", Json.wcf(LocalDate.parse(patient.path("birthDate").asText())),
                    "EMail", patient.path("email").asText(null), "MobilePhoneNo", patient.path("mobilePhone").asText(null),
                    "HomePhoneNo", patient.path("homePhone").asText(null), "WorkPhoneNo", patient.path("workPhone").asText(null),
                    "PrefixHomePhoneNo", "+48", "PrefixWorkPhoneNo", "+48",
                    "PersonIdentificationNo", patient.path("pesel").asText(null), "PassportNo", patient.path("passportNo").asText(null),
                    "MotherIdentificationNo", null, "AcceptMailInfo", patient.path("acceptMail").asBoolean(),
                    "AcceptSMSInfo", patient.path("acceptSms").asBoolean(), "HomeClinicPublicName", homeClinic(patient),
                    "IsBecomingAdult", ClinicData.age(patient) == 17, "RecordStamp", Json.wcf(LocalDateTime.now()),
                    "PStreet", home.path("street").asText(null), "PHouseNo", home.path("houseNo").asText(null),
                    "PApartmentNo", home.path("apartmentNo").asText(null), "PCityName", home.path("city").asText(null),
                    "PCityId", home.path("cityId").asInt(), "PPostCd1", homeCode[0], "PPostCd2", homeCode[1], "PPostCodeId", 0,
                    "CStreet", mail.path("street").asText(null), "CHouseNo", mail.path("houseNo").asText(null),
                    "CApartmentNo", mail.path("apartmentNo").asText(null), "CCityName", mail.path("city").asText(null),
                    "CCityId", mail.path("cityId").asInt(), "CPostCd1", mailCode[0], "CPostCd2", mailCode[1], "CPostCodeId", 0,
                    "WabHUParametrisation", false, "WabROCNPValidation", false, "WabROPhonePrefix", false));
        });
        post("rest_IMOBPersonDataService/SavePersonMobilePhone", call -> {
            String phone = call.text("MobilePhoneNumber");
            if (phone == null || !phone.matches("[0-9]{9}")) {
                return ok(Json.obj("SuccessfulYN", false));
            }
            synchronized (data) {
                data.patient(call.mrn()).put("mobilePhone", phone);
            }
            return ok(Json.obj("SuccessfulYN", true));
        });
        post("rest/ChangePassword", call -> {
            ObjectNode patient = data.patient(call.session().ownerMrn);
            String ticket = call.text("TicketId");
            String old = call.text("OldPassword");
            String next = call.text("NewPassword");
            String confirm = call.text("ConfirmPassword");
            if (ticket == null || ticket.isEmpty()) {
                return password(false, 4, "Missing ticketId!");
            }
            if (!ticket.equals(patient.path("ticketId").asText())) {
                return password(false, -1, "Ticket not found or expired.");
            }
            if (old == null || next == null || confirm == null || next.length() < 8) {
                return password(false, 4, "Incorrect or missing parameter!");
            }
            if (!next.equals(confirm)) {
                return password(false, 1, "New Password and Confirm Password do not match!");
            }
            if (!old.equals(patient.path("password").asText())) {
                return password(false, 3, "Current password is incorrect!");
            }
            synchronized (data) {
                patient.put("password", next);
                patient.put("mustChangePassword", false);
            }
            return password(true, 0, null);
        });
        post("rest_IMOBPatientProfiles/GetPatientProfiles", call -> {
            ObjectNode owner = data.patient(call.session().ownerMrn);
            List<Object> profiles = new ArrayList<>();
            long id = 1;
            for (long dependentMrn : Json.longs(owner.path("dependents"))) {
                ObjectNode dependent = data.patient(dependentMrn);
                profiles.add(Json.obj("PatientProfileId", owner.path("mrn").asLong() * 10 + id++, "ProfileOwner", owner.path("mrn").asLong(),
                        "ProfileOwnerName", Shapes.name(owner), "ProfileDependent", dependentMrn, "ProfileDependentName", Shapes.name(dependent),
                        "ProfileDependentPersonId", dependent.path("personId").asLong(), "ActiveYN", true, "ActivationKey", null,
                        "SysPatientProfileStatusId", 1, "SysPatientProfileStatusName", "Aktywny"));
            }
            return ok(Json.obj("PatientProfiles", profiles));
        });
    }

    private String homeClinic(JsonNode patient) {
        JsonNode clinic = data.clinic(patient.path("homeClinicId").asLong());
        return clinic == null ? null : clinic.path("publicName").asText();
    }

    private static Map<String, Object> address(JsonNode address) {
        if (!address.isObject()) {
            return null;
        }
        return Json.obj("Street", address.path("street").asText(null), "HouseNo", address.path("houseNo").asText(null),
                "ApartmentNo", address.path("apartmentNo").asText(null), "CityName", address.path("city").asText(null),
                "CityId", address.path("cityId").asInt(), "PostCd", address.path("postCode").asText(null), "PostCodeId", 0);
    }

    private static String[] postCode(JsonNode address) {
        String code = address.path("postCode").asText("");
        String[] parts = code.split("-");
        return parts.length == 2 ? parts : new String[]{code, ""};
    }

    private static Map<String, Object> password(boolean success, int code, String message) {
        return Json.obj("Success", success, "ErrorCode", code, "ErrorMessage", message);
    }

    // ------------------------------------------------------------------ booking dictionaries, free slots, booking

    private void booking() {
        post("rest/HasDiagnosticProcedure", call -> {
            boolean has = false;
            for (ObjectNode referral : data.of("referrals", call.mrn())) {
                has |= data.diagnostic(referral.path("serviceId").asLong()) != null && "Zlecone".equals(referral.path("status").asText());
            }
            return ok(Json.obj("HasDiagnosticProceduresYN", has || !data.list("diagnostics").isEmpty()));
        });
        post("rest/LoadRegions_Cached", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode region : data.list("regions")) {
                out.add(ok(Json.obj("RegionId", region.path("id").asLong(), "RegionCd", region.path("code").asText(),
                        "RegionName", region.path("name").asText(), "RegionPublicName", region.path("name").asText(),
                        "ClinicId", 0, "SysPersonTypeId", 1)));
            }
            return out;
        });
        post("rest/LoadSpecialties", call -> {
            // The specialties that some doctor sees in a clinic of the region.
            long regionId = call.number("RegionId", 0);
            List<Object> out = new ArrayList<>();
            boolean adult = ClinicData.age(data.patient(call.mrn())) >= 18;
            for (JsonNode specialty : data.list("specialties")) {
                if (!offered(specialty.path("id").asLong(), regionId) || specialty.path("pediatric").asBoolean() && adult) {
                    continue;
                }
                out.add(ok(Json.obj("SpecialtyId", specialty.path("id").asLong(), "SpecialtyName", specialty.path("name").asText(),
                        "SpecialtyName_EN", specialty.path("nameEn").asText(), "InternetBookingYN", true, "FFSInternetBookingYN", true,
                        "FFSMaxAppNo", specialty.path("plannedLimit").asInt(), "MaxAppointmentsInWab", specialty.path("plannedLimit").asInt(),
                        "PediatricianYN", specialty.path("pediatric").asBoolean(), "ReqFirstVisitYN", false, "AvailableFor", "All",
                        "DefaultFilterDays", "14", "DefaultServiceCd", null, "WebTip", specialty.path("preparation").asText(""),
                        "WebTip_EN", specialty.path("preparationEn").asText(""))));
            }
            return out;
        });
        post("rest/LoadDiagnosticProcedures", call -> {
            List<Object> procedures = new ArrayList<>();
            for (JsonNode diagnostic : data.list("diagnostics")) {
                procedures.add(Json.obj("ServiceId", diagnostic.path("serviceId").asLong(), "ServiceName", diagnostic.path("name").asText(),
                        "ServiceEnglishName", diagnostic.path("nameEn").asText()));
            }
            return ok(Json.obj("DiagnosticProcedures", procedures));
        });
        post("rest/LoadClinics", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode clinic : data.list("clinics")) {
                if (!anyBlock(call, clinic.path("id").asLong(), 0, 0)) {
                    continue;
                }
                out.add(ok(Json.obj("ClinicId", clinic.path("id").asLong(), "ClinicCd", clinic.path("code").asText(),
                        "ClinicName", clinic.path("name").asText(), "ClinicPublicName", clinic.path("publicName").asText())));
            }
            return out;
        });
        post("rest/LoadDoctors", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode doctor : data.list("doctors")) {
                if (!anyBlock(call, 0, doctor.path("id").asLong(), 0)) {
                    continue;
                }
                out.add(ok(Json.obj("DoctorId", doctor.path("id").asLong(), "DoctorName", data.doctorName(doctor),
                        "MedicalPanelCount", doctor.path("schedule").size())));
            }
            return out;
        });
        post("rest/LoadLanguages_Cached", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode language : data.list("languages")) {
                if (!anyBlock(call, 0, 0, language.path("id").asLong())) {
                    continue;
                }
                out.add(ok(Json.obj("LanguageId", language.path("id").asLong(), "LanguageCd", language.path("code").asText(),
                        "LanguageName", language.path("name").asText(), "LanguageName_EN", language.path("nameEn").asText(), "DoctorId", 0)));
            }
            return out;
        });
        post("rest/GetFreeSlots", call -> {
            ClinicData.SlotQuery query = new ClinicData.SlotQuery();
            query.regionIds = Json.longs(call.field("RegionIds"));
            query.clinicIds = Json.longs(call.field("ClinicIds"));
            query.doctorIds = Json.longs(call.field("DoctorIds"));
            query.specialtyIds = Json.longs(call.field("SpecialtyIds"));
            query.serviceIds = Json.longs(call.field("ServiceIds"));
            query.languageIds = Json.longs(call.field("DoctorLanguagesIds"));
            long serviceId = call.number("ServiceId", 0);
            if (query.specialtyIds.isEmpty() && query.serviceIds.isEmpty() && serviceId > 0) {
                JsonNode specialty = data.find("specialties", "serviceId", serviceId);
                if (specialty != null) {
                    query.specialtyIds.add(specialty.path("id").asLong());
                } else {
                    query.serviceIds.add(serviceId);
                }
            }
            query.from = Json.time(call.field("StartDate"));
            query.to = Json.time(call.field("EndDate"));
            if (query.to != null && query.to.toLocalTime().equals(java.time.LocalTime.MIDNIGHT)) {
                query.to = query.to.plusDays(1).minusMinutes(1);
            }
            List<ClinicData.Slot> slots = data.freeSlots(query);
            int pageSize = (int) call.number("pageSize", 0);
            int pageNo = (int) call.number("pageNo", 0);
            List<Object> out = new ArrayList<>();
            int position = pageSize > 0 ? pageNo * pageSize : 0;
            for (ClinicData.Slot slot : ClinicData.page(slots, pageNo, pageSize)) {
                out.add(Shapes.slot(data, slot, position++));
            }
            return out;
        });
        post("rest/ConfirmAppointmentObject/{ticketId}", call -> {
            JsonNode slot = call.field("freeSlot");
            JsonNode input = call.field("input");
            LocalDateTime start = Json.time(Call.field(slot, "AppointmentDate"));
            if (start == null) {
                start = Json.time(Call.field(slot, "DateStartTime"));
            }
            try {
                ObjectNode visit = data.book(call.mrn(), Call.field(slot, "DoctorId").asLong(Call.field(input, "DoctorId").asLong()),
                        Call.field(slot, "ClinicId").asLong(), start, Call.field(slot, "ServiceId").asLong(), 0);
                return Json.obj("ConfirmAppointmentObjectResult", ok(Json.obj("AppointmentId", visit.path("id").asLong(), "ReturnCode", 0)));
            } catch (Reply.Fault fault) {
                return Json.obj("ConfirmAppointmentObjectResult", Json.obj("AppointmentId", null, "ReturnCode", fault.code,
                        "DebugData", null, "ErrorCode", fault.code, "ErrorText", fault.getMessage()));
            }
        });
        post("rest/CheckIfBookAppExceedsDiagnosticLimit", call -> {
            long serviceId = call.number("ServiceId", 0);
            long ignore = call.number("AppointmentIdToIgnore", 0);
            JsonNode diagnostic = data.diagnostic(serviceId);
            long limit = diagnostic == null ? Long.MAX_VALUE : diagnostic.path("limit").asLong(Long.MAX_VALUE);
            long consumed = 0;
            for (ObjectNode visit : data.visits(call.mrn())) {
                if (visit.path("serviceId").asLong() == serviceId && visit.path("id").asLong() != ignore
                        && ClinicData.start(visit).getYear() == LocalDate.now().getYear()) {
                    consumed++;
                }
            }
            boolean exceeds = consumed + 1 > limit;
            return Json.obj("WillExceedYN", exceeds, "ConsumedAmount", consumed, "Limit", limit == Long.MAX_VALUE ? 0 : limit,
                    "Reason", exceeds ? "YearLimit" : null, "ErrorMessage", exceeds ? "Limit badań w roku został wykorzystany." : null);
        });
    }

    /** Whether a doctor sees the specialty in some clinic of the region (0 = any region). */
    private boolean offered(long specialtyId, long regionId) {
        for (JsonNode doctor : data.list("doctors")) {
            for (JsonNode block : doctor.path("schedule")) {
                JsonNode clinic = data.clinic(block.path("clinicId").asLong());
                if (block.path("specialtyId").asLong() == specialtyId && clinic != null
                        && (regionId == 0 || clinic.path("regionId").asLong() == regionId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether some schedule block matches the request's region, clinic, doctor, language, specialty and service
     * lists (the Load* dictionaries; single-id request forms too), with the given clinic, doctor or language
     * fixed (0 = not fixed).
     */
    private boolean anyBlock(Call call, long clinicId, long doctorId, long languageId) {
        List<Long> regions = ids(call, "RegionIds", "RegionId");
        List<Long> clinics = ids(call, "ClinicIds", "ClinicId");
        List<Long> doctors = ids(call, "DoctorIds", "DoctorId");
        List<Long> languages = ids(call, "LanguageIds", "LanguageId");
        List<Long> specialties = ids(call, "SpecialtyIds", "SpecialtyId");
        List<Long> services = ids(call, "ServiceIds", "ServiceId");
        for (JsonNode doctor : data.list("doctors")) {
            long id = doctor.path("id").asLong();
            List<Long> spoken = Json.longs(doctor.path("languageIds"));
            if (doctorId > 0 && id != doctorId || !doctors.isEmpty() && !doctors.contains(id)
                    || languageId > 0 && !spoken.contains(languageId) || !languages.isEmpty() && spoken.stream().noneMatch(languages::contains)) {
                continue;
            }
            for (JsonNode block : doctor.path("schedule")) {
                JsonNode clinic = data.clinic(block.path("clinicId").asLong());
                long specialtyId = block.path("specialtyId").asLong();
                boolean serviceMatches = services.isEmpty();
                for (long serviceId : services) {
                    JsonNode owner = data.specialtyOfService(serviceId);
                    serviceMatches |= owner != null && owner.path("id").asLong() == specialtyId;
                }
                if (clinic == null || clinicId > 0 && clinic.path("id").asLong() != clinicId
                        || !clinics.isEmpty() && !clinics.contains(clinic.path("id").asLong())
                        || !regions.isEmpty() && !regions.contains(clinic.path("regionId").asLong())
                        || !specialties.isEmpty() && services.isEmpty() && !specialties.contains(specialtyId) || !serviceMatches) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }

    private static List<Long> ids(Call call, String listName, String singleName) {
        List<Long> out = Json.longs(call.field(listName));
        long single = call.number(singleName, 0);
        if (out.isEmpty() && single > 0) {
            out.add(single);
        }
        return out;
    }

    // ------------------------------------------------------------------ visits

    private void visits() {
        post("rest/DashboardData", call -> {
            int type = (int) call.number("AppointmentType", 0);
            LocalDateTime from = Json.time(call.field("StartDate"));
            LocalDateTime to = Json.time(call.field("EndDate"));
            List<Long> views = Json.longs(call.field("ViewObject"));
            int pageSize = (int) call.number("pageSize", 5);
            int pageNo = (int) call.number("PageNo", 0);
            List<ObjectNode> office = new ArrayList<>();
            List<ObjectNode> tele = new ArrayList<>();
            for (ObjectNode visit : selectVisits(call.mrn(), type, 0)) {
                LocalDateTime start = ClinicData.start(visit);
                if (from != null && start.isBefore(from) || to != null && start.isAfter(to)) {
                    continue;
                }
                (visit.path("tele").asBoolean() ? tele : office).add(visit);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            if (views.isEmpty() || views.contains(1L)) {
                out.put("Appointments", ok(Json.obj("PaginatedAppointments", appointments(ClinicData.page(office, pageNo, pageSize)),
                        "TotalResults", office.size())));
            }
            if (views.isEmpty() || views.contains(5L)) {
                out.put("TeleConsultations", ok(Json.obj("PaginatedTeleconsultation", appointments(ClinicData.page(tele, pageNo, pageSize)),
                        "TotalResults", tele.size())));
            }
            if (views.isEmpty() || views.contains(2L) || views.contains(4L)) {
                List<Object> findings = new ArrayList<>();
                for (ObjectNode result : resultsOf(call.mrn(), null, null)) {
                    findings.add(Shapes.finding(data, result));
                }
                out.put("PersonResults", ok(Json.obj("PersonResults", ClinicData.page(findings, 0, pageSize))));
            }
            return ok(out);
        });
        post("rest/GetPersonAppointmentsFiltered", call -> filtered(call, false));
        post("rest/GetPersonTeleconsultationsFiltered", call -> filtered(call, true));
        post("rest/CancelAppointment", call -> {
            long id = Long.parseLong(call.text("AppointmentId"));
            boolean cancelled = data.cancel(call.mrn(), id);
            // A refusal is told by IsSuccessful alone: the app shows its own "cannot cancel" dialog for it.
            return Json.obj("IsSuccessful", cancelled, "ErrorCode", "0", "ErrorText", null, "DebugData", null);
        });
        post("rest/GetVisitPreparation", call -> {
            JsonNode specialty = data.specialty(call.number("SpecialtyId", 0));
            return ok(Json.obj("VisitPreparationLocal", specialty == null ? "" : specialty.path("preparation").asText(""),
                    "VisitPreparationEN", specialty == null ? "" : specialty.path("preparationEn").asText("")));
        });
        post("rest/CheckInAppointment", call -> {
            ObjectNode visit = data.visit(call.number("AppointmentId", 0));
            boolean allowed = visit != null && visit.path("mrn").asLong() == call.mrn() && ClinicData.planned(visit)
                    && !visit.path("tele").asBoolean() && ClinicData.start(visit).toLocalDate().equals(LocalDate.now());
            if (allowed) {
                synchronized (data) {
                    visit.put("checkedIn", true);
                }
            }
            return ok(Json.obj("AppointmentId", visit == null ? null : visit.path("id").asLong(), "IsConfirmed", allowed,
                    "ConsultationRoomNumber", allowed ? visit.path("room").asText() : null,
                    "DoctorDelayDuration", allowed ? "0" : null, "SCIAppointmentType", 1));
        });
        post("rest/GetVisitDetails", call -> visitDetails(call, ownVisit(call.mrn(), Long.parseLong(call.text("AppointmentId"))), false));
        post("rest/GetTeleconsultationDetails/{ticketId}", call ->
                visitDetails(call, ownVisit(call.mrn(), Long.parseLong(call.text("TeleconsultationId"))), true));
        post("rest/GetReferrals", call -> {
            LocalDateTime from = Json.time(call.field("StartDate"));
            LocalDateTime to = Json.time(call.field("EndDate"));
            List<Object> out = new ArrayList<>();
            List<ObjectNode> referrals = new ArrayList<>(data.of("referrals", call.mrn()));
            referrals.sort(Comparator.comparing((ObjectNode item) -> item.path("day").asLong()).reversed());
            for (ObjectNode referral : referrals) {
                LocalDate created = LocalDate.now().plusDays(referral.path("day").asLong());
                if (from != null && created.isBefore(from.toLocalDate()) || to != null && created.isAfter(to.toLocalDate())) {
                    continue;
                }
                out.add(Shapes.referral(data, referral));
            }
            return ok(Json.obj("ReferralDetails", out));
        });
    }

    /** Visits of the patient by the app's appointment type: 0 planned (earliest first), 3 completed (latest first). */
    private List<ObjectNode> selectVisits(long mrn, int type, long specialtyOrService) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode visit : data.visits(mrn)) {
            boolean planned = ClinicData.planned(visit);
            if (type == 0 && !planned || type == 3 && planned) {
                continue;
            }
            if (specialtyOrService > 0 && visit.path("specialtyId").asLong() != specialtyOrService
                    && visit.path("serviceId").asLong() != specialtyOrService) {
                continue;
            }
            out.add(visit);
        }
        if (type == 3) {
            out.sort(Comparator.comparing(ClinicData::start).reversed());
        }
        return out;
    }

    private List<Object> appointments(List<ObjectNode> visits) {
        List<Object> out = new ArrayList<>();
        for (ObjectNode visit : visits) {
            out.add(Shapes.appointment(data, visit));
        }
        return out;
    }

    private Map<String, Object> filtered(Call call, boolean tele) {
        List<ObjectNode> visits = new ArrayList<>();
        long clinicId = call.number("ClinicId", 0);
        long doctorId = call.number("DoctorId", 0);
        long regionId = call.number("RegionId", 0);
        for (ObjectNode visit : selectVisits(call.mrn(), (int) call.number("AppointmentType", -1), call.number("SpecialtyId", 0))) {
            JsonNode clinic = data.clinic(visit.path("clinicId").asLong());
            if (visit.path("tele").asBoolean() != tele || clinicId > 0 && visit.path("clinicId").asLong() != clinicId
                    || doctorId > 0 && visit.path("doctorId").asLong() != doctorId
                    || regionId > 0 && (clinic == null || clinic.path("regionId").asLong() != regionId)) {
                continue;
            }
            visits.add(visit);
        }
        int pageSize = (int) call.number("pageSize", 10);
        int pageNo = (int) call.number("pageNo", 0);
        List<Object> page = appointments(ClinicData.page(visits, pageNo, pageSize));
        int pages = ClinicData.pages(visits, pageSize);
        int last = pageSize <= 0 ? visits.size() : visits.size() - (pages - 1) * pageSize;
        return ok(Json.obj("PaginatedAppointments", tele ? new ArrayList<>() : page, "PaginatedTeleconsultation", tele ? page : new ArrayList<>(),
                "TotalPages", pages, "TotalResults", visits.size(), "pageNo", pageNo, "pageSize", pageSize, "LastPageSize", Math.max(0, last)));
    }

    private ObjectNode ownVisit(long mrn, long id) {
        ObjectNode visit = data.visit(id);
        if (visit == null || visit.path("mrn").asLong() != mrn) {
            throw new Reply.Fault(404, 404, "No such appointment");
        }
        return visit;
    }

    private Map<String, Object> visitDetails(Call call, ObjectNode visit, boolean tele) {
        JsonNode doctor = data.doctor(visit.path("doctorId").asLong());
        JsonNode clinic = data.clinic(visit.path("clinicId").asLong());
        JsonNode specialty = data.specialty(visit.path("specialtyId").asLong());
        JsonNode diagnosis = visit.path("diagnosis");
        Map<String, Object> diagnosisShape = diagnosis.isObject() ? Json.obj("DiagnosisId", 1, "DiagnosisCd", diagnosis.path("code").asText(),
                "DiagnosisName", diagnosis.path("name").asText(), "DiagnosisComment", null) : null;
        List<Object> drugs = new ArrayList<>();
        for (long id : Json.longs(visit.path("drugIds"))) {
            JsonNode drug = data.find("drugs", "id", id);
            if (drug != null) {
                drugs.add(Json.obj("DrugId", drug.path("drugId").asInt(), "DrugName", drug.path("name").asText(), "DrugDose", drug.path("dose").asText(),
                        "DrugFormName", drug.path("form").asText(), "DrugFormName1", drug.path("form").asText(), "Dosage", drug.path("dosage").asText(),
                        "PackContent", drug.path("pack").asText(), "PackNo", 1, "Period", 0, "ChronicDisease", null,
                        "PrescriptionDate", Json.wcf(LocalDate.now().plusDays(drug.path("day").asLong()))));
            }
        }
        List<Object> referrals = new ArrayList<>();
        List<Object> referralServices = new ArrayList<>();
        for (long id : Json.longs(visit.path("referralIds"))) {
            JsonNode referral = data.find("referrals", "id", id);
            if (referral != null) {
                referrals.add(Shapes.referral(data, referral));
                referralServices.add(Json.obj("ServiceId", referral.path("serviceId").asInt(), "ServiceName", referral.path("serviceName").asText(),
                        "ServiceEnglishName", referral.path("serviceNameEn").asText(referral.path("serviceName").asText()),
                        "ServiceCd", referral.path("serviceCd").asText()));
            }
        }
        List<Long> prescriptionDocuments = new ArrayList<>();
        for (ObjectNode prescription : data.of("ePrescriptions", call.mrn())) {
            for (long drugId : Json.longs(prescription.path("drugIds"))) {
                if (Json.longs(visit.path("drugIds")).contains(drugId)) {
                    prescriptionDocuments.add(prescription.path("dmsDocumentId").asLong());
                }
            }
        }
        Map<String, Object> out = ok(Json.obj(
                "VisitDate", Json.wcf(ClinicData.start(visit)),
                "VisitTime", String.format("%02d:%02d", ClinicData.start(visit).getHour(), ClinicData.start(visit).getMinute()),
                "Doctor", Json.obj("DoctorId", doctor == null ? 0 : doctor.path("id").asInt(), "DoctorName", data.doctorName(doctor)),
                "Specialty", Json.obj("SpecialtyId", visit.path("specialtyId").asInt(), "SpecialtyName", specialty == null ? null : specialty.path("name").asText(),
                        "SpecialtyName_EN", specialty == null ? null : specialty.path("nameEn").asText()),
                "Reason", visit.path("reason").asText(""),
                "Diagnosis", diagnosisShape,
                "PrescribedDrugs", drugs,
                "ReferralDetails", referrals,
                "ReferralServices", referralServices,
                "ContinuationOfTreatment", null,
                "ESickLeaves", new ArrayList<>(),
                "ESickLeavesOnCare", new ArrayList<>(),
                "ExternalDocumentId", visit.hasNonNull("documentId") ? "EXT-" + visit.path("documentId").asText() : null,
                "ConsultationDMSDocumentId", visit.hasNonNull("documentId") ? visit.path("documentId").asLong() : null,
                "PersonId", data.patient(call.mrn()).path("personId").asLong()));
        if (tele) {
            out.put("TeleconsultationId", visit.path("id").asLong());
            out.put("TeleconsultationDMSDocumentId", visit.hasNonNull("documentId") ? visit.path("documentId").asLong() : null);
            out.put("Mrn", call.mrn());
            out.put("DoctorRecommendation", visit.path("recommendation").asText(""));
            out.put("DiagnosisList", diagnosisShape == null ? new ArrayList<>() : Json.list(diagnosisShape));
            out.put("EPrescriptionDMSDocumentIds", prescriptionDocuments);
            out.put("ChatRecord", null);
            out.put("VendorTypeId", 1);
        } else {
            out.put("AppointmentId", visit.path("id").asInt());
            out.put("MRN", (int) call.mrn());
            out.put("Clinic", Json.obj("ClinicId", clinic == null ? 0 : clinic.path("id").asInt(), "ClinicName", clinic == null ? null : clinic.path("name").asText(),
                    "ClinicPublicName", clinic == null ? null : clinic.path("publicName").asText()));
            out.put("HasSickLeaveYN", false);
            out.put("SickLeave", null);
            out.put("Hospitalization", null);
            out.put("Services", Json.list(Json.obj("ServiceId", specialty == null ? 0 : specialty.path("serviceId").asInt(),
                    "ServiceName", specialty == null ? null : "Konsultacja - " + specialty.path("name").asText(),
                    "ServiceEnglishName", specialty == null ? null : "Consultation - " + specialty.path("nameEn").asText(),
                    "ServiceCd", null, "ShowReferralDateYN", false, "ReferralDate", null)));
            out.put("StatisticsConsultation", Json.obj("StatisticsConsultationId", visit.path("id").asInt(),
                    "DoctorRecomendation", visit.path("recommendation").asText("")));
        }
        return out;
    }

    // ------------------------------------------------------------------ doctor messages

    private void messages() {
        post("rest_IMOL/GetPatientDoctorMessageThreads/{ticketId}", call -> {
            boolean unread = call.field("ViewUnreadMessages").asBoolean();
            List<Object> out = new ArrayList<>();
            for (ObjectNode thread : data.of("threads", call.mrn())) {
                if ((unreadCount(thread) > 0) == unread) {
                    out.add(threadShape(thread));
                }
            }
            return out;
        });
        post("rest_IMOL/GetPatientDoctorMessages", call -> {
            ObjectNode thread = ownThread(call.mrn(), call.text("PatientDoctorMessageThreadId"));
            List<Object> out = new ArrayList<>();
            synchronized (data) {
                for (JsonNode message : thread.path("messages")) {
                    out.add(messageShape(thread, message));
                    if (!message.path("fromPatient").asBoolean()) {
                        ((ObjectNode) message).put("read", true);
                    }
                }
            }
            return out;
        });
        post("rest_IMOL/NewPatientDoctorMessage", call -> {
            ObjectNode thread = ownThread(call.mrn(), call.text("PatientDoctorMessageThreadId"));
            String text = call.text("MessageText");
            if (text == null || text.trim().isEmpty()) {
                throw new Reply.Fault(400, 400, "Request body cannot be null");
            }
            ObjectNode message;
            synchronized (data) {
                message = thread.withArray("messages").addObject();
                message.put("id", data.nextId());
                message.put("fromPatient", true);
                message.put("date", Json.iso(LocalDateTime.now()));
                message.put("text", text);
                message.put("read", false);
            }
            return messageShape(thread, message);
        });
        post("rest_IMOL/NewPatientDoctorMessageThread", call -> {
            ObjectNode visit = ownVisit(call.mrn(), call.number("AppointmentId", 0));
            String topic = call.text("ThreadText");
            String text = call.text("MessageText");
            if (topic == null || topic.trim().isEmpty() || text == null || text.trim().isEmpty()) {
                throw new Reply.Fault(400, 400, "Request body cannot be null");
            }
            ObjectNode thread;
            synchronized (data) {
                thread = data.list("threads").addObject();
                thread.put("id", String.valueOf(data.nextId()));
                thread.put("mrn", call.mrn());
                thread.put("doctorId", call.number("DoctorId", visit.path("doctorId").asLong()));
                thread.put("appointmentId", visit.path("id").asLong());
                thread.put("topic", topic);
                ObjectNode message = thread.putArray("messages").addObject();
                message.put("id", data.nextId());
                message.put("fromPatient", true);
                message.put("date", Json.iso(LocalDateTime.now()));
                message.put("text", text);
                message.put("read", false);
            }
            return threadShape(thread);
        });
        post("rest/GetDoctorSchedule", call -> {
            // The doctor's working days in the range, one entry per sitting (used for the reply-date estimate).
            long doctorId = call.number("DoctorId", 0);
            LocalDateTime from = Json.time(call.field("StartDate"));
            LocalDateTime to = Json.time(call.field("EndDate"));
            LocalDate first = from == null ? LocalDate.now() : from.toLocalDate();
            LocalDate last = to == null ? first.plusDays(30) : to.toLocalDate();
            JsonNode doctor = data.doctor(doctorId);
            List<Object> out = new ArrayList<>();
            if (doctor != null) {
                for (LocalDate day = first; !day.isAfter(last); day = day.plusDays(1)) {
                    for (JsonNode block : doctor.path("schedule")) {
                        boolean onDay = false;
                        for (JsonNode weekday : block.path("days")) {
                            onDay |= day.getDayOfWeek().name().startsWith(weekday.asText());
                        }
                        if (!onDay) {
                            continue;
                        }
                        JsonNode clinic = data.clinic(block.path("clinicId").asLong());
                        JsonNode specialty = data.specialty(block.path("specialtyId").asLong());
                        out.add(ok(Json.obj("DoctorScheduleId", block.path("id").asInt(), "AppointmentDate", Json.wcf(day),
                                "Time", block.path("from").asText(), "Duration", block.path("slot").asInt(),
                                "ClinicId", clinic.path("id").asInt(), "ClinicName", clinic.path("publicName").asText(),
                                "ConsultationRoomNumber", block.path("room").asText(), "Doctor", data.doctorName(doctor),
                                "EmployeeId", doctor.path("id").asInt(), "SpecialtyId", specialty.path("id").asInt(),
                                "SpecialtyName", specialty.path("name").asText(), "SysVisitTypeName", "Konsultacja",
                                "AppointmentId", 0, "Person", null, "VIPYN", false)));
                    }
                }
            }
            return out;
        });
    }

    private ObjectNode ownThread(long mrn, String id) {
        for (ObjectNode thread : data.of("threads", mrn)) {
            if (thread.path("id").asText().equals(id)) {
                return thread;
            }
        }
        throw new Reply.Fault(404, 404, "No such thread");
    }

    private static int unreadCount(JsonNode thread) {
        int count = 0;
        for (JsonNode message : thread.path("messages")) {
            if (!message.path("fromPatient").asBoolean() && !message.path("read").asBoolean()) {
                count++;
            }
        }
        return count;
    }

    private static LocalDateTime messageTime(JsonNode message) {
        return Json.when(message);
    }

    private Map<String, Object> threadShape(JsonNode thread) {
        JsonNode last = null;
        for (JsonNode message : thread.path("messages")) {
            last = message;
        }
        return ok(Json.obj("PatientDoctorMessageThreadId", thread.path("id").asText(), "AppointmentId", thread.path("appointmentId").asInt(),
                "DoctorId", thread.path("doctorId").asInt(), "DoctorName", data.doctorName(thread.path("doctorId").asLong()),
                "ThreadText", thread.path("topic").asText(), "NoOfUnreadMessagesByPatient", unreadCount(thread),
                "LastMessageDate", last == null ? null : Json.wcf(messageTime(last)),
                "MessageSender", last == null ? null : last.path("fromPatient").asBoolean() ? "Patient" : "Doctor"));
    }

    private Map<String, Object> messageShape(JsonNode thread, JsonNode message) {
        LocalDateTime at = messageTime(message);
        boolean fromPatient = message.path("fromPatient").asBoolean();
        boolean answered = false;
        boolean after = false;
        for (JsonNode other : thread.path("messages")) {
            if (other == message) {
                after = true;
            } else if (after && other.path("fromPatient").asBoolean() != fromPatient) {
                answered = true;
            }
        }
        return ok(Json.obj("PatientDoctorMessageId", message.path("id").asInt(), "PatientDoctorMessageThreadId", thread.path("id").asText(),
                "MessageText", message.path("text").asText(), "CreationDate", Json.wcf(at), "PatientToDoctorMessageYN", fromPatient,
                "ReadByReceiver", message.path("read").asBoolean(), "RepliedByReceiver", answered,
                "NextPossibleMessageResponseDate", fromPatient ? Json.wcf(at.plusDays(2)) : null, "PrintDate", null, "PrintUserId", null));
    }

    // ------------------------------------------------------------------ legacy drug screens (rest_IMOL)

    private void drugs() {
        post("rest_IMOL/GetPatientPrescribedDrugs", call -> {
            LocalDateTime from = Json.time(call.field("DateFrom"));
            LocalDateTime to = Json.time(call.field("DateTo"));
            long doctorId = call.number("DoctorId", 0);
            long drugId = call.number("DrugId", 0);
            List<Object> out = new ArrayList<>();
            List<ObjectNode> drugs = new ArrayList<>(data.of("drugs", call.mrn()));
            drugs.sort(Comparator.comparing((ObjectNode drug) -> drug.path("day").asLong()).reversed());
            for (ObjectNode drug : drugs) {
                LocalDate day = LocalDate.now().plusDays(drug.path("day").asLong());
                if (from != null && day.isBefore(from.toLocalDate()) || to != null && day.isAfter(to.toLocalDate())
                        || doctorId > 0 && drug.path("doctorId").asLong() != doctorId || drugId > 0 && drug.path("drugId").asLong() != drugId) {
                    continue;
                }
                out.add(legacyDrug(drug));
            }
            return ClinicData.page(out, (int) call.number("PageNumber", 1) - 1, (int) call.number("PageSize", 0));
        });
        post("rest_IMOL/GetPatientPrescribedDrugDetail", call -> {
            ObjectNode drug = ownDrug(call.mrn(), call.number("PersonXPrescribedDrugId", 0));
            JsonNode clinic = data.clinic(drug.path("clinicId").asLong());
            Map<String, Object> out = legacyDrug(drug);
            out.put("DrugTradeName", drug.path("tradeName").asText());
            out.put("DoctorDrugYN", true);
            out.put("Recommandation", drug.path("recommendation").asText(""));
            out.put("EndOfDrugTreatment", Json.wcf(LocalDate.now().plusDays(drug.path("endDay").asLong())));
            out.put("IsEPrescription", drug.path("eprescription").asBoolean());
            out.put("IsEPrescriptionAvailableToDownload", drug.path("eprescription").asBoolean());
            out.put("PrescribingDoctors", Json.list(ok(Json.obj("DoctorId", drug.path("doctorId").asInt(),
                    "DoctorName", data.doctorName(drug.path("doctorId").asLong()),
                    "Locations", Json.list(ok(Json.obj("ClinicId", drug.path("clinicId").asInt(),
                            "ClinicName", clinic == null ? null : clinic.path("publicName").asText(),
                            "ClinicPharmaName", clinic == null ? null : clinic.path("name").asText(),
                            "ScheduleDate", Json.iso(LocalDate.now().plusDays(1)))))))));
            return out;
        });
        post("rest_IMOL/NewPatientPrescribedDrug/{ticketId}", call -> {
            ObjectNode drug = ownDrug(call.mrn(), call.number("PersonXPrescribedDrugId", 0));
            if (!drug.path("available").asBoolean(true)) {
                Map<String, Object> out = legacyDrug(drug);
                out.put("ErrorCode", 1);
                out.put("ErrorText", "DrugNotAvailable");
                return out;
            }
            synchronized (data) {
                ObjectNode demand = data.list("demands").addObject();
                demand.put("id", data.nextId());
                demand.put("mrn", call.mrn());
                demand.put("drugId", drug.path("id").asLong());
                demand.put("packCount", call.number("PackNo", 1));
                demand.put("status", 124);
                demand.put("day", 0);
                demand.put("dueDay", 2);
                demand.put("comment", call.text("PatientComments"));
                demand.put("dmsDocumentId", 0);
            }
            return legacyDrug(drug);
        });
        post("rest_IMOL/CancelPrescriptionDemand", call -> {
            ObjectNode demand = data.find("demands", "id", call.number("PrescriptionDemandId", 0));
            if (demand == null || demand.path("mrn").asLong() != call.mrn()) {
                throw new Reply.Fault(404, 404, "No such prescription demand");
            }
            synchronized (data) {
                int status = demand.path("status").asInt();
                if (status == 127) {
                    return Json.obj("SuccessYN", false, "DebugData", null, "ErrorCode", 11, "ErrorText", "PrescriptionDemandAlreadyCanceled");
                }
                if (status != 124 && status != 239) {
                    return Json.obj("SuccessYN", false, "DebugData", null, "ErrorCode", 12, "ErrorText", "PrescriptionDemandCannotBeEdited");
                }
                demand.put("status", 127);
            }
            return ok(Json.obj("SuccessYN", true));
        });
        post("rest_IMOL/GetAllPrescribedDrugsByMRN", call -> {
            Map<Long, Object> out = new LinkedHashMap<>();
            for (ObjectNode drug : data.of("drugs", call.mrn())) {
                out.put(drug.path("drugId").asLong(), ok(Json.obj("DrugId", drug.path("drugId").asLong(), "DrugName", drug.path("name").asText(),
                        "DrugDose", drug.path("dose").asText(), "DrugFormName", drug.path("form").asText(), "PackContent", drug.path("pack").asText())));
            }
            return new ArrayList<>(out.values());
        });
        post("rest_IMOL/GetAllPrescribedDrugDoctorsByMRN", call -> doctorsOf(call, false));
        post("rest_IMOL/GetAllPrescriptionDemandDoctorsByMRN", call -> doctorsOf(call, true));
    }

    private List<Object> doctorsOf(Call call, boolean demandsOnly) {
        Map<Long, Object> out = new LinkedHashMap<>();
        for (ObjectNode drug : data.of("drugs", call.mrn())) {
            boolean demanded = false;
            for (ObjectNode demand : data.of("demands", call.mrn())) {
                demanded |= demand.path("drugId").asLong() == drug.path("id").asLong();
            }
            if (demandsOnly && !demanded) {
                continue;
            }
            long doctorId = drug.path("doctorId").asLong();
            out.put(doctorId, ok(Json.obj("DoctorId", doctorId, "DoctorName", data.doctorName(doctorId))));
        }
        return new ArrayList<>(out.values());
    }

    private ObjectNode ownDrug(long mrn, long id) {
        ObjectNode drug = data.find("drugs", "id", id);
        if (drug == null || drug.path("mrn").asLong() != mrn) {
            throw new Reply.Fault(404, 404, "No such prescribed drug");
        }
        return drug;
    }

    private Map<String, Object> legacyDrug(JsonNode drug) {
        boolean available = drug.path("available").asBoolean(true);
        return ok(Json.obj("PersonXPrescribedDrugId", drug.path("id").asLong(), "AppointmentId", drug.path("appointmentId").asLong(),
                "AvailableYN", available, "UnavailableReason", available ? null : "Lek niedostępny",
                "DoctorId", drug.path("doctorId").asLong(), "DoctorName", data.doctorName(drug.path("doctorId").asLong()),
                "Dosage", drug.path("dosage").asText(), "DrugDose", drug.path("dose").asText(), "DrugFormName", drug.path("form").asText(),
                "DrugId", drug.path("drugId").asLong(), "DrugName", drug.path("name").asText(), "Pack", drug.path("pack").asText(),
                "PrescriptionDate", Json.wcf(LocalDate.now().plusDays(drug.path("day").asLong()))));
    }

    // ------------------------------------------------------------------ results

    private void results() {
        post("rest_IBrowseResults/GetPersonResultsLite", call -> {
            List<Object> out = new ArrayList<>();
            for (ObjectNode result : resultsOf(call.mrn(), Json.time(call.field("StartDate")), Json.time(call.field("EndDate")))) {
                out.add(Shapes.finding(data, result));
            }
            return Json.obj("PersonResults", ClinicData.page(out, (int) call.number("pageNo", 0), (int) call.number("pageSize", 0)));
        });
        post("rest_IBrowseResults/GetDetailedResult", call -> {
            ObjectNode result = ownResult(call.mrn(), call.number("ReferralId", 0));
            List<Object> values = new ArrayList<>();
            LocalDate day = LocalDate.now().plusDays(result.path("day").asLong());
            for (JsonNode value : result.path("values")) {
                values.add(Json.obj("ReferralDetailId", value.path("id").asLong(), "ServiceName", value.path("service").asText(),
                        "ServiceResultName", value.path("name").asText(), "NumericValue", value.path("value").asText(),
                        "StringValue", value.path("value").asText(), "IntegerValue", null, "MemoValue", null, "BooleanValue", false,
                        "UnitOfMeasure", value.path("unit").asText(), "ReferenceRange", value.path("range").asText(),
                        "NormalYN", value.path("normal").asBoolean(), "ServiceDeliveryDate", Json.wcf(day),
                        "DateCompleted", Json.wcf(LocalDate.now().plusDays(result.path("publishDay").asLong())),
                        "DMSDocumentId", result.path("documentId").asLong()));
            }
            synchronized (data) {
                result.put("viewed", true);
            }
            return Json.obj("ReferralDetailedResults", values, "DoctorComments", comments(result));
        });
        post("rest_IBrowseResults/GetDetailedComment", call ->
                Json.obj("ReferralDetailedComments", comments(ownResult(call.mrn(), call.number("ReferralId", 0)))));
    }

    private List<ObjectNode> resultsOf(long mrn, LocalDateTime from, LocalDateTime to) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode result : data.of("results", mrn)) {
            LocalDate day = LocalDate.now().plusDays(result.path("day").asLong());
            if (from != null && day.isBefore(from.toLocalDate()) || to != null && day.isAfter(to.toLocalDate())) {
                continue;
            }
            out.add(result);
        }
        out.sort(Comparator.comparing((ObjectNode result) -> result.path("day").asLong()).reversed());
        return out;
    }

    private ObjectNode ownResult(long mrn, long id) {
        for (ObjectNode result : data.of("results", mrn)) {
            if (result.path("id").asLong() == id) {
                return result;
            }
        }
        throw new Reply.Fault(404, 404, "No such result");
    }

    private List<Object> comments(JsonNode result) {
        List<Object> out = new ArrayList<>();
        for (JsonNode comment : result.path("comments")) {
            out.add(Json.obj("ReferralDoctorCommentId", comment.path("id").asLong(), "ReferralId", result.path("id").asLong(),
                    "DoctorId", comment.path("doctorId").asLong(), "DoctorName", data.doctorName(comment.path("doctorId").asLong()),
                    "Comment", comment.path("text").asText(), "ActionDate", Json.wcf(LocalDate.now().plusDays(comment.path("day").asLong())),
                    "AbnormalActionId", 1, "AbnormalActionName", comment.path("action").asText(), "NameEN", comment.path("action").asText()));
        }
        return out;
    }

    // ------------------------------------------------------------------ beacons

    private void beacons() {
        post("rest/GetAllBeacons", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode beacon : data.list("beacons")) {
                out.add(Json.obj("BeaconGUID", beacon.path("guid").asText(), "ClinicId", beacon.path("clinicId").asLong(),
                        "ActiveYN", beacon.path("active").asBoolean(), "RecordStamp", null));
            }
            return ok(Json.obj("ClinicBeacons", out));
        });
        post("rest/GetAppointmentsForBeacon", call -> {
            ObjectNode patient = data.patient(call.mrn());
            List<Object> out = new ArrayList<>();
            for (ObjectNode visit : visitsAtBeaconToday(call.mrn(), call.text("BeaconGUID"))) {
                JsonNode specialty = data.specialty(visit.path("specialtyId").asLong());
                JsonNode doctor = data.doctor(visit.path("doctorId").asLong());
                JsonNode clinic = data.clinic(visit.path("clinicId").asLong());
                LocalDateTime start = ClinicData.start(visit);
                out.add(Json.obj("AppointmentId", visit.path("id").asLong(), "AppointmentDate", Json.wcf(start),
                        "AppointmentStartHour", String.format("%02d:%02d", start.getHour(), start.getMinute()),
                        "AppointmentKeptYN", false, "AppointmentExtraYN", false, "AppointmentPrice", Shapes.price(data, visit),
                        "MDConfirmedYN", visit.path("checkedIn").asBoolean(), "RoomNumber", visit.path("room").asText(),
                        "DoctorDelayDuration", "0", "DoctorDelayId", 0, "OHPanelId", 0, "ServiceCount", 1, "SysDeliveryContextCd", "Standard",
                        "VisitTypeId", specialty.path("visitType").asLong(1), "WorkSpaceId", 0,
                        "Clinic", Json.obj("ClinicId", clinic.path("id").asLong(), "ClinicName", clinic.path("publicName").asText()),
                        "Doctor", Json.obj("DoctorId", doctor.path("id").asLong(), "FirstName", doctor.path("firstName").asText(),
                                "LastName", doctor.path("lastName").asText(), "PCCWorkgroupId", 0, "PermanentYN", true),
                        "Specialty", Json.obj("SpecialtyId", specialty.path("id").asLong(), "SpecialtyName", specialty.path("name").asText(),
                                "SpecialtyNameEn", specialty.path("nameEn").asText(), "SpecialtyGroupId", 0, "SpecialtyRank", 0)));
            }
            return ok(Json.obj("Appointments", out, "Person", Json.obj("MRN", call.mrn(), "PersonId", patient.path("personId").asLong(),
                    "FirstName", patient.path("firstName").asText(), "LastName", patient.path("lastName").asText(),
                    "DateOfBirth", Json.wcf(LocalDate.parse(patient.path("birthDate").asText())), "PersonIdentificationNo", patient.path("pesel").asText(null),
                    "PassportNo", patient.path("passportNo").asText(null), "SocialSecurityNumber", null, "ConfirmEcomYN", false,
                    "IsPersonInactiveOrFFS", false)));
        });
        post("rest/MRNHasAppointmentsForBeacon", call -> {
            long mrn = call.number("MRN", call.mrn());
            if (mrn != call.mrn() && !Json.longs(data.patient(call.session().ownerMrn).path("dependents")).contains(mrn)) {
                throw new Reply.Fault(403, 403, "Authorization has been denied for this request.");
            }
            return ok(Json.obj("HasAppointmentsYN", !visitsAtBeaconToday(mrn, call.text("BeaconGUID")).isEmpty()));
        });
    }

    /** The patient's planned office visits later today in the clinic where the beacon hangs. */
    private List<ObjectNode> visitsAtBeaconToday(long mrn, String guid) {
        long clinicId = -1;
        for (JsonNode beacon : data.list("beacons")) {
            if (beacon.path("guid").asText().equalsIgnoreCase(guid) && beacon.path("active").asBoolean()) {
                clinicId = beacon.path("clinicId").asLong();
            }
        }
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode visit : data.visits(mrn)) {
            if (ClinicData.planned(visit) && !visit.path("tele").asBoolean() && visit.path("clinicId").asLong() == clinicId
                    && ClinicData.start(visit).toLocalDate().equals(LocalDate.now())) {
                out.add(visit);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ absolute addresses: conscience list, tutorial, YouTube

    private void content() {
        get("API/pl/Cms.Doctors/GetDoctorsConscienseList", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode item : data.list("conscienceDoctors")) {
                JsonNode doctor = data.doctor(item.path("doctorId").asLong());
                if (doctor == null || !doctor.path("conscience").asBoolean()) {
                    continue;
                }
                out.add(Json.obj("CMSId", item.path("cmsId").asLong(), "EmployeeId", doctor.path("id").asLong(),
                        "FirstName", doctor.path("firstName").asText(), "LastName", doctor.path("lastName").asText(), "Sex", "M",
                        "ScientificLevel", item.path("scientificLevel").asText(), "ConscienceClause", true,
                        "Message", item.path("message").asText(), "MessageEn", item.path("messageEn").asText()));
            }
            return out;
        });
        get("tutorial/{json}", call -> {
            String name = call.var("json");
            if (!name.endsWith(".json")) {
                throw new Reply.Fault(404, 404, "No such tutorial");
            }
            boolean en = name.endsWith("-en.json");
            String device = name.contains("tablet") ? "tablet" : "phone";
            List<Object> steps = new ArrayList<>();
            for (JsonNode step : data.list("tutorial")) {
                steps.add(Json.obj("id", step.path("id").asInt(), "description", step.path(en ? "descriptionEn" : "description").asText(),
                        "ImageUri", MedicoverApiHandler.absolute(call, step.path("image").asText().replace(".png", "-" + device + ".png"))));
            }
            return Json.obj("Steps", steps);
        });
        // Unlike the YouTube Data API, this stub never checks the required part parameter and
        // ignores pageToken. It always returns only the first page, with no nextPageToken or
        // pageInfo. Each item id is built as playlist id plus video id, where the real service
        // gives an opaque playlist item id.
        openGet("youtube/v3/playlistItems", call -> {
            requireKey(call);
            List<Object> items = new ArrayList<>();
            for (JsonNode playlist : data.list("playlists")) {
                if (!playlist.path("id").asText().equals(call.q("playlistId"))) {
                    continue;
                }
                for (JsonNode video : playlist.path("videos")) {
                    items.add(Json.obj("id", playlist.path("id").asText() + "." + video.path("id").asText(),
                            "snippet", snippet(call, playlist, video)));
                }
            }
            // maxResults defaults to 5, as it does in the YouTube Data API. The real service
            // accepts only 0 to 50, but this stub passes any value straight to the paging without
            // a range check.
            return Json.obj("items", ClinicData.page(items, 0, (int) call.qLong("maxResults", 5)));
        });
        // Unlike the YouTube Data API, the part parameter is not read here. Every match always
        // carries both snippet and contentDetails, whichever parts were asked for. A video stored
        // in two playlists is returned once per playlist.
        openGet("youtube/v3/videos", call -> {
            requireKey(call);
            List<String> wanted = java.util.Arrays.asList(call.q("id") == null ? new String[0] : call.q("id").split(","));
            List<Object> items = new ArrayList<>();
            for (JsonNode playlist : data.list("playlists")) {
                for (JsonNode video : playlist.path("videos")) {
                    if (wanted.contains(video.path("id").asText())) {
                        items.add(Json.obj("id", video.path("id").asText(), "snippet", snippet(call, playlist, video),
                                "contentDetails", Json.obj("duration", video.path("duration").asText())));
                    }
                }
            }
            return Json.obj("items", ClinicData.page(items, 0, (int) call.qLong("maxResults", 5)));
        });
    }

    private static void requireKey(Call call) {
        if (call.q("key") == null || call.q("key").isEmpty()) {
            throw new Reply.Fault(403, 403, "The request is missing a valid API key.");
        }
    }

    private static Map<String, Object> snippet(Call call, JsonNode playlist, JsonNode video) {
        // The channel id and title are fixed strings here, and only a medium thumbnail is given;
        // the YouTube Data API reports the real channel and several thumbnail sizes. This same
        // shape is used for videos results too, so they also carry playlistId and resourceId,
        // fields that the real videos resource snippet does not have.
        return Json.obj("channelId", "clinic-channel", "channelTitle", "Evtario Clinics", "playlistId", playlist.path("id").asText(),
                "title", video.path("title").asText(), "description", video.path("description").asText(),
                "thumbnails", Json.obj("medium", Json.obj("url", call.base() + "/files/thumb-" + video.path("id").asText() + ".png")),
                "resourceId", Json.obj("kind", "youtube#video", "videoId", video.path("id").asText()));
    }
}

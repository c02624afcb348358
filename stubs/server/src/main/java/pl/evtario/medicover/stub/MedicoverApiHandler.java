/*
 * Registers HTTP routes through the ApiHandler base class's openGet, get, post and put, and
 * answers every one from the shared in-memory ClinicData, not from a live clinic backend. The
 * constructor wires five groups in turn: start-up and account, booking and rescheduling, drugs and
 * e-prescriptions, documents, and schedules with the PFM menu. Each handler reads the caller's mrn
 * and request through Call, shapes its reply with the Json helpers, and reports failure by
 * throwing Reply.Fault with an HTTP status. Direct edits of data nodes sit inside synchronized
 * (data) blocks. A reschedule stores an event, and ah/appointment/event reports it only once its
 * visibleAfter time has passed.
 */
package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in clinic server (stub): MedicoverApiService (base .../SelfServiceProxy.Api/, plus its absolute banner
 * address and the files the answers link to). Every route the app's live code calls, answering from and
 * changing the in-memory data.
 */
public class MedicoverApiHandler extends ApiHandler {

    public MedicoverApiHandler(ClinicServer server) {
        super(server);
        startPath();
        booking();
        drugs();
        documents();
        information();
    }

    // ------------------------------------------------------------------ start path and account

    private void startPath() {
        openGet("api/mobileSupport/version/{osName}/{osVersion}/{appVersion}", call -> {
            JsonNode settings = data.settings();
            String version = call.var("appVersion");
            boolean upgrade = compareVersions(version, settings.path("latestAppVersion").asText()) < 0;
            boolean block = compareVersions(version, settings.path("minimumAppVersion").asText()) < 0;
            return Json.obj("needToUpgradeYN", upgrade, "blockScreenYN", block,
                    "contentNative", upgrade ? settings.path("updateTextNative").asText() : null,
                    "contentEn", upgrade ? settings.path("updateTextEn").asText() : null,
                    "urlToStore", settings.path("storeUrl").asText());
        });
        openGet(".well-known/webAddresses", call -> webAddresses("webAddresses"));
        get(".well-known/webAddressesRestricted", call -> webAddresses("webAddressesRestricted"));
        get("api/Avatar/Get", call -> {
            LocalDateTime changed = data.avatarTime(call.mrn());
            return Json.obj("Url", changed == null ? null : call.base() + "/SelfServiceProxy.Api/api/Avatar/File/" + call.mrn()
                    + "?v=" + Json.epoch(changed), "LastModified", Json.epoch(changed));
        });
        openGet("api/Avatar/File/{mrn}", call -> {
            byte[] image = data.avatar(call.varLong("mrn"));
            if (image == null) {
                throw new Reply.Fault(404, 404, "No avatar");
            }
            return Reply.file(image[0] == (byte) 0xFF ? "image/jpeg" : "image/png", image);
        });
        post("api/Avatar", call -> {
            byte[] image = Multipart.file(call.header("Content-Type"), call.body);
            if (image == null || image.length == 0) {
                throw new Reply.Fault(400, 400, "Request body cannot be null");
            }
            if (!Documents.isImage(image)) {
                throw new Reply.Fault(400, 400, "The format of given file is incorrect. Only image files allowed");
            }
            if (image.length > data.settings().path("avatarMaxBytes").asLong(5242880)) {
                throw new Reply.Fault(400, 400, "The file is too large. Maximum size allowed: {0} MB");
            }
            data.saveAvatar(call.mrn(), image);
            LocalDateTime changed = data.avatarTime(call.mrn());
            return Json.obj("Url", call.base() + "/SelfServiceProxy.Api/api/Avatar/File/" + call.mrn() + "?v=" + Json.epoch(changed),
                    "LastModified", Json.epoch(changed));
        });
        get("api/PersonalAgreements", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode agreement : data.patient(call.mrn()).path("agreements")) {
                out.add(Json.obj("SysAcceptMaterialTypeCd", agreement.path("code").asText(),
                        "SysAcceptMaterialTypeId", agreement.path("id").asInt(),
                        "IsActive", agreement.path("active").asBoolean(),
                        "ComeInDate", Json.epoch(LocalDate.now().plusDays(agreement.path("day").asLong())),
                        "ResignedInDate", agreement.path("active").asBoolean() ? null : Json.epoch(LocalDate.now().plusDays(agreement.path("day").asLong() + 1))));
            }
            return out;
        });
        get("api/TagAssignment", call -> {
            ObjectNode patient = data.patient(call.mrn());
            JsonNode region = data.region(patient.path("homeRegionId").asLong());
            List<Object> tags = new ArrayList<>();
            if (region != null) {
                tags.add(tag(call.mrn(), "homeRegion", region.path("name").asText()));
                tags.add(tag(call.mrn(), "homeRegionId", region.path("id").asText()));
            }
            JsonNode clinic = data.clinic(patient.path("homeClinicId").asLong());
            if (clinic != null) {
                tags.add(tag(call.mrn(), "homeClinicId", clinic.path("id").asText()));
            }
            return tags;
        });
        get("resources/well-known/appointmentBookNotifications.json", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode item : data.list("appointmentBookNotifications")) {
                JsonNode conditions = item.path("conditions");
                out.add(Json.obj("startDate", Json.iso(LocalDate.now().plusDays(item.path("startDay").asLong())),
                        "endDate", Json.iso(LocalDate.now().plusDays(item.path("endDay").asLong())),
                        "conditions", Json.obj("doctors", conditions.path("doctors"), "specialtys", conditions.path("specialtys"),
                                "services", conditions.path("services"), "clinics", conditions.path("clinics"), "regions", conditions.path("regions")),
                        "messageNative", item.path("messageNative").asText(), "messageEn", item.path("messageEn").asText(),
                        "titleNative", item.path("titleNative").asText(), "titleEn", item.path("titleEn").asText(),
                        "hasTitle", item.path("hasTitle").asBoolean(), "placement", item.path("placement").asText()));
            }
            return out;
        });
        get("api/Notifications/NotificationsQuantity", call -> notifications(call.mrn(), call.qBool("unreadOnly")).size());
        get("api/Notifications/NotificationsByPage", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode item : ClinicData.page(notifications(call.mrn(), call.qBool("unreadOnly")),
                    (int) call.qLong("page", 1) - 1, (int) call.qLong("pageSize", 10))) {
                out.add(Json.obj("Id", item.path("id").asInt(), "Name", item.path("name").asText(),
                        "StrongName", item.path("type").asText().toLowerCase(), "TypeName", item.path("typeName").asText(),
                        "Description", item.path("description").asText(),
                        "CreateDate", Json.epoch(LocalDate.now().plusDays(item.path("day").asLong()).atTime(9, 0)),
                        "IsRead", item.path("read").asBoolean()));
            }
            return out;
        });
        post("api/Notifications/{id}/MarkAsRead", call -> {
            ObjectNode item = data.find("notifications", "id", call.varLong("id"));
            if (item == null || item.path("mrn").asLong() != call.mrn()) {
                throw new Reply.Fault(404, 404, "No such notification");
            }
            synchronized (data) {
                item.put("read", true);
            }
            return "OK";
        });
        get("banners_config/ads-PL.json", call -> {
            JsonNode banners = data.section("banners");
            List<Object> ads = new ArrayList<>();
            for (JsonNode ad : banners.path("ads")) {
                ads.add(Json.obj("Id", ad.path("id").asInt(), "Title", ad.path("title").asText(), "Description", ad.path("description").asText(),
                        "ImageUri", absolute(call, ad.path("imageUri").asText()), "Link", ad.path("link").asText()));
            }
            return Json.obj("Advertisement", Json.list(Json.obj("HasTradeAgreement", banners.path("hasTradeAgreement").asBoolean(), "Ads", ads)));
        });
        openGet("files/{name}", call -> {
            String name = call.var("name");
            int colour = name.contains("banner") ? 0x1565C0 : name.contains("tutorial") ? 0x2E7D32 : 0x9E9E9E;
            return Reply.file("image/png", Documents.png(360, 200, colour + name.hashCode() % 64));
        });
        get("questionnaire/QRCode/GetQRClinics", call -> {
            List<Object> ids = new ArrayList<>();
            for (JsonNode clinic : data.list("clinics")) {
                if (clinic.path("qr").asBoolean()) {
                    ids.add(clinic.path("id").asLong());
                }
            }
            return Json.obj("qrClinics", ids);
        });
        get("questionnaire/QRCode/GetQRCode", call -> {
            long clinicId = call.qLong("clinicId", 0);
            JsonNode clinic = data.clinic(clinicId);
            if (clinic == null || !clinic.path("qr").asBoolean()) {
                throw new Reply.Fault(404, 404, "No QR code for this clinic");
            }
            ObjectNode next = null;
            for (ObjectNode visit : data.visits(call.mrn())) {
                if (ClinicData.planned(visit) && visit.path("clinicId").asLong() == clinicId) {
                    next = visit;
                    break;
                }
            }
            String content = call.mrn() + ":" + clinicId + ":" + (next == null ? "" : next.path("id").asText());
            return Json.obj("qrCode", Base64.getEncoder().encodeToString(Documents.code(content)));
        });
        get("medicalRecords/exclusions/list", call -> {
            List<Object> ids = new ArrayList<>();
            for (JsonNode clinic : data.list("clinics")) {
                if (clinic.path("excluded").asBoolean()) {
                    ids.add(clinic.path("id").asInt());
                }
            }
            return Json.obj("clinics", ids);
        });
        get(".well-known/contacts", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode contact : data.list("contacts")) {
                JsonNode address = contact.path("address");
                out.add(Json.obj("code", contact.path("code").asText(), "name", contact.path("name").asText(), "nameEn", contact.path("nameEn").asText(),
                        "phoneNo", contact.path("phone").asText(), "openHours", contact.path("openHours").asText(),
                        "openHoursEn", contact.path("openHoursEn").asText(),
                        "address", address.isObject() ? Json.obj("name", address.path("name").asText(), "street", address.path("street").asText(),
                                "postalCode", address.path("postalCode").asText(), "city", address.path("city").asText(),
                                "cityEn", address.path("cityEn").asText(), "info", address.path("info").asText(),
                                "infoEn", address.path("infoEn").asText()) : null));
            }
            return out;
        });
        get("Resources/well-known/newPersonalAgreements.json", call -> {
            List<Object> agreements = new ArrayList<>();
            for (JsonNode item : data.list("personalAgreementDetails")) {
                List<Object> decisions = new ArrayList<>();
                for (JsonNode decision : item.path("decisions")) {
                    boolean active = false;
                    for (JsonNode agreement : data.patient(call.mrn()).path("agreements")) {
                        if (agreement.path("code").asText().equals(decision.path("code").asText())) {
                            active = agreement.path("active").asBoolean();
                        }
                    }
                    decisions.add(Json.obj("code", decision.path("code").asText(), "description", decision.path("description").asText(),
                            "descriptionEN", decision.path("descriptionEn").asText(), "IsActive", active));
                }
                agreements.add(Json.obj("name", item.path("name").asText(), "nameEN", item.path("nameEn").asText(),
                        "description", item.path("description").asText(), "descriptionEN", item.path("descriptionEn").asText(),
                        "agreementDecisions", decisions, "notes", Json.obj("native", item.path("notes"), "en", item.path("notesEn"))));
            }
            return Json.obj("agreements", agreements);
        });
        post("mol/PersonalData/Person/Save", call -> {
            JsonNode body = call.json();
            String email = Call.field(body, "email").asText("");
            String mobile = Call.field(body, "mobilePhoneNumber").asText("");
            if (email.isEmpty() || mobile.isEmpty() || !email.contains("@")) {
                throw new Reply.Fault(400, 400, "The request is invalid.");
            }
            ObjectNode patient = data.patient(call.mrn());
            synchronized (data) {
                patient.put("email", email);
                patient.put("mobilePhone", mobile);
                patient.put("homePhone", Call.field(body, "homePhoneNumber").asText(null));
                patient.put("workPhone", Call.field(body, "workPhoneNumber").asText(null));
                patient.put("acceptSms", Call.field(body, "smsNotifyAcceptance").asBoolean());
                patient.put("acceptMail", Call.field(body, "mailNotifyAcceptance").asBoolean());
                patient.set("address", address(Call.field(body, "residenceAddress"), patient.path("address")));
                if (Call.field(body, "addressesAreTheSame").asBoolean()) {
                    patient.set("correspondenceAddress", patient.path("address").deepCopy());
                } else if (Call.field(body, "correspondenceAddress").isObject()) {
                    patient.set("correspondenceAddress", address(Call.field(body, "correspondenceAddress"), patient.path("correspondenceAddress")));
                }
            }
            return null;
        });
        get("GovernmentHub/PostCodes/{postCode}", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode city : data.list("cities")) {
                for (JsonNode code : city.path("postCodes")) {
                    if (code.asText().equals(call.var("postCode"))) {
                        out.add(Json.obj("CityName", city.path("name").asText(), "PostCode", code.asText()));
                    }
                }
            }
            return out;
        });
        get("api/PatientBenefitPlanInfo/PatientBenefitPlans", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode plan : data.patient(call.mrn()).path("benefitPlans")) {
                out.add(Json.obj("benefitPlanId", plan.path("id").asInt(), "benefitPlanCd", plan.path("code").asText(),
                        "benefitPlanName", plan.path("name").asText(), "benefitPlanPublicName", plan.path("publicName").asText(),
                        "companyName", plan.path("company").asText(), "memberId", plan.path("memberId").asInt()));
            }
            return out;
        });
        get("api/PatientBenefitPlanInfo/ServiceList", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode service : benefitServices(call.mrn())) {
                out.add(Json.obj("serviceId", service.path("id").asInt(), "serviceCode", service.path("code").asText(),
                        "serviceName", service.path("name").asText(), "serviceDescription", service.path("description").asText(),
                        "serviceGroupId", service.path("groupId").asInt()));
            }
            return out;
        });
        get("api/PatientBenefitPlanInfo/ServiceInformation", call -> {
            long serviceId = call.qLong("serviceId", 0);
            List<Object> out = new ArrayList<>();
            for (JsonNode service : benefitServices(call.mrn())) {
                if (service.path("id").asLong() == serviceId) {
                    List<Object> other = new ArrayList<>();
                    service.path("other").forEach(item -> other.add(Json.obj("type", item.path("type").asText(), "message", item.path("message").asText())));
                    out.add(Json.obj("serviceId", service.path("id").asInt(),
                            "limitInfo", Json.obj("isLimitUsed", service.path("limit").path("used").asBoolean(),
                                    "message", service.path("limit").path("message").asText(), "additionalMessage", service.path("limit").path("additional").asText()),
                            "paymentInfo", Json.obj("paymentLevel", service.path("payment").path("level").asText(),
                                    "message", service.path("payment").path("message").asText()),
                            "otherInfo", other));
                }
            }
            return out;
        });
    }

    private List<Object> webAddresses(String list) {
        List<Object> out = new ArrayList<>();
        for (JsonNode item : data.list(list)) {
            out.add(Json.obj("Name", item.path("name").asText(), "Address", item.path("address").asText()));
        }
        return out;
    }

    private static Map<String, Object> tag(long mrn, String type, String value) {
        return Json.obj("memberMrn", String.valueOf(mrn), "tagType", type, "tagValue", value);
    }

    private List<ObjectNode> notifications(long mrn, boolean unreadOnly) {
        List<ObjectNode> out = new ArrayList<>();
        for (ObjectNode item : data.of("notifications", mrn)) {
            if (!unreadOnly || !item.path("read").asBoolean()) {
                out.add(item);
            }
        }
        out.sort(Comparator.comparing((ObjectNode item) -> item.path("day").asLong()).reversed());
        return out;
    }

    private List<JsonNode> benefitServices(long mrn) {
        Set<Long> plans = new LinkedHashSet<>();
        data.patient(mrn).path("benefitPlans").forEach(plan -> plans.add(plan.path("id").asLong()));
        List<JsonNode> out = new ArrayList<>();
        for (JsonNode service : data.list("benefitServices")) {
            if (plans.contains(service.path("planId").asLong())) {
                out.add(service);
            }
        }
        return out;
    }

    private static ObjectNode address(JsonNode sent, JsonNode old) {
        ObjectNode out = Json.node();
        out.put("street", Call.field(sent, "street").asText(""));
        out.put("houseNo", Call.field(sent, "houseNumber").asText(""));
        out.put("apartmentNo", Call.field(sent, "apartmentNumber").asText(""));
        out.put("postCode", Call.field(sent, "postCode").asText(""));
        out.put("city", Call.field(sent, "town").asText(""));
        out.put("cityId", old.path("city").asText().equals(out.path("city").asText()) ? old.path("cityId").asInt() : 0);
        return out;
    }

    static String absolute(Call call, String address) {
        return address != null && address.startsWith("/") ? call.base() + address : address;
    }

    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? Integer.parseInt(left[i].replaceAll("\\D", "0")) : 0;
            int r = i < right.length ? Integer.parseInt(right[i].replaceAll("\\D", "0")) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    // ------------------------------------------------------------------ booking, reschedule, limits

    private void booking() {
        post("api/visitCriteria/dailyLimit", call -> {
            LocalDateTime date = Json.time(call.field("appointmentDate"));
            return withinLimit(call, "dailyLimit", date == null ? LocalDate.MIN : date.toLocalDate());
        });
        post("api/visitCriteria/appointmentsLimit", call -> withinLimit(call, "plannedLimit", null));
        post("mol/MyVisits/GetPriceForService", call -> {
            List<Object> out = new ArrayList<>();
            // serviceType 2 (consultation) sends specialty ids, 1 (examination) service ids.
            boolean consultation = call.number("serviceType", 1) == 2;
            for (long serviceId : Json.longs(call.field("serviceIds"))) {
                JsonNode diagnostic = consultation ? null : data.diagnostic(serviceId);
                JsonNode specialty = consultation ? data.specialty(serviceId)
                        : diagnostic == null ? data.find("specialties", "serviceId", serviceId) : null;
                JsonNode priced = diagnostic != null ? diagnostic : specialty;
                double price = priced == null ? 0 : priced.path("price").asDouble();
                out.add(Json.obj("serviceId", serviceId, "unitPrice", price, "total", price,
                        "fullCoverageOnReferral", hasValidReferral(call.mrn(), consultation ? 0 : serviceId, specialty == null ? 0 : specialty.path("id").asLong()),
                        "isError", priced == null));
            }
            return out;
        });
        get("mol/MyVisits/ApiCancelAppointment/GetLateCancellationInfo", call -> {
            LocalDateTime date = Json.time(call.q("appointmentDate"));
            int hours = data.settings().path("lateCancellationHours").asInt(24);
            return Json.obj("lateCancellationHours", hours,
                    "showLateCancellationMessage", date != null && date.isBefore(LocalDateTime.now().plusHours(hours)));
        });
        post("mol/MyVisits/ApiCancelAppointment/SaveRegulationAcceptance", call -> {
            ObjectNode visit = data.visit(call.number("appointmentId", 0));
            if (visit == null || visit.path("mrn").asLong() != call.mrn()) {
                throw new Reply.Fault(404, 404, "No such appointment");
            }
            synchronized (data) {
                visit.put("regulationsAccepted", true);
            }
            return "OK";
        });
        post("questionnaire/SkippedSurveyAppointment", call -> {
            ObjectNode visit = data.visit(call.number("appointmentId", 0));
            if (visit != null && visit.path("mrn").asLong() == call.mrn()) {
                synchronized (data) {
                    visit.put("surveySkipped", true);
                }
            }
            return "OK";
        });
        get("api/PaymentInformation/Appointment/Consultation", call -> {
            JsonNode specialty = data.specialty(call.qLong("specialtyIdForCheck", 0));
            return payment(call.mrn(), specialty == null ? 0 : specialty.path("serviceId").asLong(), specialty);
        });
        get("api/PaymentInformation/Appointment/Diagnostic", call -> {
            long serviceId = call.qLong("serviceIdForCheck", 0);
            return payment(call.mrn(), serviceId, data.diagnostic(serviceId));
        });
        post("ah/appointment/search", call -> {
            LocalDateTime from = Json.time(call.field("StartDate"));
            LocalDateTime to = Json.time(call.field("EndDate"));
            Set<String> wantedIds = new LinkedHashSet<>();
            for (JsonNode attribute : call.field("Attributes")) {
                if ("AppointmentId".equals(Call.field(attribute, "name").asText())) {
                    wantedIds.add(Call.field(attribute, "value").asText());
                }
            }
            List<Object> found = new ArrayList<>();
            for (ObjectNode visit : data.visits(call.mrn())) {
                LocalDateTime start = ClinicData.start(visit);
                if (!ClinicData.planned(visit) || from != null && start.isBefore(from) || to != null && start.isAfter(to)
                        || !wantedIds.isEmpty() && !wantedIds.contains(visit.path("id").asText())) {
                    continue;
                }
                found.add(synchroAppointment(call.mrn(), visit, "Reserved"));
            }
            int pageSize = (int) call.number("PageSize", 25);
            List<Object> page = ClinicData.page(found, (int) call.number("PageNumber", 0), pageSize);
            // The app reads appointments.get(0) whenever the list is not null, so no match answers null.
            return Json.obj("appointments", page.isEmpty() ? null : page, "errors", new ArrayList<>(),
                    "pageNumber", call.number("PageNumber", 0), "pageSize", pageSize, "totalNumberOfRecords", found.size());
        });
        post("ah/dictionary/translateToCanonical", call -> {
            List<Object> items = new ArrayList<>();
            for (JsonNode item : call.field("dictionaryItems")) {
                String type = Call.field(item, "dictionaryType").asText();
                String code = Call.field(item, "code").asText();
                items.add(Json.obj("dictionaryType", type, "code", code, "description", describe(type, code)));
            }
            return Json.obj("dictionaryItems", items, "errors", new ArrayList<>());
        });
        post("ah/appointment/reschedule", call -> {
            String hubId = call.text("Id");
            long visitId = hubId == null ? 0 : Long.parseLong(hubId.replaceAll("\\D", ""));
            JsonNode target = call.field("ToAppointment");
            JsonNode slot = null;
            for (JsonNode attribute : Call.field(target, "Attributes")) {
                if ("JSON".equals(Call.field(attribute, "name").asText())) {
                    slot = Json.MAPPER.readTree(Call.field(attribute, "value").asText());
                }
            }
            long doctorId = slot != null ? Call.field(slot, "DoctorId").asLong() : Long.parseLong(Call.field(Call.field(target, "Doctor"), "code").asText("0"));
            long clinicId = slot != null ? Call.field(slot, "ClinicId").asLong() : Long.parseLong(Call.field(Call.field(target, "Clinic"), "code").asText("0"));
            long serviceId = slot != null ? Call.field(slot, "ServiceId").asLong() : 0;
            LocalDateTime start = slot != null && !Call.field(slot, "AppointmentDate").isMissingNode()
                    ? Json.time(Call.field(slot, "AppointmentDate")) : Json.time(Call.field(target, "DateTime"));
            ObjectNode old = data.visit(visitId);
            if (old == null || old.path("mrn").asLong() != call.mrn() || !ClinicData.planned(old)) {
                throw new Reply.Fault(400, 400, "The request is invalid.");
            }
            ObjectNode event = Json.node();
            event.put("oldAppointmentId", visitId);
            try {
                ObjectNode moved = data.reschedule(call.mrn(), visitId, doctorId, clinicId, start, serviceId);
                event.put("eventType", "RescheduleComplete");
                event.put("appointmentId", moved.path("id").asText());
            } catch (Reply.Fault fault) {
                event.put("eventType", "ErrorOccuredWhileRescheduling");
                event.put("error", fault.getMessage());
            }
            event.put("dateAndTime", Json.iso(LocalDateTime.now()));
            event.put("visibleAfter", System.currentTimeMillis() + data.settings().path("rescheduleDelayMs").asLong(0));
            String correlationId = data.addRescheduleEvent(event);
            Map<String, Object> pending = synchroAppointment(call.mrn(), old, "ReschedulePending");
            return Reply.json(200, Json.obj("appointment", pending, "errors", new ArrayList<>())).header("Correlation-ID", correlationId);
        });
        get("ah/appointment/event", call -> {
            String correlationId = call.q("request.correlationId");
            ObjectNode event = data.rescheduleEvent(correlationId);
            if (event == null) {
                throw new Reply.Fault(404, 404, "Unknown correlation id");
            }
            List<Object> events = new ArrayList<>();
            if (System.currentTimeMillis() >= event.path("visibleAfter").asLong()) {
                List<Object> errors = new ArrayList<>();
                if (event.hasNonNull("error")) {
                    errors.add(Json.obj("errorCode", -1, "message", event.path("error").asText()));
                }
                events.add(Json.obj("appointmentId", event.path("appointmentId").asText(null), "correlationId", correlationId,
                        "dateAndTime", event.path("dateAndTime").asText(), "eventType", event.path("eventType").asText(), "errors", errors));
            }
            return Json.obj("events", events, "errors", new ArrayList<>());
        });
        get("questionnaire/Status/{mrn}", call -> {
            int validity = data.settings().path("surveyValidityHours").asInt(72);
            JsonNode answered = data.patient(call.mrn()).path("survey");
            boolean recent = answered.isObject()
                    && Json.time(answered.path("at").asText()).isAfter(LocalDateTime.now().minusHours(validity));
            return Json.obj("surveyRecentlyAnswered", recent, "surveyResponsePositive", recent && answered.path("positive").asBoolean(),
                    "surveyValidityInHours", validity);
        });
        get("questionnaire/Questions", call -> {
            String type = call.q("type") == null ? "internist" : call.q("type");
            List<Object> questions = new ArrayList<>();
            for (JsonNode question : data.section("questionnaires").path(type)) {
                questions.add(Json.obj("question", question.path("question").asText(), "forAdults", question.path("forAdults").asBoolean(),
                        "subQuestions", new ArrayList<>()));
            }
            return Json.obj("questions", questions);
        });
        post("questionnaire/Answers", call -> {
            Set<String> positiveQuestions = new LinkedHashSet<>();
            data.section("questionnaires").forEach(list -> list.forEach(question -> {
                if (question.path("positive").asBoolean()) {
                    positiveQuestions.add(question.path("question").asText());
                }
            }));
            boolean positive = false;
            for (JsonNode answer : call.field("questionAnswers")) {
                boolean yes = "yes".equalsIgnoreCase(Call.field(answer, "answer").asText());
                for (JsonNode sub : Call.field(answer, "subQuestionAnswers")) {
                    yes |= "yes".equalsIgnoreCase(Call.field(sub, "answer").asText());
                }
                // The app numbers the questions it shows ("1. …").
                positive |= yes && positiveQuestions.contains(Call.field(answer, "question").asText().replaceFirst("^\\d+\\.\\s*", ""));
            }
            ObjectNode survey = Json.node();
            survey.put("at", Json.iso(LocalDateTime.now()));
            survey.put("positive", positive);
            survey.set("answers", call.field("questionAnswers"));
            synchronized (data) {
                data.patient(call.mrn()).set("survey", survey);
            }
            return positive ? "Positive" : "Negative";
        });
        get("referrals/referrals/{mrn}/hasReferral/consultation/{specialtyId}", call -> {
            long specialtyId = call.varLong("specialtyId");
            boolean treated = false;
            for (ObjectNode visit : data.visits(call.mrn())) {
                treated |= visit.path("specialtyId").asLong() == specialtyId && "kept".equals(visit.path("status").asText());
            }
            return Json.obj("hasUserReferral", hasValidReferral(call.mrn(), 0, specialtyId), "hasPatientTreatment", treated ? "true" : "false");
        });
        get("mol/MyVisits/SearchFreeSlotsToBook/GetInitialFiltersData", call -> {
            List<Object> regions = new ArrayList<>();
            for (JsonNode region : data.list("regions")) {
                regions.add(Json.obj("id", region.path("id").asLong(), "text", region.path("name").asText()));
            }
            return Json.obj("homeLocationId", data.patient(call.mrn()).path("homeRegionId").asLong(), "regions", regions);
        });
        get("mol/MyVisits/SpecialtyMapping/GetExtendedRegions", call -> {
            // A region extends to the regions whose clinics hold the specialty's telephone consultations.
            long regionId = call.qLong("regionId", 0);
            long specialtyId = call.qLong("specialtyId", 0);
            Set<Long> regions = new LinkedHashSet<>();
            regions.add(regionId);
            JsonNode specialty = data.specialty(specialtyId);
            if (specialty != null && specialty.path("phone").asBoolean()) {
                for (JsonNode doctor : data.list("doctors")) {
                    for (JsonNode block : doctor.path("schedule")) {
                        if (block.path("specialtyId").asLong() == specialtyId) {
                            regions.add(data.clinic(block.path("clinicId").asLong()).path("regionId").asLong());
                        }
                    }
                }
            }
            return Json.obj("RegionIds", new ArrayList<>(regions));
        });
        get("SpecialtyMapping/GetMappings", call -> {
            // A consultation maps to itself and to the telephone consultation of the same doctors.
            long specialtyId = call.qLong("specialtyId", 0);
            Set<Long> mapped = new LinkedHashSet<>();
            mapped.add(specialtyId);
            for (JsonNode doctor : data.list("doctors")) {
                List<Long> specialties = Json.longs(doctor.path("specialtyIds"));
                if (specialties.contains(specialtyId)) {
                    for (long other : specialties) {
                        JsonNode specialty = data.specialty(other);
                        if (specialty != null && specialty.path("phone").asBoolean()) {
                            mapped.add(other);
                        }
                    }
                }
            }
            return Json.obj("MappedSpecialtiesIds", new ArrayList<>(mapped));
        });
        get("informationDispatcher/MessageGroups/messagesForContext/MessageAboveSearchVisitFilter", call -> {
            String specialtyId = call.q("specializationId");
            List<Object> out = new ArrayList<>();
            for (JsonNode message : data.list("messagesAboveSearch")) {
                List<Long> specialties = Json.longs(message.path("specialtyIds"));
                if (!specialties.isEmpty() && (specialtyId == null || !specialties.contains(Long.parseLong(specialtyId.trim().isEmpty() ? "0" : specialtyId.trim())))) {
                    continue;
                }
                long id = message.path("id").asLong();
                out.add(Json.obj("id", id, "messageGroupId", message.path("groupId").asLong(), "expression", null, "isDefault", specialties.isEmpty(),
                        "translations", Json.list(
                                Json.obj("id", id * 10, "lang", "pl-PL", "value", message.path("text").asText(), "messageId", id),
                                Json.obj("id", id * 10 + 1, "lang", "en-US", "value", message.path("textEn").asText(), "messageId", id))));
            }
            return out;
        });
        post("mol/Selector/GetAvailableKeywords", call -> {
            List<Object> keywords = new ArrayList<>();
            // In the language of the request only: the app lists every keyword it is given.
            for (JsonNode keyword : data.list("keywords")) {
                keywords.add(Json.obj("id", keyword.path("id").asText(), "languageId", call.polish() ? 0 : 1,
                        "value", keyword.path(call.polish() ? "text" : "textEn").asText()));
            }
            return Json.obj("keyWords", keywords);
        });
        get("mol/Selector/GetDiagnosticProcedures", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode diagnostic : data.list("diagnostics")) {
                out.add(Json.obj("value", diagnostic.path("serviceId").asLong(), "text", diagnostic.path(call.polish() ? "name" : "nameEn").asText()));
            }
            return out;
        });
        post("mol/Selector/GetSelectedGroup", call -> selectedGroup(call, call.text("KeyWordId"), call.number("RegionId", 0)));
        get("mol/Telemedicine/GetChannelsAvailability/{ids}", call -> {
            List<Object> channels = new ArrayList<>();
            for (String id : call.var("ids").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                JsonNode specialty = data.find("specialties", "telemedicineId", Long.parseLong(id.trim()));
                Long wait = specialty == null ? null : minutesToFirstFreeSlotToday(specialty.path("id").asLong());
                // 1 the phone line, 0 a video and 2 a chat consultation (the app's channel types).
                int channelType = specialty != null && specialty.path("phone").asBoolean() ? 1 : specialty != null && specialty.path("video").asBoolean() ? 0 : 2;
                channels.add(Json.obj("telemedicineSpecialityId", Integer.parseInt(id.trim()),
                        "channelType", channelType,
                        "name", specialty == null ? null : specialty.path("name").asText(),
                        "userHasAccessToTelemedicine", specialty != null, "isAvailable", wait != null,
                        "awaitingTime", wait == null ? 0 : wait));
            }
            return Json.obj("channels", channels);
        });
    }

    /**
     * Whether the patient's planned visits of the specialty (on that day, when a day is given; the one to ignore
     * left out) stay below the specialty's limit of that name, so the patient may still book one: the app asks
     * to move or book anew only when both answers for a new slot are true.
     */
    private boolean withinLimit(Call call, String limitName, LocalDate day) {
        long specialtyId = call.number("specialtyId", 0);
        long ignore = call.number("appointmentIdToIgnore", 0);
        JsonNode specialty = data.specialty(specialtyId);
        int limit = specialty == null ? Integer.MAX_VALUE : specialty.path(limitName).asInt(Integer.MAX_VALUE);
        int count = 0;
        for (ObjectNode visit : data.visits(call.mrn())) {
            if (ClinicData.planned(visit) && visit.path("specialtyId").asLong() == specialtyId && visit.path("id").asLong() != ignore
                    && (day == null || ClinicData.start(visit).toLocalDate().equals(day))) {
                count++;
            }
        }
        return count < limit;
    }

    private boolean hasValidReferral(long mrn, long serviceId, long specialtyId) {
        for (ObjectNode referral : data.of("referrals", mrn)) {
            boolean matches = serviceId > 0 && referral.path("serviceId").asLong() == serviceId
                    || specialtyId > 0 && referral.path("specialtyId").asLong() == specialtyId;
            if (matches && "Zlecone".equals(referral.path("status").asText()) && referral.path("expireDay").asLong() >= 0) {
                return true;
            }
        }
        return false;
    }

    private Map<String, Object> payment(long mrn, long serviceId, JsonNode priced) {
        double price = priced == null ? 0 : priced.path("price").asDouble();
        boolean referral = hasValidReferral(mrn, serviceId, 0);
        String text = price == 0 || referral ? "Usługa w ramach pakietu - bezpłatna." : String.format("Opłata za usługę: %.2f zł, płatna w placówce.", price);
        return Json.obj("serviceId", (int) serviceId, "description", text);
    }

    /** How long until the first free slot of a specialty today, in minutes, or null when there is none. */
    private Long minutesToFirstFreeSlotToday(long specialtyId) {
        ClinicData.SlotQuery query = new ClinicData.SlotQuery();
        query.specialtyIds.add(specialtyId);
        query.from = LocalDateTime.now();
        query.to = LocalDate.now().atTime(23, 59);
        List<ClinicData.Slot> slots = data.freeSlots(query);
        return slots.isEmpty() ? null : Math.max(0, java.time.Duration.between(LocalDateTime.now(), slots.get(0).start).toMinutes());
    }

    private Map<String, Object> synchroAppointment(long mrn, JsonNode visit, String state) {
        JsonNode clinic = data.clinic(visit.path("clinicId").asLong());
        JsonNode specialty = data.specialty(visit.path("specialtyId").asLong());
        return Json.obj(
                "id", "AH-" + visit.path("id").asText(),
                "AdHocYN", false,
                "state", state,
                "vendorType", "Medicover",
                "dateTime", Json.iso(ClinicData.start(visit)),
                "duration", String.format("00:%02d:00", visit.path("duration").asInt()),
                "attributes", Json.list(Json.obj("name", "AppointmentId", "value", visit.path("id").asText())),
                "patient", Json.obj("patientIdentifiers", Json.list(Json.obj("identifierType", "Medicover_MemberNumber", "id", String.valueOf(mrn)))),
                "region", type("Region", clinic == null ? "" : clinic.path("regionId").asText()),
                "clinic", type("Clinic", visit.path("clinicId").asText()),
                "doctor", type("Doctor", visit.path("doctorId").asText()),
                "specialty", type("Specialty", "K" + visit.path("specialtyId").asText()),
                "appointmentType", type("AppointmentType", specialty == null ? "1" : specialty.path("visitType").asText("1")),
                "childAppointments", new ArrayList<>());
    }

    private Map<String, Object> type(String dictionary, String code) {
        return Json.obj("dictionaryType", dictionary, "code", code, "description", describe(dictionary, code));
    }

    private String describe(String type, String code) {
        String digits = code.replaceAll("\\D", "");
        long id = digits.isEmpty() ? 0 : Long.parseLong(digits);
        JsonNode item = null;
        switch (type) {
            case "Region":
                item = data.region(id);
                return item == null ? null : item.path("name").asText();
            case "Clinic":
                item = data.clinic(id);
                return item == null ? null : item.path("publicName").asText();
            case "Doctor":
                return data.doctorName(id);
            case "Specialty":
                item = code.startsWith("D") ? data.diagnostic(id) : data.specialty(id);
                return item == null ? null : item.path("name").asText();
            default:
                return code;
        }
    }

    /** The selector's sections for a keyword: quick teleconsultation cards, then visits in a clinic. */
    private Map<String, Object> selectedGroup(Call call, String keywordId, long regionId) {
        JsonNode keyword = null;
        for (JsonNode item : data.list("keywords")) {
            if (item.path("id").asText().equals(keywordId)) {
                keyword = item;
            }
        }
        if (keyword == null) {
            throw new Reply.Fault(404, 404, "Unknown keyword");
        }
        List<Object> quick = new ArrayList<>();
        List<Object> visits = new ArrayList<>();
        List<Object> inCentre = new ArrayList<>();
        int order = 0;
        for (long specialtyId : Json.longs(keyword.path("specialtyIds"))) {
            JsonNode specialty = data.specialty(specialtyId);
            String name = specialty.path(call.polish() ? "name" : "nameEn").asText();
            Map<String, Object> button = Json.obj("buttonName", name, "buttonType", "OtherDate",
                    "specialties", Json.list(Json.obj("cisSpecId", String.valueOf(specialtyId))), "isChat", false,
                    "isCovidSurvey", false, "isInfectiousSurvey", false, "modalSpecialties", new ArrayList<>(),
                    "telemedicineSpecialityId", specialty.path("telemedicineId").asInt(), "url", null);
            if (specialty.path("phone").asBoolean()) {
                quick.add(setting(name, 3, specialty, button, ++order));
                // The same consultation reached at once through the advice line.
                Map<String, Object> callNow = setting(name, 2, specialty, button, ++order);
                callNow.put("telephoneNumber", contactPhone("TelephoneMedicalAdvice"));
                quick.add(callNow);
            } else {
                inCentre.add(Json.obj("cisSpecId", String.valueOf(specialtyId)));
                visits.add(setting(name, 0, specialty, button, ++order));
                if (keyword.path("chat").asBoolean() && specialty.path("telemedicineId").asInt() > 0) {
                    Map<String, Object> chat = new LinkedHashMap<>(button);
                    chat.put("buttonType", "Chat");
                    chat.put("isChat", true);
                    quick.add(setting(name, 1, specialty, chat, ++order));
                }
            }
        }
        Map<String, Object> sub = Json.obj("name", call.polish() ? "Wizyta w centrum" : "Visit in a centre", "order", 1,
                "sectionTypeId", 2, "sectionSettings", visits, "subSections", new ArrayList<>());
        List<Object> sections = new ArrayList<>();
        if (!quick.isEmpty() && !inCentre.isEmpty()) {
            // Where quick help is offered, today's free visits in a centre are offered beside it.
            String title = call.polish() ? "Wizyta jeszcze dziś" : "A visit still today";
            quick.add(Json.obj("title", title, "optionName", title, "description", "", "isActive", true, "telephoneNumber", null,
                    "order", ++order, "telemedicineSpecialityId", 0, "medicalProblemTypeId", 4, "buttonSettings", Json.list(
                            Json.obj("buttonName", title, "buttonType", "OtherDate", "specialties", inCentre, "isChat", false,
                                    "isCovidSurvey", false, "isInfectiousSurvey", false, "modalSpecialties", new ArrayList<>(),
                                    "telemedicineSpecialityId", 0, "url", null)),
                    "tooltip", null, "isTooltipEnabled", false, "badge", null, "badgeColor", null, "isBadgeEnabled", false));
        }
        if (!quick.isEmpty()) {
            sections.add(Json.obj("name", call.polish() ? "Szybka konsultacja" : "Quick consultation", "order", 1, "sectionTypeId", 1,
                    "sectionSettings", quick, "subSections", new ArrayList<>()));
        }
        if (!visits.isEmpty()) {
            sections.add(Json.obj("name", call.polish() ? "Wizyta w centrum" : "Visit in a centre", "order", 2, "sectionTypeId", 2,
                    "sectionSettings", new ArrayList<>(), "subSections", Json.list(sub)));
        }
        return Json.obj("groupName", keyword.path(call.polish() ? "text" : "textEn").asText(), "sections", sections,
                "telemedicineSpecialityId", 0);
    }

    private String contactPhone(String code) {
        for (JsonNode contact : data.list("contacts")) {
            if (code.equals(contact.path("code").asText())) {
                return contact.path("phone").asText();
            }
        }
        return null;
    }

    private static Map<String, Object> setting(String title, int problemType, JsonNode specialty, Map<String, Object> button, int order) {
        return Json.obj("title", title, "optionName", title, "description", specialty.path("preparation").asText(""), "isActive", true,
                "telephoneNumber", null, "order", order, "telemedicineSpecialityId", specialty.path("telemedicineId").asLong(),
                "medicalProblemTypeId", problemType, "buttonSettings", Json.list(button), "tooltip", null, "isTooltipEnabled", false,
                "ChatBaseName", specialty.path("chat").asText(null), "badge", null, "badgeColor", null, "isBadgeEnabled", false);
    }

    // ------------------------------------------------------------------ drugs and e-prescriptions (pd/ and DrugPrescriptions/)

    private void drugs() {
        get("pd/PrescribedDrugs/{mrn}", call -> {
            checkMrn(call);
            LocalDateTime from = Json.time(call.q("DateFrom"));
            LocalDateTime to = Json.time(call.q("DateTo"));
            long drugId = call.qLong("DrugId", 0);
            long doctorId = call.qLong("DoctorId", 0);
            String name = call.q("DrugName");
            List<Object> drugs = new ArrayList<>();
            for (ObjectNode drug : sortedByDay(data.of("drugs", call.mrn()))) {
                LocalDate day = LocalDate.now().plusDays(drug.path("day").asLong());
                if (from != null && day.isBefore(from.toLocalDate()) || to != null && day.isAfter(to.toLocalDate())
                        || drugId > 0 && drug.path("drugId").asLong() != drugId || doctorId > 0 && drug.path("doctorId").asLong() != doctorId
                        || name != null && !drug.path("name").asText().toLowerCase().contains(name.toLowerCase())) {
                    continue;
                }
                drugs.add(Shapes.prescribedDrug(data, drug));
            }
            int pageSize = data.settings().path("pageSize").asInt(10);
            int page = (int) call.qLong("PageNumber", 1);
            return base(Json.obj("pageNumber", page, "pageSize", pageSize, "totalElements", drugs.size(),
                    "prescribedDrugs", ClinicData.page(drugs, page - 1, pageSize)));
        });
        get("pd/PrescribedDrugs/{mrn}/dictionary", call -> {
            checkMrn(call);
            boolean onlyE = call.qBool("ShowOnlyEPrescriptions");
            Set<String> names = new LinkedHashSet<>();
            for (ObjectNode drug : data.of("drugs", call.mrn())) {
                if (!onlyE || drug.path("eprescription").asBoolean()) {
                    names.add(drug.path("name").asText());
                }
            }
            return base(Json.obj("prescribedDrugNames", new ArrayList<>(names)));
        });
        get("pd/PrescribedDrugs/{mrn}/{prescribedDrugId}", call -> {
            checkMrn(call);
            ObjectNode drug = ownDrug(call.mrn(), call.varLong("prescribedDrugId"));
            Map<String, Object> details = Shapes.prescribedDrug(data, drug);
            JsonNode clinic = data.clinic(drug.path("clinicId").asLong());
            details.put("drugTradeName", drug.path("tradeName").asText());
            details.put("isDoctorDrug", true);
            details.put("recommendation", drug.path("recommendation").asText(""));
            details.put("endOfDrugTreatment", Json.isoOffset(LocalDate.now().plusDays(drug.path("endDay").asLong())));
            details.put("prescribingDoctors", drug.path("doctorId").asLong() == 0 ? new ArrayList<>() : Json.list(Json.obj("doctorId", drug.path("doctorId").asLong(),
                    "doctorName", data.doctorName(drug.path("doctorId").asLong()),
                    "locations", Json.list(Json.obj("clinicId", drug.path("clinicId").asLong(),
                            "clinicName", clinic == null ? null : clinic.path("publicName").asText(),
                            "clinicPharmaName", clinic == null ? null : clinic.path("name").asText(),
                            "scheduleDate", Json.isoOffset(nextScheduleDay(drug.path("doctorId").asLong())))))));
            details.remove("dmsDocumentsXPins");
            details.remove("prescribedBy");
            details.remove("comment");
            return base(Json.obj("prescribedDrugDetails", details));
        });
        get("pd/EPrescription/{mrn}", call -> {
            checkMrn(call);
            String name = call.q("DrugName");
            List<Object> prescriptions = new ArrayList<>();
            for (ObjectNode prescription : sortedByDay(data.of("ePrescriptions", call.mrn()))) {
                List<Object> drugs = new ArrayList<>();
                boolean nameMatches = name == null;
                for (long id : Json.longs(prescription.path("drugIds"))) {
                    ObjectNode drug = data.find("drugs", "id", id);
                    if (drug != null) {
                        drugs.add(Shapes.prescribedDrug(data, drug));
                        nameMatches |= name != null && drug.path("name").asText().toLowerCase().contains(name.toLowerCase());
                    }
                }
                if (!nameMatches) {
                    continue;
                }
                prescriptions.add(Json.obj("prescriptionDate", Json.isoOffset(LocalDate.now().plusDays(prescription.path("day").asLong())),
                        "pin", prescription.path("pin").asText(), "prescribedDrugs", drugs, "comment", prescription.path("comment").asText(""),
                        "ePrescriptionPackageId", prescription.path("packageId").asLong(),
                        "dmsDocumentsXPins", Json.list(Json.obj("dmsDocumentId", prescription.path("dmsDocumentId").asLong(),
                                "pin", prescription.path("pin").asInt()))));
            }
            int pageSize = data.settings().path("pageSize").asInt(10);
            int page = (int) call.qLong("PageNumber", 1);
            return base(Json.obj("pageNumber", page, "pageSize", pageSize, "totalElements", prescriptions.size(),
                    "ePrescriptions", ClinicData.page(prescriptions, page - 1, pageSize)));
        });
        get("pd/EPrescription/{mrn}/dms/{dmsDocumentId}/pdf", call -> {
            checkMrn(call);
            return pdfReply(document(call.mrn(), call.varLong("dmsDocumentId")));
        });
        get("pd/EPrescription/{mrn}/{appointmentId}/pdf", call -> {
            checkMrn(call);
            for (ObjectNode prescription : data.of("ePrescriptions", call.mrn())) {
                for (long id : Json.longs(prescription.path("drugIds"))) {
                    ObjectNode drug = data.find("drugs", "id", id);
                    if (drug != null && drug.path("appointmentId").asLong() == call.varLong("appointmentId")) {
                        return pdfReply(document(call.mrn(), prescription.path("dmsDocumentId").asLong()));
                    }
                }
            }
            throw new Reply.Fault(404, 404, "No e-prescription for this appointment");
        });
        get("DrugPrescriptions/CheckIfEPrescriptionIsAvailableForAppointment", call -> {
            ObjectNode visit = data.visit(call.qLong("appointmentId", 0));
            boolean available = false;
            if (visit != null && visit.path("mrn").asLong() == call.mrn()) {
                for (ObjectNode prescription : data.of("ePrescriptions", call.mrn())) {
                    for (long id : Json.longs(prescription.path("drugIds"))) {
                        ObjectNode drug = data.find("drugs", "id", id);
                        available |= drug != null && drug.path("appointmentId").asLong() == visit.path("id").asLong();
                    }
                }
            }
            return Json.obj("isAvailable", available);
        });
        get("DrugPrescriptions/GetEPrescriptionPdf", call -> {
            ObjectNode demand = ownDemand(call.mrn(), call.qLong("prescriptionDemandId", 0));
            if (demand.path("dmsDocumentId").asLong() == 0) {
                throw new Reply.Fault(404, 404, "No e-prescription for this order");
            }
            return pdfReply(document(call.mrn(), demand.path("dmsDocumentId").asLong()));
        });
        post("pd/PrescriptionDemands/{mrn}", call -> {
            checkMrn(call);
            String phone = call.text("phoneNumber");
            List<Object> ordered = new ArrayList<>();
            List<Object> errors = new ArrayList<>();
            for (JsonNode item : call.field("prescriptionDemands")) {
                long drugId = Call.field(item, "prescribedDrugId").asLong();
                ObjectNode drug = data.find("drugs", "id", drugId);
                if (drug == null || drug.path("mrn").asLong() != call.mrn() || !drug.path("available").asBoolean(true)
                        || drug.path("doctorId").asLong() == 0) {
                    errors.add(Json.obj("message", "PrescribedDrugCannotBeOrdered", "source", "prescribedDrugId",
                            "additionalInfo", String.valueOf(drugId)));
                    continue;
                }
                ordered.add(Shapes.prescribedDrug(data, drug));
                synchronized (data) {
                    ObjectNode demand = data.list("demands").addObject();
                    demand.put("id", data.nextId());
                    demand.put("mrn", call.mrn());
                    demand.put("drugId", drugId);
                    demand.put("packCount", Call.field(item, "packCount").asInt(1));
                    demand.put("status", 124);
                    demand.put("day", 0);
                    demand.put("dueDay", 2);
                    demand.put("phone", phone);
                    demand.put("comment", Call.field(item, "patientComments").asText(""));
                    demand.put("orderGuid", call.text("orderGuid"));
                    demand.put("dmsDocumentId", 0);
                }
            }
            return Json.obj("errors", errors, "value", Json.obj("prescribedDrugs", ordered));
        });
        get("pd/PrescriptionDemands/{mrn}", call -> {
            checkMrn(call);
            List<Long> statuses = new ArrayList<>();
            for (String status : call.qAll("StatusIds")) {
                for (String part : status.split(",")) {
                    if (!part.trim().isEmpty()) {
                        statuses.add(Long.parseLong(part.trim()));
                    }
                }
            }
            List<Object> demands = new ArrayList<>();
            for (ObjectNode demand : sortedByDay(data.of("demands", call.mrn()))) {
                if (statuses.isEmpty() || statuses.contains(demand.path("status").asLong())) {
                    demands.add(demandShape(demand, false));
                }
            }
            int pageSize = (int) call.qLong("PageSize", data.settings().path("pageSize").asInt(10));
            int page = (int) call.qLong("PageNumber", 1);
            return base(Json.obj("pageNumber", page, "pageSize", pageSize, "totalElements", demands.size(),
                    "prescriptionDemands", ClinicData.page(demands, page - 1, pageSize)));
        });
        get("pd/PrescriptionDemands/{mrn}/{prescriptionDemandId}", call -> {
            checkMrn(call);
            return base(Json.obj("prescriptionDemand", demandShape(ownDemand(call.mrn(), call.varLong("prescriptionDemandId")), true)));
        });
        put("pd/PrescriptionDemands/{mrn}/{prescriptionDemandId}", call -> {
            checkMrn(call);
            ObjectNode demand = ownDemand(call.mrn(), call.varLong("prescriptionDemandId"));
            int status = (int) call.number("sysStatusId", 127);
            synchronized (data) {
                if (demand.path("status").asInt() != 124 && demand.path("status").asInt() != 239) {
                    return Json.obj("errors", Json.list(Json.obj("message", "PrescriptionDemandCannotBeEdited", "source", "status",
                            "additionalInfo", null)), "value", null);
                }
                demand.put("status", status);
            }
            return base(Json.obj("prescriptionDemandId", demand.path("id").asLong()));
        });
        post("DrugPrescriptions/GetPatientPrescriptionDemandDetail", call -> {
            ObjectNode demand = ownDemand(call.mrn(), call.number("PrescriptionDemandId", 0));
            ObjectNode drug = data.find("drugs", "id", demand.path("drugId").asLong());
            JsonNode clinic = drug == null ? null : data.clinic(drug.path("clinicId").asLong());
            return Json.obj("DrugName", drug == null ? null : drug.path("name").asText(), "DrugFormName", drug == null ? null : drug.path("form").asText(),
                    "DrugDose", drug == null ? null : drug.path("dose").asText(), "Pack", drug == null ? null : drug.path("pack").asText(),
                    "PackNo", demand.path("packCount").asInt(), "DoctorName", drug == null ? null : data.doctorName(drug.path("doctorId").asLong()),
                    "DoctorRemarks", demand.path("doctorRemarks").asText(null), "ClinicPharmaName", clinic == null ? null : clinic.path("name").asText(),
                    "PrescriptionDate", Json.wcf(LocalDate.now().plusDays(demand.path("day").asLong())),
                    "DeliveryDueDate", Json.wcf(LocalDate.now().plusDays(demand.path("dueDay").asLong())),
                    "SysStatusId", demand.path("status").asInt(), "IsEPrescription", demand.path("dmsDocumentId").asLong() > 0,
                    "IsEPrescriptionAvailableToDownload", demand.path("dmsDocumentId").asLong() > 0,
                    "DebugData", null, "ErrorCode", 0, "ErrorText", null);
        });
        post("DrugPrescriptions/GetPatientPrescriptionDemands", call -> {
            LocalDateTime from = Json.time(call.field("DateFrom"));
            LocalDateTime to = Json.time(call.field("DateTo"));
            long doctorId = call.number("DoctorId", 0);
            String name = call.text("DrugName");
            long status = call.number("StatusId", 0);
            List<Object> out = new ArrayList<>();
            for (ObjectNode demand : sortedByDay(data.of("demands", call.mrn()))) {
                ObjectNode drug = data.find("drugs", "id", demand.path("drugId").asLong());
                LocalDate day = LocalDate.now().plusDays(demand.path("day").asLong());
                if (drug == null || from != null && day.isBefore(from.toLocalDate()) || to != null && day.isAfter(to.toLocalDate())
                        || doctorId > 0 && drug.path("doctorId").asLong() != doctorId || status > 0 && demand.path("status").asLong() != status
                        || name != null && !name.isEmpty() && !drug.path("name").asText().toLowerCase().contains(name.toLowerCase())) {
                    continue;
                }
                JsonNode clinic = data.clinic(drug.path("clinicId").asLong());
                out.add(Json.obj("PrescriptionDemandId", demand.path("id").asInt(), "DrugName", drug.path("name").asText(),
                        "DoctorId", drug.path("doctorId").asInt(), "DoctorName", data.doctorName(drug.path("doctorId").asLong()),
                        "CreationDate", Json.wcf(day), "DeliveryDueDate", Json.wcf(LocalDate.now().plusDays(demand.path("dueDay").asLong())),
                        "DeliveryClinicId", drug.path("clinicId").asInt(), "ClinicPharmaName", clinic == null ? null : clinic.path("name").asText(),
                        "ReadYN", true, "SysStatusId", demand.path("status").asInt(), "SysStatusName", statusName(demand.path("status").asInt()),
                        "DebugData", null, "ErrorCode", 0, "ErrorText", null));
            }
            int pageSize = (int) call.number("PageSize", 0);
            return ClinicData.page(out, (int) call.number("PageNumber", 1) - 1, pageSize);
        });
    }

    private Map<String, Object> base(Object value) {
        return Json.obj("errors", new ArrayList<>(), "value", value);
    }

    private void checkMrn(Call call) {
        String mrn = call.var("mrn");
        if (mrn != null && Long.parseLong(mrn) != call.mrn()) {
            throw new Reply.Fault(403, 403, "Authorization has been denied for this request.");
        }
    }

    private ObjectNode ownDrug(long mrn, long id) {
        ObjectNode drug = data.find("drugs", "id", id);
        if (drug == null || drug.path("mrn").asLong() != mrn) {
            throw new Reply.Fault(404, 404, "No such prescribed drug");
        }
        return drug;
    }

    private ObjectNode ownDemand(long mrn, long id) {
        ObjectNode demand = data.find("demands", "id", id);
        if (demand == null || demand.path("mrn").asLong() != mrn) {
            throw new Reply.Fault(404, 404, "No such prescription demand");
        }
        return demand;
    }

    private static List<ObjectNode> sortedByDay(List<ObjectNode> items) {
        List<ObjectNode> out = new ArrayList<>(items);
        out.sort(Comparator.comparing((ObjectNode item) -> item.path("day").asLong()).reversed());
        return out;
    }

    private Map<String, Object> demandShape(ObjectNode demand, boolean details) {
        ObjectNode drug = data.find("drugs", "id", demand.path("drugId").asLong());
        long documentId = demand.path("dmsDocumentId").asLong();
        Map<String, Object> out = Json.obj(
                "prescriptionDemandId", demand.path("id").asLong(),
                "creationDate", Json.isoOffset(LocalDate.now().plusDays(demand.path("day").asLong())),
                "deliveryDueDate", Json.isoOffset(LocalDate.now().plusDays(demand.path("dueDay").asLong())),
                "doctorId", drug == null ? 0 : drug.path("doctorId").asLong(),
                "doctorName", drug == null ? null : data.doctorName(drug.path("doctorId").asLong()),
                "drugDose", drug == null ? null : drug.path("dose").asText(),
                "drugFormName", drug == null ? null : drug.path("form").asText(),
                "drugName", drug == null ? null : drug.path("name").asText(),
                "ePrescriptionDocumentIds", documentId > 0 ? Json.list(documentId) : new ArrayList<>(),
                "ePrescriptionPackageId", 0,
                "ePrescriptionPin", demand.path("pin").asText(null),
                "eaN13Code", drug == null ? 0 : drug.path("ean").asLong(),
                "isEPrescription", documentId > 0,
                "isRead", 1,
                "packName", drug == null ? null : drug.path("packName").asText(),
                "phoneNumber", demand.path("phone").asText(null),
                "status", data.find("demandStatuses", "id", demand.path("status").asInt()).path("code").asText());
        if (details) {
            out.put("doctorComments", demand.path("doctorRemarks").asText(null));
            out.put("doctorRemarks", demand.path("doctorRemarks").asText(null));
            out.put("dosage", drug == null ? null : drug.path("dosage").asText());
            out.put("drugId", drug == null ? 0 : drug.path("drugId").asLong());
            out.put("drugTradeName", drug == null ? null : drug.path("tradeName").asText());
            out.put("packCount", demand.path("packCount").asInt());
            out.put("patientComments", demand.path("comment").asText(""));
            out.put("personId", data.patient(demand.path("mrn").asLong()).path("personId").asLong());
            out.put("prescribedDrugId", demand.path("drugId").asLong());
            out.put("prescriptionDate", drug == null ? null : Json.isoOffset(LocalDate.now().plusDays(drug.path("day").asLong())));
        } else {
            out.put("comment", demand.path("comment").asText(""));
        }
        return out;
    }

    private String statusName(int status) {
        JsonNode item = data.find("demandStatuses", "id", status);
        return item == null ? String.valueOf(status) : item.path("name").asText();
    }

    private LocalDate nextScheduleDay(long doctorId) {
        ClinicData.SlotQuery query = new ClinicData.SlotQuery();
        query.doctorIds.add(doctorId);
        query.to = LocalDateTime.now().plusDays(60);
        List<ClinicData.Slot> slots = data.freeSlots(query);
        return slots.isEmpty() ? LocalDate.now() : slots.get(0).start.toLocalDate();
    }

    // ------------------------------------------------------------------ documents

    private void documents() {
        post("medicalRecords/dms/process/scheduleProcessAndGetDocuments", call -> {
            Map<String, byte[]> files = new LinkedHashMap<>();
            for (long id : Json.longs(call.field("DocumentIds"))) {
                try {
                    Document document = document(call.mrn(), id);
                    files.put(document.name, document.pdf);
                } catch (Reply.Fault unknown) {
                    // documents the patient does not have are left out of the archive
                }
            }
            if (files.isEmpty()) {
                return Json.obj("file", null, "errorCode", 1, "errorText", "No documents");
            }
            return Json.obj("file", Base64.getEncoder().encodeToString(Documents.zip(files)), "errorCode", 0, "errorText", null);
        });
        get("medicalRecords/pickUpClinic/list", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode clinic : data.list("clinics")) {
                if (clinic.path("pickup").asBoolean()) {
                    out.add(Json.obj("localizationId", clinic.path("id").asInt(), "clinicName", clinic.path("publicName").asText()));
                }
            }
            return out;
        });
        post("medicalRecords/order/v2/send", call -> {
            JsonNode clinic = data.clinic(call.number("localizationId", 0));
            LocalDateTime date = Json.time(call.field("preferredDateOfReceipt"));
            if (clinic == null || !clinic.path("pickup").asBoolean() || date == null || date.toLocalDate().isBefore(LocalDate.now())) {
                throw new Reply.Fault(400, 400, "The request is invalid.");
            }
            synchronized (data) {
                ObjectNode order = data.list("documentOrders").addObject();
                order.put("id", data.nextId());
                order.put("mrn", call.mrn());
                order.put("clinicId", clinic.path("id").asLong());
                order.put("date", Json.iso(date));
                order.set("consultations", call.field("consultations"));
                order.set("examinations", call.field("examinations"));
                order.set("reception", call.field("reception"));
                order.put("compatibleWithTheOriginal", call.field("compatibleWithTheOriginal").asBoolean());
            }
            return null;
        });
    }

    /** A document of the patient rendered as a PDF: a visit summary, a result, or an e-prescription. */
    static final class Document {
        final String name;
        final byte[] pdf;

        Document(String name, byte[] pdf) {
            this.name = name;
            this.pdf = pdf;
        }
    }

    Document document(long mrn, long documentId) {
        ObjectNode patient = data.patient(mrn);
        for (ObjectNode visit : data.of("visits", mrn)) {
            if (visit.path("documentId").asLong() == documentId) {
                JsonNode specialty = data.specialty(visit.path("specialtyId").asLong());
                List<String> lines = java.util.Arrays.asList(
                        "Pacjent: " + Shapes.name(patient) + " (" + mrn + ")",
                        "Data: " + Json.iso(ClinicData.start(visit)),
                        "Lekarz: " + data.doctorName(visit.path("doctorId").asLong()),
                        "Poradnia: " + (specialty == null ? "" : specialty.path("name").asText()),
                        "Powod wizyty: " + visit.path("reason").asText(""),
                        "Rozpoznanie: " + visit.path("diagnosis").path("code").asText("") + " " + visit.path("diagnosis").path("name").asText(""),
                        "Zalecenia: " + visit.path("recommendation").asText(""));
                return new Document("wizyta-" + documentId + ".pdf", Documents.pdf("Karta wizyty", lines));
            }
        }
        for (ObjectNode result : data.of("results", mrn)) {
            if (result.path("documentId").asLong() == documentId) {
                List<String> lines = new ArrayList<>();
                lines.add("Pacjent: " + Shapes.name(patient) + " (" + mrn + ")");
                for (JsonNode value : result.path("values")) {
                    lines.add(value.path("name").asText() + ": " + value.path("value").asText() + " " + value.path("unit").asText()
                            + " (norma " + value.path("range").asText() + ")");
                }
                return new Document("wynik-" + documentId + ".pdf", Documents.pdf("Wynik badania", lines));
            }
        }
        for (ObjectNode prescription : data.of("ePrescriptions", mrn)) {
            if (prescription.path("dmsDocumentId").asLong() == documentId) {
                return new Document("e-recepta-" + documentId + ".pdf", prescriptionPdf(patient, prescription.path("pin").asText(),
                        Json.longs(prescription.path("drugIds")), LocalDate.now().plusDays(prescription.path("day").asLong())));
            }
        }
        for (ObjectNode demand : data.of("demands", mrn)) {
            if (demand.path("dmsDocumentId").asLong() == documentId) {
                return new Document("e-recepta-" + documentId + ".pdf", prescriptionPdf(patient, demand.path("pin").asText(""),
                        java.util.Collections.singletonList(demand.path("drugId").asLong()),
                        LocalDate.now().plusDays(demand.path("dueDay").asLong())));
            }
        }
        throw new Reply.Fault(404, 404, "No such document");
    }

    private byte[] prescriptionPdf(JsonNode patient, String pin, List<Long> drugIds, LocalDate day) {
        List<String> lines = new ArrayList<>();
        lines.add("Pacjent: " + Shapes.name(patient) + " (" + patient.path("mrn").asText() + ")");
        lines.add("Data wystawienia: " + day);
        lines.add("Kod dostepu: " + pin);
        for (long id : drugIds) {
            ObjectNode drug = data.find("drugs", "id", id);
            if (drug != null) {
                lines.add(drug.path("name").asText() + " " + drug.path("dose").asText() + ", " + drug.path("pack").asText() + " - "
                        + drug.path("dosage").asText());
            }
        }
        return Documents.pdf("E-recepta", lines);
    }

    private static Reply pdfReply(Document document) {
        return Reply.file("application/pdf", document.pdf).header("Content-Disposition", "attachment; filename=\"" + document.name + "\"");
    }

    // ------------------------------------------------------------------ schedules and PFM menu

    private void information() {
        get("api/DoctorSchedule/Schedule", call -> {
            List<Object> entries = new ArrayList<>();
            for (ScheduleEntry entry : schedule(call)) {
                entries.add(entry.shape(data));
            }
            return ClinicData.page(entries, (int) call.qLong("pageNumber", 1) - 1, (int) Math.min(Integer.MAX_VALUE, call.qLong("pageSize", 100)));
        });
        get("api/DoctorSchedule/Filters", call -> {
            // Each list offers the values found in the schedule when every other filter is applied.
            Map<String, Map<Long, String>> lists = new LinkedHashMap<>();
            for (String name : new String[]{"Regions", "Specializations", "Clinics", "Languages", "Doctors"}) {
                lists.put(name, new LinkedHashMap<>());
            }
            for (ScheduleEntry entry : schedule(call, "regionId", "specialityId", "clinicId", "languageId", "doctorId")) {
                JsonNode region = data.region(entry.clinic.path("regionId").asLong());
                JsonNode specialty = data.specialty(entry.block.path("specialtyId").asLong());
                if (entry.matchesAllBut(call, "regionId")) {
                    lists.get("Regions").put(region.path("id").asLong(), region.path("name").asText());
                }
                if (entry.matchesAllBut(call, "specialityId")) {
                    lists.get("Specializations").put(specialty.path("id").asLong(), specialty.path(call.polish() ? "name" : "nameEn").asText());
                }
                if (entry.matchesAllBut(call, "clinicId")) {
                    lists.get("Clinics").put(entry.clinic.path("id").asLong(), entry.clinic.path("publicName").asText());
                }
                if (entry.matchesAllBut(call, "languageId")) {
                    for (long languageId : Json.longs(entry.doctor.path("languageIds"))) {
                        lists.get("Languages").put(languageId, data.language(languageId).path(call.polish() ? "name" : "nameEn").asText());
                    }
                }
                if (entry.matchesAllBut(call, "doctorId")) {
                    lists.get("Doctors").put(entry.doctor.path("id").asLong(), data.doctorName(entry.doctor));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            lists.forEach((name, values) -> {
                List<Object> items = new ArrayList<>();
                values.forEach((id, text) -> items.add(Json.obj("Id", id, "Text", text)));
                out.put(name, items);
            });
            return out;
        });
        get("api/pfm-menu", call -> {
            ObjectNode patient = data.patient(call.mrn());
            long region = patient.path("homeRegionId").asLong();
            boolean en = !call.polish() && !"pl-PL".equalsIgnoreCase(call.q("languageId"));
            List<Object> actions = new ArrayList<>();
            for (JsonNode group : data.list("pfm")) {
                List<Object> children = pfmActions(group.path("children"), patient, region, en);
                if (children.isEmpty() && !group.has("descriptor")) {
                    continue;
                }
                // A group without children is a tile of its own: a PFM page named by its descriptor.
                actions.add(Json.obj("actionCd", group.path("code").asText(), "actionType", "PFM", "label", group.path(en ? "labelEn" : "label").asText(),
                        "tileImageUrl", null, "backgroundColor", "#2E7D32", "headline", group.path(en ? "labelEn" : "label").asText(),
                        "pfmProcessDescriptor", group.path("descriptor").asText(null), "childActionsInfo", group.path(en ? "labelEn" : "label").asText(),
                        "actions", children));
            }
            // The menu's header, shown above the tiles as HTML.
            String header = en ? "<b>How can we help you?</b>" : "<b>W czym możemy pomóc?</b>";
            return Json.obj("actions", actions, "fallbackActions", actions, "mainActionsInfo", header);
        });
        get("api/pfm-menu/isFallback", call -> data.settings().path("pfmFallback").asBoolean());
    }

    /** The menu's actions under a tile: booking (native, with filters), survey modals, calls, links and sub-menus (void). */
    private List<Object> pfmActions(JsonNode list, ObjectNode patient, long region, boolean en) {
        List<Object> out = new ArrayList<>();
        for (JsonNode child : list) {
            JsonNode specialty = data.specialty(child.path("specialtyId").asLong());
            if (specialty != null && specialty.path("pediatric").asBoolean() && ClinicData.age(patient) >= 18) {
                continue;
            }
            String label = child.path(en ? "labelEn" : "label").asText();
            Map<String, Object> action = Json.obj("actionCd", child.path("code").asText(), "actionType", child.path("type").asText(),
                    "label", label, "tileImageUrl", null, "backgroundColor", "#1565C0", "headline", label, "buttonLabel", label,
                    "callPhoneNumber", child.path("phone").asText(null), "linkUrl", child.path("link").asText(null),
                    "childActionsInfo", label, "actions", pfmActions(child.path("children"), patient, region, en),
                    "filters", specialty == null ? null : pfmFilters(region, specialty));
            if (child.has("modal")) {
                // A survey or two-choice modal: its first action books phone advice, the second a visit.
                List<Object> options = new ArrayList<>();
                for (JsonNode option : child.path("modal")) {
                    options.add(Json.obj("actionCd", option.path("code").asText(), "actionType", "native",
                            "label", option.path(en ? "labelEn" : "label").asText(),
                            "filters", pfmFilters(region, data.specialty(option.path("specialtyId").asLong()))));
                }
                action.put("modal", Json.obj("body", label, "actions", options));
            }
            out.add(action);
        }
        return out;
    }

    private static Map<String, Object> pfmFilters(long region, JsonNode specialty) {
        return Json.obj("regionId", region, "bookingTypeId", 2, "specializationId", specialty.path("id").asInt(),
                "serviceId", 0, "clinicId", 0, "languageId", 0, "doctorId", 0, "periodOfTheDay", 0, "search", true,
                "mex", false, "selectedSpecialties", specialty.path("id").asText());
    }

    /** One dated sitting of a doctor's weekly schedule block. */
    private static final class ScheduleEntry {
        static final String[] FILTERS = {"regionId", "specialityId", "clinicId", "languageId", "doctorId"};
        final JsonNode doctor;
        final JsonNode block;
        final JsonNode clinic;
        final LocalDate day;

        ScheduleEntry(JsonNode doctor, JsonNode block, JsonNode clinic, LocalDate day) {
            this.doctor = doctor;
            this.block = block;
            this.clinic = clinic;
            this.day = day;
        }

        long value(String filter) {
            switch (filter) {
                case "regionId":
                    return clinic.path("regionId").asLong();
                case "specialityId":
                    return block.path("specialtyId").asLong();
                case "clinicId":
                    return clinic.path("id").asLong();
                default:
                    return doctor.path("id").asLong();
            }
        }

        /** Whether the entry passes the request's filter of that name (absent = any). */
        boolean matches(Call call, String filter) {
            long wanted = call.qLong(filter, 0);
            if (wanted == 0) {
                return true;
            }
            if (filter.equals("languageId")) {
                return Json.longs(doctor.path("languageIds")).contains(wanted);
            }
            return value(filter) == wanted;
        }

        boolean matchesAllBut(Call call, String own) {
            for (String filter : FILTERS) {
                if (!filter.equals(own) && !matches(call, filter)) {
                    return false;
                }
            }
            return true;
        }

        Map<String, Object> shape(ClinicData data) {
            JsonNode specialty = data.specialty(block.path("specialtyId").asLong());
            JsonNode region = data.region(clinic.path("regionId").asLong());
            List<Object> languages = new ArrayList<>();
            for (long languageId : Json.longs(doctor.path("languageIds"))) {
                languages.add(Json.obj("LanguageId", languageId, "LanguageName", data.language(languageId).path("name").asText()));
            }
            int from = minutes(block.path("from").asText());
            int to = minutes(block.path("to").asText());
            return Json.obj(
                    "Id", block.path("id").asLong() * 100000 + day.getDayOfYear() + day.getYear() % 100 * 1000,
                    "Speciality", Json.list(Json.obj("SpecialityId", specialty.path("id").asLong(), "SpecialityName", specialty.path("name").asText(),
                            "CanBookOnline", true)),
                    "ScheduleDate", Json.epoch(day),
                    "StartTime", from,
                    "EndTime", to,
                    "Doctor", Json.obj("DoctorId", doctor.path("id").asLong(), "FirstName", doctor.path("firstName").asText(),
                            "LastName", doctor.path("lastName").asText(), "CurriculumVitaeUrl", null, "PhoneNo", doctor.path("phone").asText(null),
                            "MobileNo", null, "Languages", languages),
                    "Clinic", Json.obj("Id", clinic.path("id").asLong(), "ClinicName", clinic.path("name").asText(),
                            "ClinicNamePublic", clinic.path("publicName").asText(), "Latitude", clinic.path("lat").asDouble(),
                            "Longitude", clinic.path("lon").asDouble(), "CanBookOnline", true,
                            "Address", Json.obj("Street", clinic.path("street").asText(), "HouseNo", clinic.path("houseNo").asText(),
                                    "ApartmentNo", null, "City", clinic.path("city").asText(), "PostCode", clinic.path("postCode").asText(),
                                    "Country", "Polska")),
                    "RegionId", region == null ? 0 : region.path("id").asLong(),
                    "RegionName", region == null ? null : region.path("name").asText(),
                    "CanBookOnline", true);
        }

        static int minutes(String time) {
            String[] parts = time.split(":");
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        }
    }

    /** The doctors' sittings between startDate and endDate that pass every filter but the ones named. */
    private List<ScheduleEntry> schedule(Call call, String... ignoredFilters) {
        List<String> ignored = java.util.Arrays.asList(ignoredFilters);
        LocalDate from = call.q("startDate") == null ? LocalDate.now() : Json.time(call.q("startDate")).toLocalDate();
        LocalDate to = call.q("endDate") == null ? from.plusDays(30) : Json.time(call.q("endDate")).toLocalDate();
        List<ScheduleEntry> out = new ArrayList<>();
        for (LocalDate day = from; !day.isAfter(to); day = day.plusDays(1)) {
            for (JsonNode doctor : data.list("doctors")) {
                for (JsonNode block : doctor.path("schedule")) {
                    boolean onDay = false;
                    for (JsonNode weekday : block.path("days")) {
                        onDay |= day.getDayOfWeek().name().startsWith(weekday.asText());
                    }
                    JsonNode clinic = data.clinic(block.path("clinicId").asLong());
                    if (!onDay || clinic == null) {
                        continue;
                    }
                    ScheduleEntry entry = new ScheduleEntry(doctor, block, clinic, day);
                    boolean passes = true;
                    for (String filter : ScheduleEntry.FILTERS) {
                        passes &= ignored.contains(filter) || entry.matches(call, filter);
                    }
                    if (passes) {
                        out.add(entry);
                    }
                }
            }
        }
        return out;
    }
}

/*
 * Builds the JSON maps, keyed by the app's model field names, that several stub endpoints return
 * for visits, free slots, referrals, results and prescribed drugs. It reads records through
 * ClinicData and looks up doctors, clinics, specialties, diagnostics and regions by id. Referral,
 * result and drug dates are not stored: each record's day offset is added to today's date, so they
 * stay near the run day. Many fields are fixed values rather than data (ErrorCode 0, GroupId 0,
 * ExtraYN false, ServiceCount 1, VendorTypeCd). A looked-up record that is missing gives null or 0
 * in its fields instead of an error.
 */
package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in clinic server (stub): records of the data file written in the shapes of the app's models that more
 * than one interface returns (appointments, free slots, referrals, results, prescribed drugs), with the
 * models' JSON names.
 */
final class Shapes {

    private Shapes() {
    }

    /** mobile.response.Appointment for a visit (teleconsultations carry their id and date as such). */
    static Map<String, Object> appointment(ClinicData data, JsonNode visit) {
        LocalDateTime start = ClinicData.start(visit);
        JsonNode doctor = data.doctor(visit.path("doctorId").asLong());
        JsonNode clinic = data.clinic(visit.path("clinicId").asLong());
        JsonNode specialty = data.specialty(visit.path("specialtyId").asLong());
        JsonNode diagnostic = visit.hasNonNull("serviceId") ? data.diagnostic(visit.path("serviceId").asLong()) : null;
        JsonNode region = clinic == null ? null : data.region(clinic.path("regionId").asLong());
        boolean tele = visit.path("tele").asBoolean();
        // Whether the visit is still planned drives AllowCancel, ForCancelling and HasExpiredYN,
        // and self check-in is offered only for a planned in-clinic visit on today's date.
        boolean planned = ClinicData.planned(visit);
        String status = visit.path("status").asText();
        Map<String, Object> out = Json.obj(
                "AppointmentId", visit.path("id").asInt(),
                "AppointmentDate", Json.wcf(start.toLocalDate()),
                "StartTime", Json.wcf(start),
                "Duration", visit.path("duration").asInt(),
                "AdHoc", visit.path("adHoc").asBoolean() ? 1 : 0,
                "AllowCancel", planned,
                "AllowGoToBooking", planned,
                "AllowMessage", !planned && "kept".equals(status),
                "AppointmentPrice", price(data, visit),
                "ClinicId", visit.path("clinicId").asInt(),
                "ClinicPublicName", clinic == null ? null : clinic.path("publicName").asText(),
                "ClosedInEMRYN", "kept".equals(status),
                "ConsultationRoomNumber", visit.path("room").asText(null),
                "DMSDocumentId", visit.hasNonNull("documentId") ? visit.path("documentId").asLong() : null,
                "DocActiveYN", doctor != null,
                "DoctorId", visit.path("doctorId").asInt(),
                "DoctorName", data.doctorName(doctor),
                "ExtraYN", false,
                "ForCancelling", planned ? 1 : 0,
                "GroupId", 0,
                "HasExpiredYN", !planned,
                "InternetBookingYN", true,
                "InvitationId", null,
                "InvitationUrl", null,
                "KeptYN", "kept".equals(status),
                "MDConfirmedYN", visit.path("checkedIn").asBoolean(),
                "NotKeptYN", "notkept".equals(status),
                "OHPanelGroupId", 0,
                "RegionId", region == null ? 0 : region.path("id").asInt(),
                "RegionName", region == null ? null : region.path("name").asText(),
                "RegionPublicName", region == null ? null : region.path("name").asText(),
                "SCSysStatusId", 0,
                "ServiceCount", 1,
                "SpecialtyId", diagnostic != null ? 0 : visit.path("specialtyId").asInt(),
                "SpecialtyName", diagnostic != null ? diagnostic.path("name").asText() : specialty == null ? null : specialty.path("name").asText(),
                "SpecialtyName_EN", diagnostic != null ? diagnostic.path("nameEn").asText() : specialty == null ? null : specialty.path("nameEn").asText(),
                "SysChannelName", tele ? "Telefon" : "Wizyta w placówce",
                "SysChannelTypeCd", tele ? "Phone" : "Standard",
                "SysChannelTypeId", tele ? 2 : 1,
                "SysDeliveryContextCd", tele ? "Remote" : "Standard",
                "SysVisitTypeId", specialty == null ? 1 : specialty.path("visitType").asInt(1),
                "VendorTypeCd", "Medicover",
                "SelfCheckInEnabled", planned && !tele && start.toLocalDate().equals(LocalDate.now()),
                "ShowQRCode", clinic != null && clinic.path("qr").asBoolean() && planned && !tele,
                "IsTeleNonShow", false,
                "NonShowForTele", false,
                "TeleconsultationId", tele ? visit.path("id").asLong() : 0,
                "TeleconsultationDate", tele ? Json.wcf(start) : null,
                "ErrorCode", 0,
                "ErrorText", null);
        return out;
    }

    /**
     * A diagnostic service's price takes precedence over the specialty's, and the price is 0 when
     * neither record is found.
     */
    static double price(ClinicData data, JsonNode visit) {
        JsonNode diagnostic = visit.hasNonNull("serviceId") ? data.diagnostic(visit.path("serviceId").asLong()) : null;
        JsonNode priced = diagnostic != null ? diagnostic : data.specialty(visit.path("specialtyId").asLong());
        return priced == null ? 0 : priced.path("price").asDouble();
    }

    /** mobile.response.GetFreeSlotsResponse. */
    static Map<String, Object> slot(ClinicData data, ClinicData.Slot slot, int position) {
        JsonNode region = data.region(slot.clinic.path("regionId").asLong());
        // StartTime and EndTime are minutes since midnight, so a 09:30 start lasting 20 minutes
        // gives 570 and 590.
        int startMinute = slot.start.getHour() * 60 + slot.start.getMinute();
        return Json.obj(
                "AppointmentDate", Json.wcf(slot.start),
                "DateStartTime", Json.wcf(slot.start),
                "ScheduleDate", Json.wcf(slot.start.toLocalDate()),
                "StartTime", startMinute,
                "EndTime", startMinute + slot.minutes,
                "Duration", slot.minutes,
                "ClinicId", slot.clinic.path("id").asLong(),
                "ClinicName", slot.clinic.path("name").asText(),
                "ClinicPublicName", slot.clinic.path("publicName").asText(),
                "ConsultationRoomId", slot.block.path("id").asLong() * 10,
                "DoctorId", slot.doctor.path("id").asLong(),
                "DoctorName", data.doctorName(slot.doctor),
                "DoctorScheduleId", slot.block.path("id").asLong(),
                "HiddenSlot", false,
                "LinkedReferralId", 0,
                "OARule", null,
                "Position", position,
                // A consultation slot carries service id -1 (the app then asks for the consultation's payment info).
                "ServiceId", slot.diagnostic != null ? slot.serviceId() : -1,
                "SpecialtyId", slot.diagnostic != null ? 0 : slot.specialty.path("id").asLong(),
                "SpecialtyName", slot.diagnostic != null ? slot.diagnostic.path("name").asText() : slot.specialty.path("name").asText(),
                "SysVisitTypeId", slot.specialty.path("visitType").asLong(1),
                "SysClinicTypeId", slot.clinic.path("typeId").asInt(),
                "VendorTypeCd", "Medicover",
                "RegionId", region == null ? 0 : region.path("id").asLong(),
                // An ad-hoc block is a walk-in window: the patient is seen by whichever doctor is free.
                "AdHocYN", slot.block.path("adHoc").asBoolean(),
                "ErrorCode", 0,
                "ErrorText", null);
    }

    /** mobile.response.ReferralDetails. */
    static Map<String, Object> referral(ClinicData data, JsonNode referral) {
        JsonNode specialty = data.specialty(referral.path("specialtyId").asLong());
        JsonNode visit = data.visit(referral.path("appointmentId").asLong());
        JsonNode issuer = visit == null ? null : data.clinic(visit.path("clinicId").asLong());
        List<Object> providers = new ArrayList<>();
        for (JsonNode provider : referral.path("providers")) {
            providers.add(Json.obj("ProviderName", provider.path("name").asText(), "Address", provider.path("address").asText(),
                    "PhoneNo", provider.path("phone").asText()));
        }
        LocalDate created = LocalDate.now().plusDays(referral.path("day").asLong());
        LocalDate expires = LocalDate.now().plusDays(referral.path("expireDay").asLong());
        return Json.obj(
                "ReferralId", referral.path("id").asLong(),
                "ReferralNumber", referral.path("number").asInt(),
                "AppointmentId", referral.path("appointmentId").asLong(),
                "CreationDate", Json.wcf(created),
                "ExpirationDate", Json.wcf(expires.atTime(23, 59)),
                "DoctorId", referral.path("doctorId").asLong(),
                "DoctorName", data.doctorName(referral.path("doctorId").asLong()),
                "IssueClinicName", issuer == null ? null : issuer.path("publicName").asText(),
                "ReturnClinicName", issuer == null ? null : issuer.path("publicName").asText(),
                "Notes", referral.path("notes").asText(""),
                "PaidBy", referral.path("paidBy").asText(),
                "ReferralStatus", referral.path("status").asText(),
                "ReferralType", referral.path("type").asText(),
                "ServiceCd", referral.path("serviceCd").asText(),
                "ServiceId", referral.path("serviceId").asLong(),
                "ServiceName", referral.path("serviceName").asText(),
                "SpecialtyId", referral.path("specialtyId").asLong(),
                "SpecialtyName", specialty == null ? null : specialty.path("name").asText(),
                "UrgentYN", referral.path("urgent").asBoolean(),
                "AccessCode", referral.path("accessCode").asText(),
                "Provider", providers,
                "DebugData", null,
                "ErrorCode", 0,
                "ErrorText", null);
    }

    /** mobile.response.PatientFindings (one result). */
    static Map<String, Object> finding(ClinicData data, JsonNode result) {
        JsonNode doctor = data.doctor(result.path("doctorId").asLong());
        JsonNode specialty = data.specialty(result.path("specialtyId").asLong());
        List<Object> services = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (JsonNode service : result.path("services")) {
            names.add(service.path("name").asText());
            services.add(Json.obj("ServiceId", service.path("id").asInt(), "ServiceName", service.path("name").asText(),
                    "ServiceName_EN", service.path("nameEn").asText(),
                    "DMSDocumentIds", Json.list(result.path("documentId").asLong()),
                    "DocumentExternalIds", Json.list(result.path("externalId").asText())));
        }
        return Json.obj(
                "ReferralId", result.path("id").asLong(),
                "ReferralDate", Json.wcf(LocalDate.now().plusDays(result.path("day").asLong())),
                "PublicationDate", Json.wcf(LocalDate.now().plusDays(result.path("publishDay").asLong())),
                "DoctorFirstName", doctor == null ? null : doctor.path("firstName").asText(),
                "DoctorLastName", doctor == null ? null : doctor.path("lastName").asText(),
                "NormalYN", result.path("normal").asBoolean(),
                "ViewedYN", result.path("viewed").asBoolean(),
                "ServiceNames", String.join(", ", names),
                "SpecialtyName", specialty == null ? null : specialty.path("name").asText(),
                "SpecialtyName_EN", specialty == null ? null : specialty.path("nameEn").asText(),
                "DMSDocumentId", result.path("documentId").asLong(),
                "ServiceIds", services,
                "DebugData", null,
                "ErrorCode", 0,
                "ErrorText", null);
    }

    /** EPrescriptionsListResponse.PrescribedDrug (the pd/ API's drug). */
    static Map<String, Object> prescribedDrug(ClinicData data, JsonNode drug) {
        List<Object> pins = new ArrayList<>();
        List<Object> documents = new ArrayList<>();
        long packageId = 0;
        // A drug named in several e-prescriptions collects every document id and pin, but
        // packageId keeps only the last matching prescription's package.
        for (JsonNode prescription : data.list("ePrescriptions")) {
            if (Json.longs(prescription.path("drugIds")).contains(drug.path("id").asLong())) {
                pins.add(Json.obj("dmsDocumentId", prescription.path("dmsDocumentId").asLong(), "pin", prescription.path("pin").asInt()));
                documents.add(prescription.path("dmsDocumentId").asLong());
                packageId = prescription.path("packageId").asLong();
            }
        }
        return Json.obj(
                "prescribedDrugId", drug.path("id").asLong(),
                "eaN13Code", drug.path("ean").asLong(),
                "appointmentId", drug.path("appointmentId").asLong(),
                "unavailableReason", drug.path("available").asBoolean(true) ? null : "Lek niedostępny",
                "isAvailable", drug.path("available").asBoolean(true),
                "dosage", drug.path("dosage").asText(),
                "packName", drug.path("packName").asText(),
                "drugDose", drug.path("dose").asText(),
                "drugId", drug.path("drugId").asLong(),
                "drugName", drug.path("name").asText(),
                "doctorName", data.doctorName(drug.path("doctorId").asLong()),
                "doctorId", drug.path("doctorId").asLong(),
                "prescriptionDate", Json.isoOffset(LocalDate.now().plusDays(drug.path("day").asLong())),
                "drugFormName", drug.path("form").asText(),
                "comment", drug.path("recommendation").asText(""),
                "ePrescriptionDocumentIds", documents,
                "ePrescriptionPackageId", packageId,
                "prescribedBy", drug.path("prescribedBy").asText("doctor"),
                "dmsDocumentsXPins", pins);
    }

    /** The patient's name as "First Last". */
    static String name(JsonNode patient) {
        return patient.path("firstName").asText() + " " + patient.path("lastName").asText();
    }
}

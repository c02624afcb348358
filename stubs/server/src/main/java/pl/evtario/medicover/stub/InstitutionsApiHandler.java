package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in clinic server (stub): InstitutionsApiService, the public clinic finder at "?type=30001&amp;action=…"
 * on the site's root — dictionaries, the clinic list filtered by type, city, consultation, service and
 * distance from a point, and one clinic's details.
 */
public class InstitutionsApiHandler extends ApiHandler {

    public InstitutionsApiHandler(ClinicServer server) {
        super(server);
        get("GetServices", call -> names(call, "institutionServices", "ServiceId", "ServiceName"));
        get("GetLocalizationType", call -> names(call, "clinicTypes", "LocalizationTypeyId", "LocalizationTypeName"));
        get("GetConsultations", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode specialty : data.list("specialties")) {
                out.add(Json.obj("ConsultationId", specialty.path("id").asInt(),
                        "ConsultationName", english(call) ? specialty.path("nameEn").asText() : specialty.path("name").asText()));
            }
            return out;
        });
        get("GetCities", call -> {
            List<Object> out = new ArrayList<>();
            for (JsonNode city : data.list("cities")) {
                out.add(Json.obj("CityId", city.path("id").asInt(), "CityName", city.path("name").asText()));
            }
            return out;
        });
        post("GetMedicAgencyList", call -> {
            int typeId = (int) call.number("AgencyTypeId", 0);
            int cityId = (int) call.number("CityId", 0);
            int consultation = (int) call.number("SpecialtyId", 0);
            int service = (int) call.number("ServiceId", 0);
            double distance = call.field("Distance").asDouble(0);
            double latitude = call.field("Latitude").asDouble(0);
            double longitude = call.field("Longtitude").asDouble(0);
            List<Object> out = new ArrayList<>();
            for (JsonNode clinic : data.list("clinics")) {
                if (typeId > 0 && clinic.path("typeId").asInt() != typeId
                        || cityId > 0 && clinic.path("cityId").asInt() != cityId
                        || consultation > 0 && !Json.longs(clinic.path("consultations")).contains((long) consultation)
                        || service > 0 && !Json.longs(clinic.path("services")).contains((long) service)
                        || distance > 0 && (latitude != 0 || longitude != 0)
                        && km(latitude, longitude, clinic.path("lat").asDouble(), clinic.path("lon").asDouble()) > distance) {
                    continue;
                }
                out.add(Json.obj("Id", clinic.path("id").asInt(), "CisClinicId", clinic.path("id").asInt(),
                        "LocalizationName", clinic.path("publicName").asText(), "City", clinic.path("city").asText(),
                        "District", clinic.path("district").asText(), "LocalizationAddress", address(clinic),
                        "LocalizationLatitude", clinic.path("lat").asDouble(), "LocalizationLongtitude", clinic.path("lon").asDouble()));
            }
            return ClinicData.page(out, (int) call.qLong("page", 1) - 1, (int) call.qLong("pageSize", 0));
        });
        get("GetMedicAgency", call -> {
            JsonNode clinic = data.clinic(call.qLong("agencyId", 0));
            if (clinic == null) {
                throw new Reply.Fault(404, 404, "No such clinic");
            }
            boolean en = english(call);
            List<String> services = new ArrayList<>();
            for (long id : Json.longs(clinic.path("services"))) {
                JsonNode item = data.find("institutionServices", "id", id);
                if (item != null) {
                    services.add(item.path(en ? "nameEn" : "name").asText());
                }
            }
            List<String> consultations = new ArrayList<>();
            for (long id : Json.longs(clinic.path("consultations"))) {
                JsonNode item = data.specialty(id);
                if (item != null) {
                    consultations.add(item.path(en ? "nameEn" : "name").asText());
                }
            }
            JsonNode type = data.find("clinicTypes", "id", clinic.path("typeId").asLong());
            return Json.obj("Id", clinic.path("id").asInt(), "CISClinicId", clinic.path("id").asInt(),
                    "LocalizationName", clinic.path("publicName").asText(), "LocalizationTypeName", type == null ? null : type.path(en ? "nameEn" : "name").asText(),
                    "City", clinic.path("city").asText(), "District", clinic.path("district").asText(),
                    "LocalizationAddress", address(clinic), "Description", clinic.path("description").asText(),
                    "Latitude", clinic.path("lat").asDouble(), "Longtitude", clinic.path("lon").asDouble(),
                    "LocalizationLatitude", clinic.path("lat").asDouble(), "LocalizationLongtitude", clinic.path("lon").asDouble(),
                    "LocalizationPhone1", clinic.path("phone").asText(null), "LocalizationPhone2", clinic.path("phone2").asText(null),
                    "LocalizationFax", clinic.path("fax").asText(null), "LocalizationHomeVisits", clinic.path("homeVisits").asInt(),
                    "LocalizationWorkTime", clinic.path("workTime").asText(), "LocalizationWorkTimeSaturday", clinic.path("workTimeSaturday").asText(),
                    "LocalizationWorkTimeSunday", clinic.path("workTimeSunday").asText(), "LocalizationSpecialHelp", null,
                    "Services", list("services", services), "Specializations", list("specializations", consultations),
                    "AdditionalInformations", null, "Alerts", new ArrayList<>(), "Images", new ArrayList<>(),
                    "DownloadSection", clinic.path("downloadSection").asText(""),
                    "DownloadSectionSaturday", clinic.path("downloadSectionSaturday").asText(""),
                    "DownloadSectionSunday", clinic.path("downloadSectionSunday").asText(""));
        });
    }

    /** The site's HTML list of names, as the details screen shows it. */
    private static String list(String cssClass, List<String> names) {
        StringBuilder out = new StringBuilder("<ul class=\"" + cssClass + "\">");
        for (String name : names) {
            out.append("<li>").append(name).append("</li>");
        }
        return out.append("</ul>").toString();
    }

    private static boolean english(Call call) {
        return call.qLong("languageId", 0) == 1 || !call.polish();
    }

    private List<Object> names(Call call, String list, String idKey, String nameKey) {
        List<Object> out = new ArrayList<>();
        for (JsonNode item : data.list(list)) {
            Map<String, Object> entry = Json.obj(idKey, item.path("id").asInt(), nameKey, item.path(english(call) ? "nameEn" : "name").asText());
            out.add(entry);
        }
        return out;
    }

    static String address(JsonNode clinic) {
        return clinic.path("street").asText() + " " + clinic.path("houseNo").asText() + ", " + clinic.path("postCode").asText()
                + " " + clinic.path("city").asText();
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

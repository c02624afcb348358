package pl.evtario.medicover.stub;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * Stand-in clinic server (stub): AppsApiService (base .../MobileSupportService/Service.svc/) — the service
 * health check the start screen asks for.
 */
public class AppsApiHandler extends ApiHandler {

    public AppsApiHandler(ClinicServer server) {
        super(server);
        openGet("CheckWebserviceHealth/{appId}", call -> {
            JsonNode settings = data.settings();
            boolean available = settings.path("serviceAvailable").asBoolean(true);
            return Json.obj("Available", available,
                    "UnavailableMessage", available ? null : settings.path("unavailableMessage").asText(),
                    "UrlRedirectToMol", settings.path("molUrl").asText(null));
        });
    }
}

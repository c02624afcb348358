package pl.evtario.medicover.stub;

/**
 * Stand-in clinic server (stub): TouchIDApiService on the sign-in host — anemic tokens for a signed-in
 * patient's dependents (/anemictoken) and the devices registered for passwordless sign-in (/devices).
 */
public class TouchIdApiHandler extends ApiHandler {

    public TouchIdApiHandler(ClinicServer server) {
        super(server);
        post("anemictoken", call -> {
            String userName = call.text("UserName");
            long dependent = userName == null ? -1 : Long.parseLong(userName.trim());
            String token = data.issueAnemicToken(call.session().ownerMrn, dependent);
            if (token == null) {
                throw new Reply.Fault(403, 403, "Authorization has been denied for this request.");
            }
            return Json.obj("user_token", token, "token_type", "Bearer");
        });
        post("devices", call -> {
            String uuid = call.form().get("UUID");
            if (uuid == null || uuid.isEmpty()) {
                throw new Reply.Fault(400, 400, "The request is invalid.");
            }
            data.registerDevice(uuid, call.session().ownerMrn);
            return Json.obj("uuid", uuid, "userName", String.valueOf(call.session().ownerMrn), "clientId", "YOUR_CLIENT_ID");
        });
        delete("devices/{uuid}", call -> {
            if (!data.unregisterDevice(call.var("uuid"))) {
                throw new Reply.Fault(404, 404, "Unknown device");
            }
            return Reply.empty(204);
        });
    }
}

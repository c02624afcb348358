/*
 * Mutable nurse-form payload; Lombok @Data generates its accessors, equals, hashCode and toString.
 */
package pl.evtario.medicover.api.medicover.request;

import lombok.Data;

@Data
public class SendNurseFormRequest {

    ContactReasonDescription contactReasonDescription;

    int pccGroupId;

    String phoneNr;

    @Data
    public static class ContactReasonDescription {
    }
}

/*
 * Holds one line of detailed findings parsed from JSON, with Lombok generating the accessors and
 * the project's DateDeserializer converting the two dates.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Data;
import pl.evtario.medicover.utils.DateDeserializer;

@Data
public class DetailedFindings {

    boolean booleanValue;
    @JsonDeserialize(using = DateDeserializer.class)
    Date dateCompleted;
    String integerValue;
    String memoValue;
    boolean normalYN;
    String numericValue;
    String referenceRange;
    long referralDetailId;
    @JsonDeserialize(using = DateDeserializer.class)
    Date serviceDeliveryDate;
    String serviceName;
    String serviceResultName;
    String stringValue;
    String unitOfMeasure;
    /**
     * Needs an explicit key because the JSON name is written with capital DMS, and it is a boxed
     * Long so it can be null when absent.
     */
    @JsonProperty("DMSDocumentId")
    Long dmsDocumentId;

}

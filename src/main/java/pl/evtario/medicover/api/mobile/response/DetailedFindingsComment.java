/*
 * Holds one doctor's comment on an abnormal finding as bound from JSON, with Lombok generating
 * accessors and a custom deserializer parsing the action date.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Data;
import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.LanguageUtils;

@Data
public class DetailedFindingsComment {

    long abnormalActionId;
    String abnormalActionName;
    @JsonDeserialize(using = DateDeserializer.class)
    Date actionDate;
    String comment;
    long doctorId;
    String doctorName;
    String nameEN;
    long referralDoctorCommentId;
    long referralId;

    /**
     * Picks abnormalActionName when the current language is Polish, otherwise nameEN.
     */
    public String getAbnormalActionNameTranslated() {
        return LanguageUtils.isCurrentPL() ? abnormalActionName : nameEN;
    }
}

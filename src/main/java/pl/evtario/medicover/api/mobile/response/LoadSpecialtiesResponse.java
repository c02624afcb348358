/*
 * Holds one specialty record with its error fields, booking flags and paired Polish and English
 * texts. The translated getters choose between each pair using LanguageUtils.isCurrentPL().
 * Equality and hashing depend only on specialtyId.
 */
package pl.evtario.medicover.api.mobile.response;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import pl.evtario.medicover.utils.LanguageUtils;

@Setter
@ToString
public class LoadSpecialtiesResponse {

    /**
     * Shared instance whose names are empty strings rather than null, so
     * getSpacialtyNameTranslated returns "" in either language; its specialtyId stays 0.
     */
    public static final LoadSpecialtiesResponse EMPTY;

    static {
        EMPTY = new LoadSpecialtiesResponse();
        EMPTY.specialtyName = "";
        EMPTY.specialtyName_EN = "";
    }

    @Getter
    private String debugData;
    @Getter
    private int errorCode;
    @Getter
    private String errorText;
    @Getter
    private String availableFor;
    @Getter
    private String defaultFilterDays;
    @Getter
    private String defaultServiceCd;
    @Getter
    private boolean fFSInternetBookingYN;
    @Getter
    private int fFSMaxAppNo;
    @Getter
    private boolean internetBookingYN;
    @Getter
    private int maxAppointmentsInWab;
    @Getter
    private boolean pediatricianYN;
    @Getter
    private boolean reqFirstVisitYN;
    @Getter
    private long specialtyId;
    @Getter
    private String specialtyName;
    @Getter
    private String specialtyName_EN;
    @Getter
    private String webTip;
    @Getter
    private String webTip_EN;

    /**
     * Returns specialtyName when the current language is Polish and specialtyName_EN otherwise,
     * even if the English value is null.
     */
    public String getSpacialtyNameTranslated() {
        return LanguageUtils.isCurrentPL() ? specialtyName : specialtyName_EN;
    }

    public String getWebTipTranslated() {
        return LanguageUtils.isCurrentPL() ? webTip : webTip_EN;
    }

    /**
     * Two responses with the same specialtyId are equal even when every other field differs; null
     * or another type gives false.
     */
    @Override
    public boolean equals(Object compareWith) {
        if (!(compareWith instanceof LoadSpecialtiesResponse)) {
            return false;
        }
        return ((LoadSpecialtiesResponse) compareWith).getSpecialtyId() == specialtyId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits, so records equal by id share a hash; for example, id 5
        // gives 5 because its high word is zero.
        return (int) (specialtyId ^ (specialtyId >>> 32));
    }
}

/*
 * Holds a language record tied to a doctor, with Polish and English names; Lombok @Data bases
 * equality on every field.
 */
package pl.evtario.medicover.api.mobile.response;

import lombok.Data;
import pl.evtario.medicover.utils.LanguageUtils;

@Data
public class LoadLanguagesResponse {

    public static final LoadLanguagesResponse EMPTY = new LoadLanguagesResponse();

    static {
        EMPTY.languageName = "";
        EMPTY.languageName_EN = "";
    }

    String debugData;
    int errorCode;
    String errorText;

    long doctorId;
    String languageCd;
    long languageId;
    String languageName;
    String languageName_EN;

    public String getLanguageNameTranslated(){
        // The English name is used for any current language other than PL.
        return LanguageUtils.isCurrentPL() ? languageName : languageName_EN;
    }
}

package pl.evtario.medicover.api.medicover.response;

import lombok.Data;

import pl.evtario.medicover.utils.LanguageUtils;

/**
 * A treatment plan status, with its name in Polish and in English.
 */
@Data
public class StomatologyPlansStatus {
    int id;
    String name;
    String nameEn;

    /**
     * The language is checked on every call, and there is no fallback to the other name.
     */
    public String getNameTranslated() {
        return LanguageUtils.isCurrentPL() ? name : nameEn;
    }
}

/*
 * Reports the user's chosen language from Settings and maps it to the language codes and ids used
 * for API calls. Only Polish is recognised; any other value is treated as English.
 */
package pl.evtario.medicover.utils;

import pl.evtario.medicover.Settings;

public class LanguageUtils {

    private static final String LANG_PL = "pl";

    /**
     * Set by initLanguageUtils. Every getter dereferences it, so initialisation must come first.
     */
    private static Settings settings;

    public static String getCurrentLanguage(){
        return settings.LOCALE_SELECTED.read();
    }

    public static void initLanguageUtils(Settings _settings)
    {
        settings = _settings;
    }

    public static boolean isCurrentPL()
    {
        // The comparison ignores case, so "PL" also counts as Polish.
        return LANG_PL.toLowerCase().equals(getCurrentLanguage().toLowerCase());
    }

    public static String getApiLangLong()
    {
        if(isCurrentPL())
        {
            return "pl-PL";
        }

        return "en-US";
    }

    public static String getApiLangShort()
    {
        if(isCurrentPL())
        {
            return "pl";
        }

        return "en";
    }

    /**
     * Returns 0 for Polish and 1 for everything else.
     */
    public static int getApiLangId()
    {
        if(isCurrentPL())
        {
            return 0;
        }

        return 1;
    }



}

/*
 * Holds one diagnostic service with Polish and English names and picks the one to show by the
 * current language. Setters are written by hand, and equality rests on serviceId alone.
 */
package pl.evtario.medicover.api.mobile.response;

import lombok.Getter;
import lombok.ToString;
import pl.evtario.medicover.utils.LanguageUtils;

@ToString
@Getter
public class LoadDiagnosticsResponse {

    /**
     * Shared placeholder with both names blank, so its translated name is an empty string in
     * either language; serviceId stays 0.
     */
    public static final LoadDiagnosticsResponse EMPTY = new LoadDiagnosticsResponse();

    static {
        EMPTY.serviceName = "";
        EMPTY.serviceEnglishName = "";
    }


    private long serviceId;
    private String serviceEnglishName;
    private String serviceName;

    public String getServiceNameTranslated(){
        // Gives the Polish name when the current language is PL, and the English name for any
        // other language.
        return LanguageUtils.isCurrentPL() ? serviceName : serviceEnglishName;
    }


    public void setServiceEnglishName(String serviceEnglishName) {
        this.serviceEnglishName = serviceEnglishName;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LoadDiagnosticsResponse)) {
            return false;
        }
        return ((LoadDiagnosticsResponse) o).getServiceId() == serviceId;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(serviceId);
    }
}

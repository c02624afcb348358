/*
 * Reports that personal data loading finished, carrying the GetPersonalDataResponse to
 * subscribers.
 */
package pl.evtario.medicover.events;

import lombok.Setter;
import pl.evtario.medicover.api.mobile.response.GetPersonalDataResponse;

public class LoadingPersonalDataFinished {

    @Setter
    private GetPersonalDataResponse getPersonalDataResponse;

    public LoadingPersonalDataFinished(GetPersonalDataResponse getPersonalDataResponse) {
        this.getPersonalDataResponse = getPersonalDataResponse;
    }

    /**
     * The doubled get in the name comes from the field itself being named getPersonalDataResponse.
     */
    public GetPersonalDataResponse getGetPersonalDataResponse() {
        return getPersonalDataResponse;
    }
}

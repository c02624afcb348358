/*
 * Holds two lists, dictionary items and errors, which Jackson fills and
 * ToCanonicalResponse$$Parcelable reads and assigns directly. Either list may be null. The getters
 * return the stored lists themselves, so changes made through them alter this object.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class ToCanonicalResponse {
    @JsonProperty("dictionaryItems")
    ArrayList<AppointmentGetSynchronizedResponse.TypeModel> dictionaryItems;
    @JsonProperty("errors")
    ArrayList<AppointmentGetSynchronizedResponse.ErrorModel> errors;

    @JsonProperty("dictionaryItems")
    public void setDictionaryItems(ArrayList<AppointmentGetSynchronizedResponse.TypeModel> dictionaryItems) {
        this.dictionaryItems = dictionaryItems;
    }

    @JsonProperty("errors")
    public void setErrors(ArrayList<AppointmentGetSynchronizedResponse.ErrorModel> errors) {
        this.errors = errors;
    }

    public ArrayList<AppointmentGetSynchronizedResponse.TypeModel> getDictionaryItems() {
        return this.dictionaryItems;
    }

    public ArrayList<AppointmentGetSynchronizedResponse.ErrorModel> getErrors() {
        return this.errors;
    }
}

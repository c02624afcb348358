/*
 * Holds the contact-form options parsed from JSON: a list of form types and three lists of areas,
 * where each area carries the id of the form type it belongs to, and getAreaByType picks the area
 * list that matches a chosen type.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

@Data
public class ContactFormData {

    @JsonProperty("contactFormType")
    List<Type> contactFormType;

    @JsonProperty("careOfferArea")
    List<Area> careOfferArea;

    @JsonProperty("onlineServicesArea")
    List<Area> onlineServicesArea;

    @JsonProperty("serviceArea")
    List<Area> serviceArea;

    /**
     * Area inherits id, name and displayName from Type and adds the id of its owning form type
     * plus its agreement codes.
     */
    @Data
    public static class Area extends Type {

        @JsonProperty("contactFromTypeId")
        int contactFromTypeId;

        @JsonProperty("requiredAgreementCodes")
        String[] requiredAgreementCodes;
    }

    @Data
    public static class Type {

        @JsonProperty("id")
        int id;

        @JsonProperty("name")
        String name;

        @JsonProperty("displayName")
        String displayName;

    }

    public List<Type> getContactFormType() {
        return contactFormType;
    }

    public List<Area> getCareOfferArea() {
        return careOfferArea;
    }

    public List<Area> getOnlineServicesArea() {
        return onlineServicesArea;
    }

    public List<Area> getServiceArea() {
        return serviceArea;
    }

    /**
     * Compares the type id with the first element of each list, in the order care offer, online
     * services, service, and returns the first list that matches, or null when none does; an empty
     * or null list reached in that order throws before the later lists are checked.
     */
    public List<Area> getAreaByType(Type type) {
        if (type.getId() == careOfferArea.get(0).getContactFromTypeId()) {
            return careOfferArea;
        } else if (type.getId() == onlineServicesArea.get(0).getContactFromTypeId()) {
            return onlineServicesArea;
        } else if (type.getId() == serviceArea.get(0).getContactFromTypeId()) {
            return serviceArea;
        }
        return null;
    }
}

/*
 * Data model for an action item in an API response, filled by Jackson through the annotated
 * setters and read through plain getters. An action can nest further actions, both directly and
 * inside a Modal, so the tree can be any depth. Filters carries the search parameters attached to
 * an action. Action, Modal and Filters all implement Serializable, which lets the Modal parcel
 * wrapper write each nested Action with writeSerializable. Any type added as a field must also be
 * serializable, or that write fails.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;

/**
 * There is no explicit constructor, so Jackson creates the object through the implicit no-argument
 * constructor and then calls the setters.
 */
public class Action implements Serializable {

    @JsonProperty("actionCd")
    String actionCd;
    @JsonProperty("actionType")
    String actionType;
    @JsonProperty("label")
    String label;
    @JsonProperty("tileImageUrl")
    String tileImageUrl;
    @JsonProperty("backgroundColor")
    String backgroundColor;
    @JsonProperty("pfmProcessDescriptor")
    String pfmProcessDescriptor;
    @JsonProperty("callPhoneNumber")
    String callPhoneNumber;
    @JsonProperty("headline")
    String headline;
    @JsonProperty("buttonLabel")
    String buttonLabel;
    @JsonProperty("tip")
    String tip;
    @JsonProperty("childActionsInfo")
    String childActionsInfo;
    /**
     * Modal holds its own list of Action objects, so serializing an Action recurses through both
     * this field and actions.
     */
    @JsonProperty("modal")
    Modal modal;
    /**
     * Child actions, left null when the key is absent from the JSON, so callers must check before
     * iterating.
     */
    @JsonProperty("actions")
    List<Action> actions;
    @JsonProperty("linkUrl")
    String linkUrl;
    @JsonProperty("filters")
    Filters filters;

    /**
     * Setters only store the value; Jackson calls them with whatever the JSON holds, including
     * null.
     */
    @JsonProperty("actionCd")
    public void setActionCd(String actionCd) {
        this.actionCd = actionCd;
    }

    @JsonProperty("actionType")
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    @JsonProperty("actions")
    public void setActions(List<Action> actions) {
        this.actions = actions;
    }

    @JsonProperty("backgroundColor")
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @JsonProperty("buttonLabel")
    public void setButtonLabel(String buttonLabel) {
        this.buttonLabel = buttonLabel;
    }

    @JsonProperty("callPhoneNumber")
    public void setCallPhoneNumber(String callPhoneNumber) {
        this.callPhoneNumber = callPhoneNumber;
    }

    @JsonProperty("childActionsInfo")
    public void setChildActionsInfo(String childActionsInfo) {
        this.childActionsInfo = childActionsInfo;
    }

    @JsonProperty("filters")
    public void setFilters(Filters filters) {
        this.filters = filters;
    }

    @JsonProperty("headline")
    public void setHeadline(String headline) {
        this.headline = headline;
    }

    @JsonProperty("label")
    public void setLabel(String label) {
        this.label = label;
    }

    @JsonProperty("linkUrl")
    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    @JsonProperty("modal")
    public void setModal(Modal modal) {
        this.modal = modal;
    }

    @JsonProperty("pfmProcessDescriptor")
    public void setPfmProcessDescriptor(String pfmProcessDescriptor) {
        this.pfmProcessDescriptor = pfmProcessDescriptor;
    }

    @JsonProperty("tileImageUrl")
    public void setTileImageUrl(String tileImageUrl) {
        this.tileImageUrl = tileImageUrl;
    }

    @JsonProperty("tip")
    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * Getters return the stored references directly, so a caller that changes the returned list
     * changes this action.
     */
    public String getActionCd() {
        return actionCd;
    }

    public String getActionType() {
        return actionType;
    }

    public String getLabel() {
        return label;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getTileImageUrl() {
        return tileImageUrl;
    }

    public String getPfmProcessDescriptor() {
        return pfmProcessDescriptor;
    }

    public String getCallPhoneNumber() {
        return callPhoneNumber;
    }

    public String getHeadline() {
        return headline;
    }

    public String getButtonLabel() {
        return buttonLabel;
    }

    public String getTip() {
        return tip;
    }

    public List<Action> getActions() {
        return actions;
    }

    public String getChildActionsInfo() {
        return childActionsInfo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public Filters getFilters() {
        return filters;
    }

    public Modal getModal() {
        return modal;
    }

    @Parcel
    public static class Modal implements Serializable{
        @JsonProperty("body")
        String body;
        /**
         * Nested actions; the parcel wrapper keeps null distinct from an empty list.
         */
        @JsonProperty("actions")
        List<Action> actions;

        @JsonProperty("actions")
        public void setActions(List<Action> actions) {
            this.actions = actions;
        }

        @JsonProperty("body")
        public void setBody(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }

        /**
         * Returns the list itself or null. Modal has no explicit constructor, so both Jackson and
         * the parcel reader use the implicit no-argument one.
         */
        public List<Action> getActions() {
            return actions;
        }
    }

    /**
     * Filters is not marked for Parceler; it crosses a Parcel only inside a serialized Action.
     */
    public static class Filters implements Serializable{
        /**
         * The ids are primitives, so a key missing from the JSON leaves 0, which cannot be told
         * apart from a real id of 0.
         */
        @JsonProperty("regionId")
        int regionId;
        @JsonProperty("bookingTypeId")
        int bookingTypeId;
        @JsonProperty("specializationId")
        int specializationId;
        @JsonProperty("serviceId")
        int serviceId;
        @JsonProperty("clinicId")
        int clinicId;
        @JsonProperty("languageId")
        int languageId;
        @JsonProperty("doctorId")
        int doctorId;
        /**
         * Parsed by the project's DateDeserializer instead of Jackson's default date handling; a
         * missing key leaves null.
         */
        @JsonProperty("searchSince")
        @JsonDeserialize(using = DateDeserializer.class)
        Date searchSince;
        @JsonProperty("periodOfTheDay")
        int periodOfTheDay;
        /**
         * search and mex default to false when absent, and their getters use the is prefix.
         */
        @JsonProperty("search")
        boolean search;
        @JsonProperty("chatBaseName")
        String chatBaseName;
        @JsonProperty("mex")
        boolean mex;
        /**
         * Kept as one string, not a list, exactly as the JSON gives it.
         */
        @JsonProperty("selectedSpecialties")
        String selectedSpecialties;

        /**
         * Setters take primitives, so Jackson's default settings coerce a JSON null for an int or
         * boolean key to 0 or false, or reject it if primitive nulls are configured to fail.
         */
        @JsonProperty("bookingTypeId")
        public void setBookingTypeId(int bookingTypeId) {
            this.bookingTypeId = bookingTypeId;
        }

        @JsonProperty("chatBaseName")
        public void setChatBaseName(String chatBaseName) {
            this.chatBaseName = chatBaseName;
        }

        @JsonProperty("clinicId")
        public void setClinicId(int clinicId) {
            this.clinicId = clinicId;
        }

        @JsonProperty("doctorId")
        public void setDoctorId(int doctorId) {
            this.doctorId = doctorId;
        }

        @JsonProperty("languageId")
        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        @JsonProperty("mex")
        public void setMex(boolean mex) {
            this.mex = mex;
        }

        @JsonProperty("periodOfTheDay")
        public void setPeriodOfTheDay(int periodOfTheDay) {
            this.periodOfTheDay = periodOfTheDay;
        }

        @JsonProperty("regionId")
        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        @JsonProperty("search")
        public void setSearch(boolean search) {
            this.search = search;
        }

        @JsonProperty("searchSince")
        public void setSearchSince(Date searchSince) {
            this.searchSince = searchSince;
        }

        @JsonProperty("selectedSpecialties")
        public void setSelectedSpecialties(String selectedSpecialties) {
            this.selectedSpecialties = selectedSpecialties;
        }

        @JsonProperty("serviceId")
        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        @JsonProperty("specializationId")
        public void setSpecializationId(int specializationId) {
            this.specializationId = specializationId;
        }

        public int getRegionId() {
            return regionId;
        }

        public int getBookingTypeId() {
            return bookingTypeId;
        }

        public int getSpecializationId() {
            return specializationId;
        }

        public int getServiceId() {
            return serviceId;
        }

        public int getClinicId() {
            return clinicId;
        }

        public int getLanguageId() {
            return languageId;
        }

        public int getDoctorId() {
            return doctorId;
        }

        public Date getSearchSince() {
            return searchSince;
        }

        public int getPeriodOfTheDay() {
            return periodOfTheDay;
        }

        public boolean isSearch() {
            return search;
        }

        public String getChatBaseName() {
            return chatBaseName;
        }

        public boolean isMex() {
            return mex;
        }

        public String getSelectedSpecialties() {
            return selectedSpecialties;
        }
    }
}

/*
 * Models the response describing a selected group: a group name, a speciality id and ordered
 * sections of setting entries, with optional nested subsections. Each setting can carry button
 * settings, which in turn hold specialty lists. Jackson maps the JSON keys named in the
 * JsonProperty annotations onto the fields. Lombok's Data annotation adds accessors, equals,
 * hashCode and toString. The Parcel annotation pairs each class with the wrapper classes in this
 * package. Those wrappers read and write the package-private fields directly, so a field added
 * here also needs matching write and read steps in its wrapper.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Data;

import org.parceler.Parcel;

/**
 * The root object. Its own fields are declared after the nested types, and the wrapper writes them
 * as groupName, telemedicineSpecialityId, sections.
 */
@Data
@Parcel
public class GetSelectedGroupResponse {
    /**
     * Describes a set of buttons for one setting entry, holding main, first and second button
     * texts, flags and two specialty lists.
     */
    @Data
    @Parcel
    public static class ButtonSetting {
        @JsonProperty("buttonName")
        String buttonName;
        @JsonProperty("specialties")
        List<ButtonSpecialty> specialties;
        @JsonProperty("isChat")
        boolean isChat;
        @JsonProperty("isCovidSurvey")
        boolean isCovidSurvey;
        @JsonProperty("buttonType")
        String buttonType;
        @JsonProperty("isInfectiousSurvey")
        boolean isInfectiousSurvey;
        @JsonProperty("mainButtonName")
        String mainButtonName;
        @JsonProperty("firstButtonName")
        String firstButtonName;
        @JsonProperty("firstButtonDescription")
        String firstButtonDescription;
        @JsonProperty("firstButtonType")
        String firstButtonType;
        @JsonProperty("firstButtonTitle")
        String firstButtonTitle;
        @JsonProperty("firstButtonIsInfectiousSurvey")
        boolean firstButtonIsInfectiousSurvey;
        @JsonProperty("secondButtonName")
        String secondButtonName;
        @JsonProperty("secondButtonDescription")
        String secondButtonDescription;
        @JsonProperty("secondButtonType")
        String secondButtonType;
        @JsonProperty("secondButtonTitle")
        String secondButtonTitle;
        @JsonProperty("secondButtonIsInfectiousSurvey")
        boolean secondButtonIsInfectiousSurvey;
        @JsonProperty("modalSpecialties")
        List<GetSelectedGroupResponse.ModalSpeciality> modalSpecialties;
        @JsonProperty("url")
        String url;
        /**
         * Declared as int here, while the root uses long and SectionSetting uses a nullable Long.
         * Each wrapper reads this id at the width declared for its own class.
         */
        @JsonProperty("telemedicineSpecialityId")
        int telemedicineSpecialityId;
    }

    @Data
    @Parcel
    public static class ButtonSpecialty {
        @JsonProperty("cisSpecId")
        String cisSpecId;
    }

    /**
     * SubSection has the same fields as Section, and its subSections list lets the structure nest
     * to any depth.
     */
    @Data
    @Parcel
    public static class SubSection {
        @JsonProperty("name")
        String name;
        @JsonProperty("order")
        int order;
        @JsonProperty("sectionSettings")
        List<GetSelectedGroupResponse.SectionSetting> sectionSettings;
        @JsonProperty("sectionTypeId")
        int sectionTypeId;
        /**
         * A self-referencing list. Its wrapper writes and reads it recursively, depth-first.
         */
        @JsonProperty("subSections")
        List<SubSection> subSections;
    }

    @Data
    @Parcel
    public static class SectionSetting {
        @JsonProperty("title")
        String title;
        @JsonProperty("optionName")
        String optionName;
        @JsonProperty("description")
        String description;
        @JsonProperty("isActive")
        boolean isActive;
        @JsonProperty("telephoneNumber")
        String telephoneNumber;
        @JsonProperty("order")
        int order;
        /**
         * A boxed Long so that the JSON can leave it absent. The wrapper writes a presence marker
         * before the value and restores null when the marker is negative.
         */
        @JsonProperty("telemedicineSpecialityId")
        Long telemedicineSpecialityId;
        @JsonProperty("medicalProblemTypeId")
        int medicalProblemTypeId;
        @JsonProperty("buttonSettings")
        List<GetSelectedGroupResponse.ButtonSetting> buttonSettings;
        @JsonProperty("tooltip")
        String tooltip;
        @JsonProperty("isTooltipEnabled")
        boolean isTooltipEnabled;
        /**
         * This field has no JsonProperty annotation, unlike its neighbours, but it is still
         * written to and read from the parcel.
         */
        String chatBaseName;
        @JsonProperty("badge")
        String badge;
        /**
         * Nullable for the same reason as telemedicineSpecialityId, and parcelled with the same
         * marker scheme.
         */
        @JsonProperty("badgeColor")
        Integer badgeColor;
        @JsonProperty("isBadgeEnabled")
        boolean isBadgeEnabled;
    }

    /**
     * Pairs a specialty list with a flag, isFirstButtonSpecialty. Each ButtonSetting holds a list
     * of these.
     */
    @Data
    @Parcel
    public static class ModalSpeciality {
        @JsonProperty("isFirstButtonSpecialty")
        boolean isFirstButtonSpecialty;
        @JsonProperty("specialties")
        List<ButtonSpecialty> specialties;
    }

    @JsonProperty("groupName")
    String groupName;
    @JsonProperty("sections")
    List<Section> sections;
    /**
     * A primitive long, so a missing JSON value stays at 0 rather than null. The wrapper writes it
     * with writeLong.
     */
    @JsonProperty("telemedicineSpecialityId")
    long telemedicineSpecialityId;

    /**
     * Top-level section. It has the same fields as SubSection, but it is a separate type with its
     * own wrapper.
     */
    @Data
    @Parcel
    public static class Section {
        @JsonProperty("name")
        String name;
        @JsonProperty("order")
        int order;
        @JsonProperty("sectionSettings")
        List<SectionSetting> sectionSettings;
        @JsonProperty("sectionTypeId")
        int sectionTypeId;
        @JsonProperty("subSections")
        List<SubSection> subSections;
    }
}

/*
 * Jackson fills five private fields from the JSON keys SpecialtyGroupId, SpecialtyId,
 * SpecialtyName, SpecialtyNameEn and SpecialtyRank through annotated setters, and plain getters
 * expose them. The @Parcel annotation lets the companion Parcelable copy the same fields by
 * reflection, so their names must stay in step with the strings used there.
 */
package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.LanguageUtils;

@Parcel
public class SpecialtyForBeacon {

    @JsonProperty("SpecialtyGroupId")
    private Long specialtyGroupId;
    @JsonProperty("SpecialtyId")
    private Long specialtyId;
    @JsonProperty("SpecialtyName")
    private String specialtyName;
    @JsonProperty("SpecialtyNameEn")
    private String specialtyNameEn;
    @JsonProperty("SpecialtyRank")
    private Long specialtyRank;

    @JsonProperty("SpecialtyGroupId")
    public void setSpecialtyGroupId(Long specialtyGroupId) {
        this.specialtyGroupId = specialtyGroupId;
    }

    @JsonProperty("SpecialtyId")
    public void setSpecialtyId(Long specialtyId) {
        this.specialtyId = specialtyId;
    }

    @JsonProperty("SpecialtyName")
    public void setSpecialtyName(String specialtyName) {
        this.specialtyName = specialtyName;
    }

    @JsonProperty("SpecialtyNameEn")
    public void setSpecialtyNameEn(String specialtyNameEn) {
        this.specialtyNameEn = specialtyNameEn;
    }

    @JsonProperty("SpecialtyRank")
    public void setSpecialtyRank(Long specialtyRank) {
        this.specialtyRank = specialtyRank;
    }

    public Long getSpecialtyGroupId() {
        return specialtyGroupId;
    }

    public Long getSpecialtyId() {
        return specialtyId;
    }

    public String getSpecialtyName() {
        return specialtyName;
    }

    public String getSpecialtyNameEn() {
        return specialtyNameEn;
    }

    public Long getSpecialtyRank() {
        return specialtyRank;
    }

    /**
     * Returns the Polish name when LanguageUtils reports Polish as current, otherwise the English
     * name. Either field may be null, and there is no fallback to the other.
     */
    public String specialtyNameTranslated(){
        return (LanguageUtils.isCurrentPL()) ? specialtyName : specialtyNameEn;
    }
}

/*
 * Holds a survey status: whether a survey was recently answered, whether the answer was positive,
 * and for how many hours it stays valid. Jackson fills the fields under the keys named in
 * @JsonProperty. SurveyStatusResponse$$Parcelable creates instances with the no-argument
 * constructor and assigns the package-private fields directly.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.parceler.Parcel;

@Parcel
public class SurveyStatusResponse {

    @JsonProperty("surveyRecentlyAnswered")
    boolean surveyRecentlyAnswered;
    @JsonProperty("surveyResponsePositive")
    boolean surveyResponsePositive;
    @JsonProperty("surveyValidityInHours")
    int surveyValidityInHours;

    public SurveyStatusResponse() {
    }

    /**
     * equals calls this on the other object, so a subclass that overrides it to refuse this type
     * keeps equality symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SurveyStatusResponse;
    }

    /**
     * Two objects are equal when the other one accepts this class through canEqual and all three
     * fields match.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SurveyStatusResponse)) return false;
        SurveyStatusResponse other = (SurveyStatusResponse) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.isSurveyRecentlyAnswered() != other.isSurveyRecentlyAnswered()) return false;
        if (this.isSurveyResponsePositive() != other.isSurveyResponsePositive()) return false;
        return this.getSurveyValidityInHours() == other.getSurveyValidityInHours();
    }

    /**
     * Folds each field in with multiplier 59, counting a boolean as 79 for true and 97 for false.
     * For true, false and 24 the result is ((1*59+79)*59+97)*59+24 = 486125. It uses the same
     * three fields as equals, so equal objects hash alike.
     */
    public int hashCode() {
        int result = 1;
        result = result * 59 + (this.isSurveyRecentlyAnswered() ? 79 : 97);
        result = result * 59 + (this.isSurveyResponsePositive() ? 79 : 97);
        result = result * 59 + this.getSurveyValidityInHours();
        return result;
    }

    @JsonProperty("surveyRecentlyAnswered")
    public void setSurveyRecentlyAnswered(boolean surveyRecentlyAnswered) {
        this.surveyRecentlyAnswered = surveyRecentlyAnswered;
    }

    @JsonProperty("surveyResponsePositive")
    public void setSurveyResponsePositive(boolean surveyResponsePositive) {
        this.surveyResponsePositive = surveyResponsePositive;
    }

    @JsonProperty("surveyValidityInHours")
    public void setSurveyValidityInHours(int surveyValidityInHours) {
        this.surveyValidityInHours = surveyValidityInHours;
    }

    public String toString() {
        return "SurveyStatusResponse(surveyRecentlyAnswered=" + this.isSurveyRecentlyAnswered() + ", surveyResponsePositive=" + this.isSurveyResponsePositive() + ", surveyValidityInHours=" + this.getSurveyValidityInHours() + ")";
    }

    public boolean isSurveyRecentlyAnswered() {
        return this.surveyRecentlyAnswered;
    }

    public boolean isSurveyResponsePositive() {
        return this.surveyResponsePositive;
    }

    public int getSurveyValidityInHours() {
        return this.surveyValidityInHours;
    }
}

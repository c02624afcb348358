/*
 * Holds one benefit plan of a patient as read from JSON; Jackson sets each field through its
 * annotated setter, and Lombok's @Getter adds a getter per field. Unlike the @Data classes nearby,
 * it gets no equals, hashCode or toString, so instances compare by identity.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;

@Getter
public class PatientBenefitPlan {
    @JsonProperty("benefitPlanCd")
    String benefitPlanCd;

    /**
     * benefitPlanId and memberId are primitive ints, so they stay 0 when their keys are absent.
     */
    @JsonProperty("benefitPlanId")
    int benefitPlanId;

    @JsonProperty("benefitPlanName")
    String benefitPlanName;

    @JsonProperty("benefitPlanPublicName")
    String benefitPlanPublicName;

    @JsonProperty("companyName")
    String companyName;

    @JsonProperty("memberId")
    int memberId;

    @JsonProperty("benefitPlanCd")
    public void setBenefitPlanCd(String benefitPlanCd) {
        this.benefitPlanCd = benefitPlanCd;
    }

    @JsonProperty("benefitPlanId")
    public void setBenefitPlanId(int benefitPlanId) {
        this.benefitPlanId = benefitPlanId;
    }

    @JsonProperty("benefitPlanName")
    public void setBenefitPlanName(String benefitPlanName) {
        this.benefitPlanName = benefitPlanName;
    }

    @JsonProperty("benefitPlanPublicName")
    public void setBenefitPlanPublicName(String benefitPlanPublicName) {
        this.benefitPlanPublicName = benefitPlanPublicName;
    }

    @JsonProperty("companyName")
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    @JsonProperty("memberId")
    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }
}

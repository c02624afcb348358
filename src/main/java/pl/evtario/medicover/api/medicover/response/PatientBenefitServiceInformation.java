/*
 * Carries details for one service id, split into limit status, payment details and a list of other
 * notes. Each part is a nested class bound by Jackson to the keys named on its fields and setters.
 * Getters return the stored references unchanged, so a missing key leaves an object field or the
 * list null and serviceId zero. Callers must check for null before reading nested values.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PatientBenefitServiceInformation
{
    @JsonProperty("limitInfo")
    LimitInfo limitInfo;

    /**
     * This part is a list, unlike limitInfo and paymentInfo, because the key holds any number of
     * type and message pairs. Nothing here checks its size or whether its elements are null.
     */
    @JsonProperty("otherInfo")
    List<OtherInfo> otherInfo;

    @JsonProperty("paymentInfo")
    PaymentInfo paymentInfo;

    /**
     * The int default of zero is what remains if the JSON has no serviceId key.
     */
    @JsonProperty("serviceId")
    int serviceId;

    @JsonProperty("limitInfo")
    public void setLimitInfo(LimitInfo limitInfo) {
        this.limitInfo = limitInfo;
    }

    @JsonProperty("otherInfo")
    public void setOtherInfo(List<OtherInfo> otherInfo) {
        this.otherInfo = otherInfo;
    }

    @JsonProperty("paymentInfo")
    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    @JsonProperty("serviceId")
    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public LimitInfo getLimitInfo() {
        return limitInfo;
    }

    public List<OtherInfo> getOtherInfo() {
        return otherInfo;
    }

    public int getServiceId() {
        return serviceId;
    }


    /**
     * Limit status for the service: whether the limit is used, plus a main message and an
     * additional message.
     */
    public static class LimitInfo
    {
        @JsonProperty("additionalMessage")
        String additionalMessage;

        @JsonProperty("isLimitUsed")
        boolean isLimitUsed;

        @JsonProperty("message")
        String message;

        @JsonProperty("additionalMessage")
        public void setAdditionalMessage(String additionalMessage) {
            this.additionalMessage = additionalMessage;
        }

        /**
         * The setter is named setLimitUsed, so this annotation is what binds it to the JSON key
         * isLimitUsed rather than the name limitUsed that Jackson would derive.
         */
        @JsonProperty("isLimitUsed")
        public void setLimitUsed(boolean isLimitUsed) {
            this.isLimitUsed = isLimitUsed;
        }

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public String getAdditionalMessage() {
            return additionalMessage;
        }

        public boolean isLimitUsed() {
            return isLimitUsed;
        }
    }

    /**
     * Payment details: a message and a payment level. The level is held as a plain string and is
     * not checked against any set of values.
     */
    public static class PaymentInfo
    {
        @JsonProperty("message")
        String message;

        @JsonProperty("paymentLevel")
        String paymentLevel;

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }

        @JsonProperty("paymentLevel")
        public void setPaymentLevel(String paymentLevel) {
            this.paymentLevel = paymentLevel;
        }

        public String getMessage() {
            return message;
        }

        public String getPaymentLevel() {
            return paymentLevel;
        }
    }

    /**
     * One extra note, made of a type label and its message, both strings.
     */
    public static class OtherInfo
    {
        @JsonProperty("message")
        String message;

        @JsonProperty("type")
        String type;

        @JsonProperty("message")
        public void setMessage(String message) {
            this.message = message;
        }

        @JsonProperty("type")
        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public String getMessage() {
            return message;
        }
    }

}

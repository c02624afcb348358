/*
 * Carries a password change: the old password, the new one, its confirmation and a ticket id.
 * Jackson serializes them under the capitalized keys named in @JsonProperty. Nothing here checks
 * that NewPassword and ConfirmPassword match or that any field is set, so values go out as given.
 * Instances come from builder() and can be adjusted later with the setters.
 */
package pl.evtario.medicover.api.mobile.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ChangePasswordRequest {
    @JsonProperty("ConfirmPassword")
    String confirmPassword;
    @JsonProperty("NewPassword")
    String newPassword;
    @JsonProperty("OldPassword")
    String oldPassword;
    @JsonProperty("TicketId")
    String ticketId;

    @JsonProperty("ConfirmPassword")
    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    @JsonProperty("NewPassword")
    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    @JsonProperty("OldPassword")
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @JsonProperty("TicketId")
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * All four parameters are strings, so argument order matters. confirmPassword comes first and
     * oldPassword third, the same order as the fields, and build follows it.
     */
    ChangePasswordRequest(String confirmPassword, String newPassword, String oldPassword, String ticketId) {
        this.confirmPassword = confirmPassword;
        this.newPassword = newPassword;
        this.oldPassword = oldPassword;
        this.ticketId = ticketId;
    }

    public static ChangePasswordRequestBuilder builder() {
        return new ChangePasswordRequestBuilder();
    }

    public String getConfirmPassword() {
        return this.confirmPassword;
    }

    public String getNewPassword() {
        return this.newPassword;
    }

    public String getOldPassword() {
        return this.oldPassword;
    }

    public String getTicketId() {
        return this.ticketId;
    }

    /**
     * Each value starts as null and stays null unless its method is called. build requires none of
     * them.
     */
    public static class ChangePasswordRequestBuilder {
        private String confirmPassword;
        private String newPassword;
        private String oldPassword;
        private String ticketId;

        ChangePasswordRequestBuilder() {
        }

        /**
         * Returns a new request each time, built from the current builder values, so later builder
         * calls leave earlier requests unchanged.
         */
        public ChangePasswordRequest build() {
            return new ChangePasswordRequest(this.confirmPassword, this.newPassword, this.oldPassword, this.ticketId);
        }

        @JsonProperty("ConfirmPassword")
        public ChangePasswordRequest.ChangePasswordRequestBuilder confirmPassword(String confirmPassword) {
            this.confirmPassword = confirmPassword;
            return this;
        }

        @JsonProperty("NewPassword")
        public ChangePasswordRequest.ChangePasswordRequestBuilder newPassword(String newPassword) {
            this.newPassword = newPassword;
            return this;
        }

        @JsonProperty("OldPassword")
        public ChangePasswordRequest.ChangePasswordRequestBuilder oldPassword(String oldPassword) {
            this.oldPassword = oldPassword;
            return this;
        }

        @JsonProperty("TicketId")
        public ChangePasswordRequest.ChangePasswordRequestBuilder ticketId(String ticketId) {
            this.ticketId = ticketId;
            return this;
        }

        public String toString() {
            return "ChangePasswordRequest.ChangePasswordRequestBuilder(confirmPassword=" + this.confirmPassword + ", newPassword=" + this.newPassword + ", oldPassword=" + this.oldPassword + ", ticketId=" + this.ticketId + ")";
        }
    }
}

/*
 * Carries the login payload read from JSON: Jackson maps each key to a setter, and the rest of the
 * program reads the values back through the getters. Most keys bind through setter names, since
 * only unique_name carries an explicit @JsonProperty.
 */
package pl.evtario.medicover.api.medicover.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

public class LoginResponse {
    String aud;
    Date exp;
    boolean isMediPartner;
    String iss;
    int nameId;
    String personId;
    String sec_ticketId;
    String ticketId;

    public void setAud(String aud) {
        this.aud = aud;
    }

    public void setExp(Date exp) {
        this.exp = exp;
    }

    public void setIss(String iss) {
        this.iss = iss;
    }

    /**
     * Jackson derives the key "mediPartner" from this setter's name, not the field name
     * isMediPartner.
     */
    public void setMediPartner(boolean mediPartner) {
        isMediPartner = mediPartner;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    /**
     * The underscore is kept in the setter name, so the JSON key it binds is sec_ticketId.
     */
    public void setSec_ticketId(String sec_ticketId) {
        this.sec_ticketId = sec_ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public int getNameId() {
        return nameId;
    }

    /**
     * Filled from the unique_name key, separately from nameId, which binds through setNameId.
     */
    @JsonProperty("unique_name")
    int uniqueName;

    @JsonProperty("unique_name")
    public void setUniqueName(int uniqueName) {
        this.uniqueName = uniqueName;
    }

    public int getUniqueName() {
        return uniqueName;
    }

    public String getPersonId() {
        return personId;
    }

    public String getIss() {
        return iss;
    }

    public String getTicketId() {
        return ticketId;
    }

    public String getSec_ticketId() {
        return sec_ticketId;
    }

    public String getAud() {
        return aud;
    }

    public Date getExp() {
        return exp;
    }

    public boolean isMediPartner() {
        return isMediPartner;
    }
}

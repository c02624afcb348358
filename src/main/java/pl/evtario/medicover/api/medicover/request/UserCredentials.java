/*
 * Holds a login pair. The annotation on the field and setter renames the whole mrn property to the
 * JSON key "userName", while password keeps its own name.
 */
package pl.evtario.medicover.api.medicover.request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserCredentials {

    @JsonProperty("userName")
    String mrn;
    String password;

    @JsonProperty("userName")
    public void setMrn(String mrn) {
        this.mrn = mrn;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public UserCredentials(String mrn, String password) {
        this.mrn = mrn;
        this.password = password;
    }

    public String getMrn() {
        return mrn;
    }

    public String getPassword() {
        return password;
    }
}

/*
 * Stores one agreement record: two Dates, a type code, a type id and an active flag, reached
 * through plain setters and getters. Unlike the other response types here, none of its fields or
 * setters carries @JsonProperty.
 */
package pl.evtario.medicover.api.medicover.response;

import java.util.Date;

public class PersonalAgreement {
    /**
     * Either date may be null if never set. The getters return the stored Date object itself, so a
     * caller that changes it changes this record.
     */
    Date comeInDate;
    Date resignedInDate;
    String sysAcceptMaterialTypeCd;
    int sysAcceptMaterialTypeId;
    boolean isActive;

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setComeInDate(Date comeInDate) {
        this.comeInDate = comeInDate;
    }

    public void setResignedInDate(Date resignedInDate) {
        this.resignedInDate = resignedInDate;
    }

    public void setSysAcceptMaterialTypeCd(String sysAcceptMaterialTypeCd) {
        this.sysAcceptMaterialTypeCd = sysAcceptMaterialTypeCd;
    }

    public void setSysAcceptMaterialTypeId(int sysAcceptMaterialTypeId) {
        this.sysAcceptMaterialTypeId = sysAcceptMaterialTypeId;
    }

    public boolean isActive()
    {
        return isActive;
    }

    public int getSysAcceptMaterialTypeId() {
        return sysAcceptMaterialTypeId;
    }

    public String getSysAcceptMaterialTypeCd() {
        return sysAcceptMaterialTypeCd;
    }

    public Date getComeInDate() {
        return comeInDate;
    }

    public Date getResignedInDate() {
        return resignedInDate;
    }
}

/*
 * Holds one region record with error and debug fields, written out with plain accessors instead of
 * Lombok. Identity rests on regionId alone: equals compares it and hashCode folds its 64 bits into
 * 32, so equal regions always share a hash.
 */
package pl.evtario.medicover.api.mobile.response;

public class LoadRegionsResponse {

    /**
     * Shared placeholder with both name fields blank; ids stay 0 and the code and error fields
     * stay null, so it equals any region whose regionId is 0.
     */
    public static final LoadRegionsResponse EMPTY = new LoadRegionsResponse();

    static {
        EMPTY.regionPublicName = "";
        EMPTY.regionName = "";
    }

    private String debugData;
    private int errorCode;
    private String errorText;

    private int clinicId;
    private String regionCd;
    private long regionId;
    private String regionName;
    private String regionPublicName;
    private int sysPersonTypeId;



    public LoadRegionsResponse(){
    }

    public void setClinicId(int clinicId) {
        this.clinicId = clinicId;
    }

    public void setDebugData(String debugData) {
        this.debugData = debugData;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setRegionCd(String regionCd) {
        this.regionCd = regionCd;
    }

    public void setRegionId(long regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionPublicName(String regionPublicName) {
        this.regionPublicName = regionPublicName;
    }

    public void setSysPersonTypeId(int sysPersonTypeId) {
        this.sysPersonTypeId = sysPersonTypeId;
    }

    public String getDebugData() {
        return debugData;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public int getClinicId() {
        return clinicId;
    }

    public String getRegionCd() {
        return regionCd;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionPublicName() {
        return regionPublicName;
    }

    public int getSysPersonTypeId() {
        return sysPersonTypeId;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses regionId alone, so regions that differ only in name or clinic count as
        // equal. Null or any other type is never equal.
        return o instanceof LoadRegionsResponse && ((LoadRegionsResponse) o).getRegionId() == regionId;
    }

    @Override
    public int hashCode() {
        // Same value as Long.hashCode: the high 32 bits are XORed into the low 32 before the cast.
        // For regionId 4294967297 (high word 1, low word 1) the result is 0, the same as for
        // regionId 0.
        return (int) (regionId ^ (regionId >>> 32));
    }
}

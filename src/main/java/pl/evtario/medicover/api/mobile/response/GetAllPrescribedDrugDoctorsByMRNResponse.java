/*
 * Models a doctor search reply as a list: the response itself is an ArrayList of DoctorSearch
 * records, and each record holds a doctor id and name beside error and debug fields. Lombok's
 * @Data supplies the records' accessors, equals, hashCode and toString.
 */
package pl.evtario.medicover.api.mobile.response;

import java.util.ArrayList;

import lombok.Data;

public class GetAllPrescribedDrugDoctorsByMRNResponse  extends ArrayList<GetAllPrescribedDrugDoctorsByMRNResponse.DoctorSearch>{
    /**
     * Lets a subclass refuse equality with this type, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetAllPrescribedDrugDoctorsByMRNResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetAllPrescribedDrugDoctorsByMRNResponse)) return false;
        final GetAllPrescribedDrugDoctorsByMRNResponse other = (GetAllPrescribedDrugDoctorsByMRNResponse) o;
        if (!other.canEqual((Object) this)) return false;
        // Past the type checks, equality is ArrayList's element-by-element comparison.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Returns 1 for every instance. Equal lists therefore always hash alike, which satisfies
        // the equals and hashCode rule.
        final int result = 1;
        return result;
    }

    @Override
    public String toString() {
        // Shows only the class name, never the elements.
        return "GetAllPrescribedDrugDoctorsByMRNResponse()";
    }


    @Data
    public static class DoctorSearch {
        String debugData;
        int errorCode;
        String errorText;
        long doctorId;
        String doctorName;
    }

}

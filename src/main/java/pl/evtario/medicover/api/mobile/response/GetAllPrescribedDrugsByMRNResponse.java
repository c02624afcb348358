/*
 * Models a drug search reply as a list: the response itself is an ArrayList of DrugSearch records.
 * Each record carries the drug id, name, dose, form name and pack content, plus error and debug
 * fields, and Lombok's @Data supplies its accessors, equals, hashCode and toString.
 */
package pl.evtario.medicover.api.mobile.response;

import java.util.ArrayList;

import lombok.Data;

public class GetAllPrescribedDrugsByMRNResponse  extends ArrayList<GetAllPrescribedDrugsByMRNResponse.DrugSearch>{

    /**
     * Lets a subclass refuse equality with this type, keeping equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetAllPrescribedDrugsByMRNResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetAllPrescribedDrugsByMRNResponse)) return false;
        final GetAllPrescribedDrugsByMRNResponse other = (GetAllPrescribedDrugsByMRNResponse) o;
        if (!other.canEqual((Object) this)) return false;
        // After the type checks, lists compare element by element through ArrayList.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Returns 1 for every instance, so equal lists always share a hash.
        final int result = 1;
        return result;
    }

    @Override
    public String toString() {
        // Prints the class name only, not the contained drugs.
        return "GetAllPrescribedDrugsByMRNResponse()";
    }



    @Data
    public static class DrugSearch  {
        String debugData;
        int errorCode;
        String errorText;
        String drugDose;
        String drugFormName;
        long drugId;
        String drugName;
        String packContent;

    }
}

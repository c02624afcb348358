package pl.evtario.medicover.api.medicover.response;

import java.util.List;

import lombok.Data;

/**
 * One dental treatment plan with its stages and their services. Dates are timestamps whose first
 * ten characters are yyyy-MM-dd. The screen sets each stage's and service's count, numbering them
 * from 1.
 */
@Data
public class StomatologyPlanDetailsResponse {
    String stomatologyTreatmentPlanNumber;
    String clinicName;
    StomatologyPlan.Person doctor;
    StomatologyPlan.Person attendingDoctor;
    StomatologyPlan.Person assignee;
    String creationDate;
    String expirationDate;
    String doctorComments;
    double patientPriceTotal;
    double regularPriceTotal;
    List<TreatmentPlanStage> treatmentPlanStages;

    @Data
    public static class TreatmentPlanStage {
        String stomatologyTreatmentPlanStageName;
        double patientPriceTotal;
        double regularPriceTotal;
        List<TreatmentPlanService> treatmentPlanServices;
        int count;
    }

    @Data
    public static class TreatmentPlanService {
        Service service;
        String toothNumber;
        double patientPrice;
        double regularPrice;
        String visitDate;
        boolean deliveredYN;
        String comments;
        int count;
    }

    @Data
    public static class Service {
        String name;
    }
}

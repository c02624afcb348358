package pl.evtario.medicover.api.medicover.response;

import lombok.Data;

/**
 * One dental treatment plan of the patient's list. sysStatusId matches a StomatologyPlansStatus
 * id; expirationDate is a timestamp such as "2021-03-05T10:00:00.000+0100".
 */
@Data
public class StomatologyPlan {
    long stomatologyTreatmentPlanId;
    String treatmentPurpose;
    String clinicName;
    Person doctor;
    double patientPriceTotal;
    String expirationDate;
    int sysStatusId;
    int progress;

    @Data
    public static class Person {
        String firstName;
        String lastName;
    }
}

package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Data;
import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.MedicoverSysStatusDeserializer;

@Data
@Parcel
public class DrugHistory {

    String debugData;

    int errorCode;

    String errorText;

    /**
     * Nazwa apteki
     */
    String clinicPharmaName;

    /**
     * Data wydania zapotrzebowania
     */
    @JsonDeserialize(using = DateDeserializer.class)
    Date creationDate;

    /**
     * Id kliniki do której dostarczony jest lek
     */
    int deliveryClinicId;

    /**
     * Data możliwego odbioru leku
     */
    @JsonDeserialize(using = DateDeserializer.class)
    Date deliveryDueDate;

    /**
     * Id lekarza wystawiającego receptę
     */
    int doctorId;

    /**
     * Nazwisko lekarza wystawiającego receptę
     */
    String doctorName;

    /**
     * Nazwa leku
     */
    String drugName;

    /**
     * Id zapotrzebowania
     */
    int prescriptionDemandId;

    /**
     * Wartość znacznika oznaczonego jako przeczytane
     */
    boolean readYN;

    /**
     * Stan zapotrzebowania na lek
     */
    @JsonDeserialize(using = MedicoverSysStatusDeserializer.class)
    SYS_STATUS sysStatusId;

    String sysStatusName;

}

package pl.evtario.medicover.api.mobile.response;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

import lombok.Data;
import pl.evtario.medicover.utils.DateDeserializer;

@Data
public class Drug {

    String debugData;

    int errorCode;

    String errorText;

    /**
     * Identyfikator dokumentu recepty
     */
    int appointmentId;

    /**
     * True jeśli lek dostępny
     */
    boolean availableYN;

    /**
     * Id lekarza wystawiającego receptę
     */
    int doctorId;

    /**
     * Nazwisko lekarza wystawiającego receptę
     */
    String doctorName;

    /**
     * Formatka dawkowania
     */
    String dosage;

    /**
     * Dawka
     */
    String drugDose;

    /**
     * Postać leku
     */
    String drugFormName;

    /**
     * Identyfikator leku
     */
    int drugId;

    /**
     * Nazwa leku
     */
    String drugName;

    /**
     * Opakowanie
     */
    String pack;

    /**
     * Identyfikator przypisania wystawienia leku (pacjent - lek) w systemie Medicover
     */
    long personXPrescribedDrugId;

    /**
     * Data wystawienia recepty
     */
    @JsonDeserialize(using = DateDeserializer.class)
    Date prescriptionDate;

    /**
     * Informacja o niedostępności leku zawarte w polu comments rekordu prescf
     */
    String unavailableReason;

}

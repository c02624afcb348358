/*
 * Holds one patient findings entry, read from JSON by Jackson and passed between Android
 * components through Parceler. Each entry has a list of nested ServiceId records, each with its
 * own document id lists. Lombok @Data supplies the getters used by the static helper. The
 * translated getters pick the Polish or the English field according to
 * LanguageUtils.isCurrentPL(). getDownloadDocumentIds merges document ids from detailed and
 * patient findings into two duplicate-free lists.
 */
package pl.evtario.medicover.api.mobile.response;

import androidx.core.util.Pair;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;

import org.parceler.Parcel;

import pl.evtario.medicover.utils.DateDeserializer;
import pl.evtario.medicover.utils.LanguageUtils;

/**
 * The fields are package-private, so the $$Parcelable wrappers in this package read and write them
 * directly.
 */
@Parcel
@Data
public class PatientFindings {
    String debugData;
    long errorCode;
    String errorText;

    String doctorFirstName;
    String doctorLastName;
    boolean normalYN;

    @JsonDeserialize(using = DateDeserializer.class)
    Date publicationDate;

    @JsonDeserialize(using = DateDeserializer.class)
    Date referralDate;

    long referralId;
    String serviceNames;
    String specialtyName;
    String specialtyName_EN;
    boolean viewedYN;

    /**
     * The JSON key spelling differs from the field name, so it is mapped explicitly.
     */
    @JsonProperty("DMSDocumentId")
    Long dmsDocumentId;

    @JsonProperty("ServiceIds")
    List<ServiceId> serviceIds;

    /**
     * Returns specialtyName when the current language is Polish and specialtyName_EN otherwise,
     * with no fallback if the chosen field is null.
     */
    public String getSpecialtyNameTranslated() {
        return LanguageUtils.isCurrentPL() ? specialtyName : specialtyName_EN;
    }

    @Parcel
    @Data
    public static class ServiceId {
        @JsonProperty("DMSDocumentIds")
        List<Long> dmsDocumentIds;

        @JsonProperty("DocumentExternalIds")
        List<String> documentExternalIds;

        @JsonProperty("ServiceId")
        int serviceId;

        @JsonProperty("ServiceName")
        String serviceName;

        @JsonProperty("ServiceName_EN")
        String serviceName_EN;

        /**
         * Returns serviceName or serviceName_EN, depending on whether the current language is
         * Polish.
         */
        public String getSpecialtyNameTranslated() {
            return LanguageUtils.isCurrentPL() ? serviceName : serviceName_EN;
        }
    }

    // Collects the distinct DMS document ids and external document ids of the given findings.
    public static Pair<List<Long>, List<String>> getDownloadDocumentIds(List<DetailedFindings> detailedFindings, PatientFindings... patientFindings) {
        // Sets remove duplicates across every input. The resulting list order follows HashSet
        // iteration, not input order.
        Set<Long> dmsDocumentIds = new HashSet<>();
        Set<String> documentExternalIds = new HashSet<>();

        for(DetailedFindings finding : detailedFindings) {
            // Null and 0 ids are skipped, so findings with ids 7, 0 and 7 contribute only 7.
            if(finding.getDmsDocumentId() != null && finding.getDmsDocumentId() != 0 && !dmsDocumentIds.contains(finding.getDmsDocumentId())) {
                dmsDocumentIds.add(finding.getDmsDocumentId());
            }
        }

        for(PatientFindings finding : patientFindings) {
            if(finding.getDmsDocumentId() != null && finding.getDmsDocumentId() != 0 && !dmsDocumentIds.contains(finding.getDmsDocumentId())) {
                dmsDocumentIds.add(finding.getDmsDocumentId());
            }

            // Each ServiceId's whole dmsDocumentIds list is added as is, so its elements are not
            // checked for null or 0.
            for(ServiceId serviceId : finding.getServiceIds()) {
                if(serviceId.getDmsDocumentIds() != null && serviceId.getDmsDocumentIds().size() > 0 && !dmsDocumentIds.contains(serviceId.getDmsDocumentIds())) {
                    dmsDocumentIds.addAll(serviceId.getDmsDocumentIds());
                }

                // External ids are added without any per-element filtering.
                if(serviceId.getDocumentExternalIds() != null && serviceId.getDocumentExternalIds().size() > 0) {
                    documentExternalIds.addAll(serviceId.getDocumentExternalIds());
                }
            }
        }

        // The first list holds DMS document ids and the second holds external document ids, each
        // as a new ArrayList copied from its set.
        return new Pair<List<Long>, List<String>>(
                new ArrayList<>(dmsDocumentIds),
                new ArrayList<>(documentExternalIds));
    }
}

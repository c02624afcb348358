/*
 * Wraps one EPrescription for the list UI, with Lombok accessors, equals, hashCode and toString
 * over that single field; @Parcel lets the Parceler wrapper rebuild it.
 */
package pl.evtario.medicover.ui.drugs.New;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.parceler.Parcel;

import pl.evtario.medicover.api.medicover.response.EPrescriptionsListResponse;

@Parcel
@EqualsAndHashCode
@ToString
public class EPrescriptionViewItem implements Serializable {
    @Getter
    @Setter
    private EPrescriptionsListResponse.EPrescription ePrescription;

    public EPrescriptionViewItem(EPrescriptionsListResponse.EPrescription ePrescription) {
        this.ePrescription = ePrescription;
    }

    /**
     * Needed by the parcel reader, which builds an empty item and then sets the field by
     * reflection.
     */
    public EPrescriptionViewItem() {
    }
}

/*
 * Lombok data holder for one quick-contact tile: a drawable resource id, a title and a contact
 * type, with value-based equality.
 */
package pl.evtario.medicover.ui.home.New;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode
@ToString
public class ContactDoctorScreenItem {
    private int image;
    private String title;
    private HomeNewFragment.ContactDoctorType type;
}

package pl.evtario.medicover.ui.user;

import java.util.List;

import pl.evtario.medicover.api.medicover.response.NewPersonalAgreementsDetails;
import pl.evtario.medicover.api.medicover.response.PersonalAgreement;
import pl.evtario.medicover.api.mobile.response.PersonData;

/**
 * Holds the three responses combined by zip in getData, so they can be passed on as one value.
 */
class MergedData {

    public PersonData personData;
    public List<PersonalAgreement> personalAgreements;
    public NewPersonalAgreementsDetails personalAgreementDetails;

    final YourDataPagerFragment fragment;

    /**
     * The list parameter is raw and is assigned unchecked to List<PersonalAgreement>.
     */
    public MergedData(YourDataPagerFragment fragment, PersonData personData, List personalAgreements, NewPersonalAgreementsDetails personalAgreementDetails) {
        this.fragment = fragment;
        this.personData = personData;
        this.personalAgreements = personalAgreements;
        this.personalAgreementDetails = personalAgreementDetails;
    }
}

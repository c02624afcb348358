/*
 * Holds the results of the two benefit API calls, so that zip can emit them as a single value,
 * together with the fragment that requested them.
 */
package pl.evtario.medicover.ui.user;

import java.util.List;

import pl.evtario.medicover.api.medicover.response.PatientBenefitPlan;
import pl.evtario.medicover.api.medicover.response.PatientBenefitService;

class MergedData {

  public MergedData(
      CardRangePagerFragment cardRangePagerFragment,
      List<PatientBenefitPlan> patientBenefitPlans,
      List<PatientBenefitService> patientBenefitServices) {
    this.fragment = cardRangePagerFragment;
    this.patientBenefitPlans = patientBenefitPlans;
    this.patientBenefitServices = patientBenefitServices;
  }

  /**
   * Only patientBenefitPlans and patientBenefitServices are read by the fragment's onNext, and the
   * lists are stored as given.
   */
  final CardRangePagerFragment fragment;
  public List<PatientBenefitPlan> patientBenefitPlans;
  public List<PatientBenefitService> patientBenefitServices;
}

/*
 * Bundles a daily-limit flag, an overall-limit flag and an appointment id with the fragment passed
 * in, as one object whose public fields can be changed after construction.
 */
package pl.evtario.medicover.ui.visits;

  class PlanVisitListFragment$1MergedExceeds {
    final PlanVisitListFragment fragment;
    public boolean dailyLimitExceeded;
    public boolean wholeLimitExceeded;
    public String appointmentId;

    public PlanVisitListFragment$1MergedExceeds(PlanVisitListFragment fragment, boolean dailyLimitExceeded,
        boolean wholeLimitExceeded, String appointmentId) {
      this.fragment = fragment;
      this.dailyLimitExceeded = dailyLimitExceeded;
      this.wholeLimitExceeded = wholeLimitExceeded;
      this.appointmentId = appointmentId;
    }
  }

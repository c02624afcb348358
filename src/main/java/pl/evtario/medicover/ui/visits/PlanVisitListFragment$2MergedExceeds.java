/*
 * Bundles a daily-limit flag and an overall-limit flag with the fragment passed in, as one object
 * whose public fields stay writable after construction.
 */
package pl.evtario.medicover.ui.visits;

  class PlanVisitListFragment$2MergedExceeds {
    final PlanVisitListFragment fragment;
    public boolean dailyLimitExceeded;
    public boolean wholeLimitExceeded;

    public PlanVisitListFragment$2MergedExceeds(PlanVisitListFragment fragment, boolean dailyLimitExceeded,
        boolean wholeLimitExceeded) {
      this.fragment = fragment;
      this.dailyLimitExceeded = dailyLimitExceeded;
      this.wholeLimitExceeded = wholeLimitExceeded;
    }
  }

/*
 * Bundles a daily-limit flag, a whole-limit flag and an appointment id with the owning
 * SelectorQuickPager; the three data fields are public and can change after construction.
 */
package pl.evtario.medicover.ui.home.selector;

class SelectorQuickPager$1MergedExceeds {
  final SelectorQuickPager pager;

  public boolean dailyLimitExceeded;

  public boolean wholeLimitExceeded;

  public String appointmentId;

  public SelectorQuickPager$1MergedExceeds(SelectorQuickPager pager, boolean dailyLimitExceeded,
      boolean wholeLimitExceeded, String appointmentId) {
    this.pager = pager;
    this.dailyLimitExceeded = dailyLimitExceeded;
    this.wholeLimitExceeded = wholeLimitExceeded;
    this.appointmentId = appointmentId;
  }
}

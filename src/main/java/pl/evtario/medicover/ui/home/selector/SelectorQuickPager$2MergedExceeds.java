/*
 * Holds the same daily and whole limit flags with the owning SelectorQuickPager, but without an
 * appointment id; both flags are public and mutable.
 */
package pl.evtario.medicover.ui.home.selector;

class SelectorQuickPager$2MergedExceeds {
  final SelectorQuickPager pager;

  public boolean dailyLimitExceeded;

  public boolean wholeLimitExceeded;

  public SelectorQuickPager$2MergedExceeds(SelectorQuickPager pager,
      boolean dailyLimitExceeded, boolean wholeLimitExceeded) {
    this.pager = pager;
    this.dailyLimitExceeded = dailyLimitExceeded;
    this.wholeLimitExceeded = wholeLimitExceeded;
  }
}

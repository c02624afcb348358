/*
 * Hosts the contact screen as a three-page pager with a page strip above it. onCreate builds the
 * adapter once. onViewCreated labels the strip, registers it for adapter and page changes,
 * attaches the adapter, turns off swiping and runs the strip's entrance animation. Only the first
 * page has real content; the other two pages are blank fragments.
 */
package pl.evtario.medicover.ui.contact;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.CustomViewPager;
import pl.evtario.medicover.views.ViewPagerThreePageStrip;

public class ContactFragment extends BaseFragment {

  ViewPagerThreePageStrip threePageStrip;
  CustomViewPager viewPager;

  private ContactsAdapter contactsAdapter;

  /**
   * Layout id and the animation flag are set in the constructor so that BaseFragment already has
   * them when it builds the view.
   */
  public ContactFragment() {
    viewResId = R.layout.fragment_contact;
    transitionAnimationDisabled = true;
  }

  @Override
  protected void inject(ActivityComponent activityComponent) {
    activityComponent.inject(this);
  }

  @Override
  protected ToolbarConfiguration toolbarConfiguration() {
    return ToolbarConfiguration.builder().title(getString(R.string.contact)).uuid(uuid).build();
  }

  public static ContactFragment newInstance() {
    ContactFragment fragment = new ContactFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);

    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The adapter is created once per fragment instance on the child fragment manager, so a
    // recreated view reuses it rather than building a new one.
    contactsAdapter = new ContactsAdapter();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    threePageStrip.setButtonLabels(R.string.contact_with_medicover, R.string.opinions_and_suggestions, R.string.contact_form);
    // The strip is registered before setAdapter, so it is already listening when the adapter
    // change happens.
    viewPager.addOnAdapterChangeListener(threePageStrip);
    viewPager.addOnPageChangeListener(threePageStrip);
    viewPager.setAdapter(contactsAdapter);
    // With 3 pages, a limit of 2 keeps every page alive from any position. For example, from page
    // 0 both page 1 and page 2 stay created.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setPagingEnabled(false);
    Animations.animateViewPagerSimplePageStrip(threePageStrip);
  }

  private class ContactsAdapter extends FragmentStatePagerAdapter {

    public ContactsAdapter() {
      super(getChildFragmentManager());
    }

    @Override
    public Fragment getItem(int position) {
      // getCount is 3, so the null default is unreachable for positions 0 to 2.
      switch (position) {
        case 0:
          return ContactWithMedicoverPagerFragment.newInstance();
        case 1:
          return new Fragment();
        case 2:
          return new Fragment();
        default:
          return null;
      }
    }

    @Override
    public int getCount() {
      return 3;
    }
  }
}

/*
 * Shows medical documentation as a two-page ViewPager with a page strip labelled consultations and
 * findings. Page 0 is a visits list and page 1 is a results list, both created on demand as child
 * fragments. The pager adapter is made in onCreate, and the page strip and pager are wired in
 * onViewCreated, after the view binder has assigned them. The toolbar gets its own title and menu.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.Animations;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;
import pl.evtario.medicover.views.ViewPagerSimplePageStrip;

public class DocumentationFragment extends BaseFragment {

    private DocumentationAdapter documentationAdapter;
    private String searchPhrase;

    /**
     * Package-private so DocumentationFragment$$ViewBinder can assign it.
     */
    ViewPagerSimplePageStrip simplePageStrip;

    ViewPager viewPager;

    public DocumentationFragment() {
        super();
        // The layout must contain the simple_page_strip and view_pager ids, because the binder
        // requires both.
        viewResId = R.layout.fragment_visits;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.medical_documentation_title))
                .menuRes(R.menu.medical_documentation_menu)
                .uuid(this.uuid)
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made once per fragment instance, so the same adapter is reattached to a new ViewPager
        // each time the view is recreated.
        documentationAdapter = new DocumentationAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.consultations, R.string.findings);
        // The strip is registered as a listener before setAdapter, so it is notified of the
        // adapter change and of page switches.
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.setAdapter(documentationAdapter);
        viewPager.setCurrentItem(0);
        Animations.animateViewPagerSimplePageStrip(simplePageStrip);
    }

    /**
     * A state pager adapter may destroy off-screen pages while saving their state. It uses the
     * child fragment manager, so the pages belong to this fragment.
     */
    private class DocumentationAdapter extends FragmentStatePagerAdapter {

        public DocumentationAdapter() {
            super(getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // The order here must match the label order given to setButtonLabels: consultations at
            // 0, findings at 1.
            switch (position) {
                case 0:
                    return new DocumentationVisitsListFragment();
                case 1:
                    return new DocumentationResultsListFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must equal the number of cases in getItem and the number of strip labels; positions
            // past 1 would get null.
            return 2;
        }
    }

}

/*
 * Hosts a two-page ViewPager holding a message page and a phone page, switched through a page
 * strip labelled message and phone. Each factory method puts at most one optional key (specialty
 * id, orthopaedist flag or tpm flag) into the arguments. onCreate reads them back into fields and
 * builds the adapter, and onViewCreated wires the strip, pager and adapter together. The adapter
 * reads those fields each time it creates a page.
 */
package pl.evtario.medicover.ui.askdoctor;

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

public class AskDoctorFragment extends BaseFragment {

    ViewPagerSimplePageStrip simplePageStrip;

    ViewPager viewPager;

    private AskDoctorAdapter askDoctorAdapter;

    /**
     * Zero means no specialty was passed; a nonzero value from newInstance(int) takes precedence
     * over the orthopaedist flag for the message page.
     */
    private int specialtyId = 0;
    private boolean tpm = false;
    private boolean isOrthopaedist = false;

    public AskDoctorFragment() {
        viewResId = R.layout.fragment_ask_doctor;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
            .title(getString(R.string.ask_doctor))
            .uuid(uuid)
            .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each key is read only when present, so a fragment made by newInstance() keeps the
        // defaults: specialty 0 and both flags false.
        Bundle args = getArguments();
        if (args != null && args.containsKey("SpecialtyId")) {
            specialtyId = args.getInt("SpecialtyId");
        }
        if (args != null && args.containsKey("Orthopaedist")) {
            isOrthopaedist = args.getBoolean("Orthopaedist");
        }
        if (args != null && args.containsKey("tpm")) {
            tpm = args.getBoolean("tpm");
        }

        // The adapter uses the child fragment manager, so the page fragments belong to this
        // fragment rather than to the activity.
        askDoctorAdapter = new AskDoctorAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        simplePageStrip.setButtonLabels(R.string.message, R.string.phone);

        // Both listeners are registered before setAdapter, so the strip is told when the adapter
        // is set and on every later page change.
        viewPager.addOnAdapterChangeListener(simplePageStrip);
        viewPager.addOnPageChangeListener(simplePageStrip);
        viewPager.setAdapter(askDoctorAdapter);

        Animations.animateViewPagerSimplePageStrip(simplePageStrip);

        // This runs after setAdapter because the pager can move to page 1 only once it has pages;
        // a tpm launch opens the phone page first.
        if (tpm)
            viewPager.setCurrentItem(1);
    }

    public static Fragment newInstance() {
        return new AskDoctorFragment();
    }

    public static Fragment newInstance(int specialtyId) {
        final AskDoctorFragment askDoctorFragment = new AskDoctorFragment();
        Bundle args = new Bundle();
        args.putInt("SpecialtyId", specialtyId);
        askDoctorFragment.setArguments(args);
        return askDoctorFragment;
    }

    public static Fragment newInstance(boolean ask_doctor_with_orthopaedist) {
        final AskDoctorFragment askDoctorFragment = new AskDoctorFragment();
        Bundle args = new Bundle();
        args.putBoolean("Orthopaedist", ask_doctor_with_orthopaedist);
        askDoctorFragment.setArguments(args);
        return askDoctorFragment;
    }

    /**
     * Only the first argument is stored, under the tpm key.
     */
    public static Fragment newInstance(boolean ask_doctor_with_tpm, boolean tpm) {
        final AskDoctorFragment askDoctorFragment = new AskDoctorFragment();
        Bundle args = new Bundle();
        args.putBoolean("tpm", ask_doctor_with_tpm);
        askDoctorFragment.setArguments(args);
        return askDoctorFragment;
    }

    private class AskDoctorAdapter extends FragmentStatePagerAdapter {

        public AskDoctorAdapter() {
            super(AskDoctorFragment.this.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            // Example: newInstance(7) gives specialtyId 7, so page 0 is the specialty message page
            // regardless of the orthopaedist flag, while newInstance(true) leaves specialtyId at 0
            // and gives the orthopaedist variant. Other positions return null, but getCount keeps
            // the pager to 0 and 1.
            switch (position) {
                case 0:
                    if (specialtyId == 0) {
                        if (isOrthopaedist) {
                            return AskDoctorMessageFragment.newInstance(isOrthopaedist);
                        }
                        return AskDoctorMessageFragment.newInstance();
                    } else {
                        return AskDoctorMessageFragment.newInstance(specialtyId);
                    }

                case 1:
                    if (tpm) {
                        return AskDoctorPhoneFragment.newInstance(true);
                    } else {
                        return AskDoctorPhoneFragment.newInstance();
                    }
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}

/*
 * Shows the exercise category menu as three layouts, each of which opens a PlaylistFragment for
 * its own playlist key when tapped. The layout id is set in an instance initializer, and the
 * dependencies arrive through inject. On every start, the screen decides again whether to show the
 * pregnancy entry, using the personal data held in the account container. In dependent profile
 * mode it uses the dependent's data instead.
 */
package pl.evtario.medicover.ui.exercise;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.AccountContainer;
import pl.evtario.medicover.api.MobileApiService;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;
import pl.evtario.medicover.utils.ToolbarConfiguration;

public class ExerciseFragment extends BaseFragment {
    LinearLayout pregnantLayout;
    LinearLayout backPainLayout;
    LinearLayout jointsMuscleLayout;

    @Inject
    AccountContainer accountContainer;
    @Inject
    MobileApiService mobileApiService;

    /**
     * Takes no arguments, because the category is chosen later by which layout the user taps.
     */
    public static Fragment newInstance() {
        return new ExerciseFragment();
    }

    {
        // An instance initializer, so viewResId is set for every instance whichever constructor
        // runs.
        viewResId = R.layout.fragment_exercise;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected ToolbarConfiguration toolbarConfiguration() {
        return ToolbarConfiguration.builder()
                .title(getString(R.string.menu_yt_exercise))
                .uuid(uuid)
                .build();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These keys must match the cases PlaylistFragment checks: "pregnancy", "backPain" and
        // "jointsMuscle". The true flag is passed through to replaceFragment unchanged.
        pregnantLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().replaceFragment(PlaylistFragment.newInstance("pregnancy"), true);
            }
        });

        backPainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().replaceFragment(PlaylistFragment.newInstance("backPain"), true);

            }
        });

        jointsMuscleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().replaceFragment(PlaylistFragment.newInstance("jointsMuscle"), true);

            }
        });
    }

    @Override
    public void onStart() {
        // This runs on every start, so the pregnancy entry follows whichever profile is active
        // each time the screen comes back.
        super.onStart();

        // Pregnancy exercises are shown only for female profiles aged 15 or more
        if (accountContainer.getGetPersonalDataResponse() != null) {
            // In dependent profile mode, the dependent's date of birth and gender decide. For
            // example, a dependent aged 16 with gender "F" sees the entry, while one aged 14 does
            // not.
            if (accountContainer.isDependentProfileMode()) {
                // The gender must be exactly "F". The null check comes first, so equals is never
                // called on a null gender.
                if (accountContainer.getAge(accountContainer.getGetDependentPersonalDataResponse().getDateOfBirth()) >= 15 && accountContainer.getGetDependentPersonalDataResponse().getGender() != null && accountContainer.getGetDependentPersonalDataResponse().getGender().equals("F")) {
                    pregnantLayout.setVisibility(View.VISIBLE);
                } else {
                    pregnantLayout.setVisibility(View.GONE);
                }
            } else {
                if (accountContainer.getAge(accountContainer.getGetPersonalDataResponse().getDateOfBirth()) >= 15 && accountContainer.getGetPersonalDataResponse().getGender() != null && accountContainer.getGetPersonalDataResponse().getGender().equals("F")) {
                    pregnantLayout.setVisibility(View.VISIBLE);
                } else {
                    pregnantLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // With no personal data loaded, the entry stays hidden.
            pregnantLayout.setVisibility(View.GONE);
        }
    }
}

/*
 * Displays one tutorial step as an image. newInstance stores the image link in the arguments
 * bundle under "link", onCreate reads it back into a field, and onViewCreated loads it with
 * Picasso into the bound image view.
 */
package pl.evtario.medicover.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import butterknife.Bind;
import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment;
import pl.evtario.medicover.d2.ActivityComponent;

public class TutorialPageFragment extends BaseFragment {

    /**
     * Passing the link through arguments instead of a constructor lets the framework recreate the
     * fragment with the same link.
     */
    public static TutorialPageFragment newInstance(String link) {
        TutorialPageFragment fragment = new TutorialPageFragment();
        Bundle args = new Bundle();
        args.putString("link", link);
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(R.id.image)
    ImageView image;

    private String link;

    public TutorialPageFragment() {
        viewResId = R.layout.fragment_tutorial_page;
        transitionAnimationDisabled = true;
    }

    @Override
    protected void inject(ActivityComponent component) {
        component.inject(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        link = getArguments().getString("link");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Picasso.get().load(link).into(image);
    }


}

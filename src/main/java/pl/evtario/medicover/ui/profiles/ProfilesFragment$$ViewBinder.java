/*
 * Binds the pager and its dots indicator onto a ProfilesFragment and routes taps on the "other"
 * view to onOtherClick, after the base binder runs. unbind clears the two view fields after the
 * base unbind.
 */
package pl.evtario.medicover.ui.profiles;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;
import pl.evtario.medicover.views.ViewPagerDots;

public class ProfilesFragment$$ViewBinder<T extends ProfilesFragment>
        extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.viewPagerDots = (ViewPagerDots) finder.castView((View) finder.findRequiredView(source, R.id.dots, "field 'viewPagerDots'"), R.id.dots, "field 'viewPagerDots'");
        // This view only gets a listener and is never stored in a field, so unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.other, "method 'onOtherClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0) {
                // The debouncing listener passes a single tap to the fragment's handler.
                target.onOtherClick();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.viewPager = null;
        target.viewPagerDots = null;
    }
}

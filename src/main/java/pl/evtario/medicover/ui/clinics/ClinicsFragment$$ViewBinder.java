/*
 * Connects the clinics fragment's views to its fields and its back button to a handler, using
 * ButterKnife's Finder. bind runs the parent binding first, so base-class views are set before
 * these. It then finds each required view by id, casts it into the matching field of the fragment,
 * and gives the failed_back view a click listener that calls onFailedBackClick. unbind runs the
 * parent unbind, then sets the four view fields to null so the fragment no longer holds the views.
 */
package pl.evtario.medicover.ui.clinics;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ClinicsFragment$$ViewBinder<T extends ClinicsFragment> extends BaseFragment$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error if the id is missing from source, and the description
    // string names the field in that error message.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.failed, "field 'failed'");
    target.failed = finder.castView(view, R.id.failed, "field 'failed'");
    view = finder.findRequiredView(source, R.id.failed_label, "field 'failedLabel'");
    target.failedLabel = finder.castView(view, R.id.failed_label, "field 'failedLabel'");
    view = finder.findRequiredView(source, R.id.failed_back, "method 'onFailedBackClick'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // pops the back stack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFailedBackClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only the view fields are cleared here, and the click listener stays on the view.
    target.loadingIndicator = null;
    target.viewPager = null;
    target.failed = null;
    target.failedLabel = null;
  }
}

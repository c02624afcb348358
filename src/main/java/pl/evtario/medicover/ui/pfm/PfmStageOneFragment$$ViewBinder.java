/*
 * Binds the fragment's four view fields by looking up each id in the source view and casting it to
 * the field's type, after the base class has bound its own fields. unbind nulls the same four
 * fields again after the base class clears its own. findRequiredView gets the field name so that a
 * layout missing one of these ids fails the bind with that name in the message, rather than
 * leaving a null field.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PfmStageOneFragment$$ViewBinder<T extends PfmStageOneFragment> extends BaseFragment$$ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so its fields are set before this class's fields.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = (FrameLayout) finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    view = finder.findRequiredView(source, R.id.covid_alert_layout, "field 'covidAlertLayout'");
    target.covidAlertLayout = (LinearLayout) finder.castView(view, R.id.covid_alert_layout, "field 'covidAlertLayout'");
    view = finder.findRequiredView(source, R.id.covid_alert_button, "field 'covidAlertButton'");
    target.covidAlertButton = (Button) finder.castView(view, R.id.covid_alert_button, "field 'covidAlertButton'");
  }

  @Override public void unbind(T target) {
    // Dropping the references after unbind keeps the fragment from holding the old view tree;
    // anything that touches these fields after this point sees null.
    super.unbind(target);
    target.recyclerView = null;
    target.loadingIndicator = null;
    target.covidAlertLayout = null;
    target.covidAlertButton = null;
  }
}

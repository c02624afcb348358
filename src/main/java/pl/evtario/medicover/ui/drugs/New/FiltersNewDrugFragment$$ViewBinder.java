/*
 * Copies the filter screen's views into the fragment's fields after the base binder has bound the
 * inherited ones, and routes taps on the drug-name holder to drugClicked. unbind nulls each field
 * that bind set, so a view added to one method must be added to the other.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class FiltersNewDrugFragment$$ViewBinder<T extends FiltersNewDrugFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with an error quoting the given description when the id is absent
    // from the layout, so every one of these views is mandatory.
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = finder.<TextView>castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.drug_name, "field 'drugName'");
    target.drugName = finder.<TextView>castView(view, R.id.drug_name, "field 'drugName'");
    view = finder.findRequiredView(source, R.id.drug_name_holder, "field 'drugHolder' and method 'drugClicked'");
    target.drugHolder = finder.<RelativeLayout>castView(view, R.id.drug_name_holder, "field 'drugHolder'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap opens
    // the drug dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.drugClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loadingIndicator = null;
    target.content = null;
    target.noData = null;
    target.drugName = null;
    target.drugHolder = null;
  }
}

/*
 * Binds the search page's two name labels and two date labels from the layout and routes taps on
 * five views to the fragment's handlers. The date views act as both labels and buttons, while the
 * search button and the service and doctor holders only receive click listeners. Each listener is
 * a ButterKnife debouncing listener, so a quick double tap runs the handler once. unbind clears
 * only the four fields; the listeners stay on the views.
 */
package pl.evtario.medicover.ui.referrals;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ReferralsSearchPagerFragment$$ViewBinder<T extends ReferralsSearchPagerFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.serviceName = finder.castView(finder.findRequiredView(source, R.id.service_value, "field 'serviceName'"), R.id.service_value, "field 'serviceName'");
    target.doctorName = finder.castView(finder.findRequiredView(source, R.id.doctor_value, "field 'doctorName'"), R.id.doctor_value, "field 'doctorName'");
    View view;
    // Both the field and the method are named in the message, so a missing date_from view reports
    // both uses.
    view = finder.findRequiredView(source, R.id.date_from, "field 'labelDateFrom' and method 'dateFromClicked'");
    target.labelDateFrom = finder.castView(view, R.id.date_from, "field 'labelDateFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dateFromClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.date_to, "field 'labelDateTo' and method 'dateToClicked'");
    target.labelDateTo = finder.castView(view, R.id.date_to, "field 'labelDateTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.dateToClicked();
      }
    });
    // This view is not stored in a field; it is looked up only to attach the search handler.
    view = finder.findRequiredView(source, R.id.search, "method 'searchButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.searchButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.service_holder, "method 'serviceClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.serviceClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.doctor_holder, "method 'doctorClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.doctorClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.serviceName = null;
    target.doctorName = null;
    target.labelDateFrom = null;
    target.labelDateTo = null;
  }
}

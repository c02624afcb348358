/*
 * Connects the e-prescription details fragment's view fields to the views in its layout. bind
 * first lets the base binder handle inherited fields, then looks up eight ids in the source, casts
 * each view and stores it on the target. unbind clears the same eight fields after the base class
 * has cleared its own.
 */
package pl.evtario.medicover.ui.drugs.New;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class EPrescriptionNewDetailsFragment$$ViewBinder<T extends EPrescriptionNewDetailsFragment> extends
    BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // Calling the base binder first means inherited fields are set before this class sets its own
    // fields.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so a layout
    // without one of these eight views cannot bind.
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.doctor, "field 'doctor'");
    target.doctor = finder.castView(view, R.id.doctor, "field 'doctor'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view = finder.findRequiredView(source, R.id.drugs_container, "field 'drugsContainer'");
    target.drugsContainer = finder.castView(view, R.id.drugs_container, "field 'drugsContainer'");
    view = finder.findRequiredView(source, R.id.order_again, "field 'orderAgain'");
    target.orderAgain = finder.castView(view, R.id.order_again, "field 'orderAgain'");
    view = finder.findRequiredView(source, R.id.book_in_pharmacy, "field 'bookInPharmacy'");
    target.bookInPharmacy = finder.castView(view, R.id.book_in_pharmacy, "field 'bookInPharmacy'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    // The field's type is plain View, so the found view is stored without a cast.
    target.loadingIndicator = view;
  }

  @Override
  public void unbind(T target) {
    // Setting every field to null stops the fragment from holding views after they are unbound.
    super.unbind(target);
    target.code = null;
    target.doctor = null;
    target.date = null;
    target.download = null;
    target.drugsContainer = null;
    target.orderAgain = null;
    target.bookInPharmacy = null;
    target.loadingIndicator = null;
  }
}

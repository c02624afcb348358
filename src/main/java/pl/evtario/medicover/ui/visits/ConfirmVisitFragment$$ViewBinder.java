/*
 * Connects the confirmation fragment's widget fields to views in its layout, following the
 * ButterKnife binder contract. bind first lets the base binder fill the inherited fields. Then,
 * for each field, it asks the Finder for the view with the matching resource id in source, casts
 * it to the field's widget type and assigns it on target. unbind clears the same fields after the
 * base binder has cleared its own, so the fragment may read these fields only between the two
 * calls.
 */
package pl.evtario.medicover.ui.visits;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

/**
 * The type parameter accepts the fragment or any subclass of it, so one binder serves both and the
 * base binder receives the same target.
 */
public class ConfirmVisitFragment$$ViewBinder<T extends ConfirmVisitFragment>
extends BaseFragment$$ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids makes bind fail
   * instead of leaving a field null; the quoted field name in each call is only the text used for
   * that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Runs the base binder before these assignments, so inherited fields are ready first and a
    // failure there stops binding before any field here is set.
    super.bind(finder, target, source);
    // Traced for one field: findRequiredView(source, R.id.title_1, ...) returns the View, castView
    // checks that it is a TextView and returns it typed, and the result is stored in
    // target.title1; each following line repeats this with its own id and widget type.
    target.title1 = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.title_1, "field 'title1'"), R.id.title_1, "field 'title1'");
    target.title2 = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.title_2, "field 'title2'"), R.id.title_2, "field 'title2'");
    target.title3 = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.title_3, "field 'title3'"), R.id.title_3, "field 'title3'");
    // The id and the field name are spelled differently here; the resource id decides which view
    // is found, and the field name only feeds the failure message.
    target.adnotiationFrame = (FrameLayout) finder.castView(finder.<View>findRequiredView(source, R.id.adnotation_frame, "field 'adnotiationFrame'"), R.id.adnotation_frame, "field 'adnotiationFrame'");
    target.adnotationText = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.adnotation_text, "field 'adnotationText'"), R.id.adnotation_text, "field 'adnotationText'");
    target.conscienceClauseLayout = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.conscience_clause_layout, "field 'conscienceClauseLayout'"), R.id.conscience_clause_layout, "field 'conscienceClauseLayout'");
    target.conscienceClauseText = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.conscience_clause_text, "field 'conscienceClauseText'"), R.id.conscience_clause_text, "field 'conscienceClauseText'");
    target.clinicTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.clinic_title, "field 'clinicTitle'"), R.id.clinic_title, "field 'clinicTitle'");
    target.clinic = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.clinic, "field 'clinic'"), R.id.clinic, "field 'clinic'");
    target.priceLayout = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.price_layout, "field 'priceLayout'"), R.id.price_layout, "field 'priceLayout'");
    target.priceLabel = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.price_label, "field 'priceLabel'"), R.id.price_label, "field 'priceLabel'");
    target.priceTag = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.price_tag, "field 'priceTag'"), R.id.price_tag, "field 'priceTag'");
    target.priceSuffix = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.price_suffix, "field 'priceSuffix'"), R.id.price_suffix, "field 'priceSuffix'");
    target.errorPrice = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.error_price, "field 'errorPrice'"), R.id.error_price, "field 'errorPrice'");
    // Here and for bookOptitian the casts are to FrameLayout and Button, so the layout must
    // declare these ids with those widget types or castView fails.
    target.optitianFooter = (FrameLayout) finder.castView(finder.<View>findRequiredView(source, R.id.optitian_footer, "field 'optitianFooter'"), R.id.optitian_footer, "field 'optitianFooter'");
    target.bookOptitian = (Button) finder.castView(finder.<View>findRequiredView(source, R.id.book_optitian, "field 'bookOptitian'"), R.id.book_optitian, "field 'bookOptitian'");
    target.confirmFooterTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.confirm_footer_title, "field 'confirmFooterTitle'"), R.id.confirm_footer_title, "field 'confirmFooterTitle'");
    target.yesButton = (Button) finder.castView(finder.<View>findRequiredView(source, R.id.yes, "field 'yesButton'"), R.id.yes, "field 'yesButton'");
    target.noButton = (Button) finder.castView(finder.<View>findRequiredView(source, R.id.no, "field 'noButton'"), R.id.no, "field 'noButton'");
    target.body = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.body, "field 'body'"), R.id.body, "field 'body'");
    target.body2 = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.body2, "field 'body2'"), R.id.body2, "field 'body2'");
    target.reschedulePositiveLayout = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.reschedule_positive, "field 'reschedulePositiveLayout'"), R.id.reschedule_positive, "field 'reschedulePositiveLayout'");
    target.rescheduleNegativeLayout = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.reschedule_negative, "field 'rescheduleNegativeLayout'"), R.id.reschedule_negative, "field 'rescheduleNegativeLayout'");
    target.bodyAdHoc = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.body_adhoc, "field 'bodyAdHoc'"), R.id.body_adhoc, "field 'bodyAdHoc'");
  }

  /**
   * Mirrors bind: the base binder clears its fields first, then every field assigned above is
   * reset in the same order.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the references lets the destroyed view hierarchy be released while the fragment
    // instance lives on; code that touches these fields after unbind sees null.
    target.title1 = null;
    target.title2 = null;
    target.title3 = null;
    target.adnotiationFrame = null;
    target.adnotationText = null;
    target.conscienceClauseLayout = null;
    target.conscienceClauseText = null;
    target.clinicTitle = null;
    target.clinic = null;
    target.priceLayout = null;
    target.priceLabel = null;
    target.priceTag = null;
    target.priceSuffix = null;
    target.errorPrice = null;
    target.optitianFooter = null;
    target.bookOptitian = null;
    target.confirmFooterTitle = null;
    target.yesButton = null;
    target.noButton = null;
    target.body = null;
    target.body2 = null;
    target.reschedulePositiveLayout = null;
    target.rescheduleNegativeLayout = null;
    target.bodyAdHoc = null;
  }
}

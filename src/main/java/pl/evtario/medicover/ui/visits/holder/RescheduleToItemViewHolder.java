/*
 * Shows one proposed new term for a visit being rescheduled as a list row: date, weekday and hour,
 * specialty, doctor, clinic, a price block and an ad hoc notice. The factory captures one price
 * list and one phone-visit flag and hands them to every holder it builds. The constructor inflates
 * the row and binds its views before bind fills them from a RescheduleToItem. Bind finds the
 * item's price in the shared list, then sets the visibility of most views explicitly, because a
 * recycled row keeps whatever the previous item set.
 */
package pl.evtario.medicover.ui.visits.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class RescheduleToItemViewHolder extends TypedViewHolder<RescheduleToItem> {

  TextView rescheduleVisit;

  TextView date;

  TextView weekDayHour;

  TextView specialityName;

  TextView doctorName;

  TextView placeName;

  LinearLayout priceLayout;

  LinearLayout priceLayoutReferral;

  TextView priceLabel;

  TextView priceTag;

  TextView priceSuffix;

  TextView priceError;

  TextView priceTagReferralOn;

  TextView priceTagReferralOff;

  LinearLayout adHocLayout;

  TextView adHocComment;

  private Context context;
  private List<PriceForServiceResponse> prices;
  /**
   * Both formats take the default locale when the holder is created, so month and weekday names
   * follow the language updateLanguageConfig last made default before that, not any later change.
   */
  private SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
  private SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE, HH:mm");
  private RescheduleToItem model;
  private boolean isPhoneVisit = false;

  /**
   * Every holder built by this factory shares the same prices list and phone-visit flag; other
   * values need a new factory.
   */
  public static TypedViewHolderFactory<RescheduleToItem> factory(List<PriceForServiceResponse> prices, boolean isPhoneVisit) {
    return new TypedViewHolderFactory<RescheduleToItem>(RescheduleToItem.class) {
      @Override
      public TypedViewHolder<RescheduleToItem> build(ViewGroup parent) {
        return new RescheduleToItemViewHolder(parent, prices, isPhoneVisit);
      }
    };
  }

  public RescheduleToItemViewHolder(ViewGroup parent, List<PriceForServiceResponse> prices, boolean isPhoneVisit) {
    super(R.layout.item_reschedule_to, parent);
    this.context = parent.getContext();
    // Runs after super has set itemView, because the lookup searches its children; the fields are
    // filled through RescheduleToItemViewHolder$$ViewBinder.
    ButterKnife.bind(this, itemView);
    this.prices = prices;
    this.isPhoneVisit = isPhoneVisit;
  }

  @Override
  public void bind(RescheduleToItem model) {
    this.model = model;

    PriceForServiceResponse priceForServiceResponse = null;
    if (prices != null) {
      for (PriceForServiceResponse price : prices) {
        // A price matches by specialtyId when it is positive, otherwise by serviceId. The first
        // match wins and later duplicates are ignored. With a null list or no match, the price
        // views below are hidden.
        if (price.getServiceId() == (model.getData().getSpecialtyId() > 0 ? model.getData().getSpecialtyId() : model.getData().getServiceId())) {
          priceForServiceResponse = price;
          break;
        }
      }
    }

    if (this.model != null) {

      this.doctorName.setText(this.model.getData().getDoctorName());

      this.placeName.setText(this.model.getData().getClinicPublicName());
      if (this.isPhoneVisit) {
        this.placeName.setVisibility(View.GONE);
      }
      else {
        this.placeName.setVisibility(View.VISIBLE);
      }

      this.specialityName.setText(this.model.getData().getSpecialtyName());


      // The first line shows day, short month and year, upper-cased; the second shows the full
      // weekday and 24-hour time.
      this.date.setText(sdf1.format(this.model.getData().getAppointmentDate()).toUpperCase());

      this.weekDayHour.setText(sdf2.format(this.model.getData().getAppointmentDate()));

      // The text is replaced only when the current language is Polish; in any other language the
      // view keeps what it showed before.
      if (LanguageUtils.isCurrentPL()) {
        if (this.isPhoneVisit) {
          this.rescheduleVisit.setText(this.context.getString(R.string.new_reschedule_terms_advice));
        }
        else {
          this.rescheduleVisit.setText(this.context.getString(R.string.new_reschedule_terms));
        }
      }

      // An error shows only the error text inside the price layout, a positive total shows label,
      // amount and suffix, and a zero or negative total hides the layout.
      if (priceForServiceResponse != null) {
        if (priceForServiceResponse.isError()) {
          priceLayout.setVisibility(View.VISIBLE);
          priceError.setVisibility(View.VISIBLE);
          priceLayoutReferral.setVisibility(View.GONE);
          priceLabel.setVisibility(View.GONE);
          priceTag.setVisibility(View.GONE);
          priceSuffix.setVisibility(View.GONE);
        }
        else if(priceForServiceResponse.getTotal() > 0) {
          priceLayout.setVisibility(View.VISIBLE);
          priceLayoutReferral.setVisibility(View.GONE);
          priceError.setVisibility(View.GONE);
          priceLabel.setVisibility(View.VISIBLE);
          priceTag.setVisibility(View.VISIBLE);
          priceSuffix.setVisibility(View.VISIBLE);

          // Two decimals in the default locale: a total of 12.5 gives 12.50, or 12,50 when Polish
          // is the default.
          priceTag.setText(String.format("%.2f", priceForServiceResponse.getTotal()));
        }
        else {
          priceLayout.setVisibility(View.GONE);
          priceLayoutReferral.setVisibility(View.GONE);
        }

      }
      else {
        priceLayout.setVisibility(View.GONE);
        priceLayoutReferral.setVisibility(View.GONE);
      }

      // An ad hoc visit hides the doctor name and shows a notice with its marked part styled by
      // the span; other visits restore the doctor name.
      if (this.model.getData().isAdHocYN()) {
        adHocLayout.setVisibility(View.VISIBLE);

        ClickableSpan csLink = new ClickableSpan() {
          @Override
          public void onClick(View view) {
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            // Draws the marked part in bold navy without an underline.
            ds.setColor(context.getResources().getColor(R.color.navy_blue));
            ds.setFakeBoldText(true);
            ds.setUnderlineText(false);
          }
        };
        adHocComment.setText(getSpannedText(context.getString(R.string.ad_hoc_visit_tooltip_info), csLink));

        doctorName.setVisibility(View.GONE);
      }
      else {
        adHocLayout.setVisibility(View.GONE);

        doctorName.setVisibility(View.VISIBLE);
      }
    }
  }
  // Applies the span to the text between the '#' markers and strips the markers
  public SpannableString getSpannedText(int res, Object span){
    String content = context.getString(res);

    // Expects exactly two markers: for "ab#cd#e", first is 2 and last is 5 - 1 = 4, so after
    // removal the span covers "cd" in "abcde". Without any marker both indexes are negative and
    // setSpan throws.
    int first = content.indexOf('#') ;
    int last = content.lastIndexOf('#') - 1 ;

    content = content.replaceAll("#","");

    SpannableString spannable = new SpannableString(content);
    spannable.setSpan(span, first, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannable;
  }
  /**
   * Same steps as the resource overload but on text already resolved; bind calls this one.
   */
  public SpannableString getSpannedText(String content, Object span){

    int first = content.indexOf('#') ;
    int last = content.lastIndexOf('#') - 1 ;

    content = content.replaceAll("#","");

    SpannableString spannable = new SpannableString(content);
    spannable.setSpan(span, first, last, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    return spannable;
  }
}

/*
 * Shows one visit slot in a reschedule list and reports when its radio button is tapped. A factory
 * captures the click listener, the from-my-visits and phone-visit flags and the price list, and
 * builds one holder per row; the constructor inflates item_reschedule and binds the views. Each
 * bind call stores the item and finds its price by service id. It then fills, shows or hides the
 * text, date, header, price and ad-hoc views from the item and those flags. A tap passes the
 * stored item's id to the listener, so bind must have run first.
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
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.medicover.response.PriceForServiceResponse;
import pl.evtario.medicover.utils.LanguageUtils;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class RescheduleItemViewHolder extends TypedViewHolder<RescheduleItem> {

    @Bind(R.id.reschedule_visit)
    TextView rescheduleVisit;

    @Bind(R.id.date)
    TextView date;

    @Bind(R.id.week_day_hour)
    TextView weekDayHour;

    @Bind(R.id.speciality_name)
    TextView specialityName;

    @Bind(R.id.doctor_name)
    TextView doctorName;

    @Bind(R.id.place_name)
    TextView placeName;

    @Bind(R.id.radio_btt)
    RadioButton radioBtt;

    @Bind(R.id.price_layout)
    LinearLayout priceLayout;

    @Bind(R.id.price_layout_referral)
    LinearLayout priceLayoutReferral;

    @Bind(R.id.price_label)
    TextView priceLabel;

    @Bind(R.id.price_tag)
    TextView priceTag;

    @Bind(R.id.price_suffix)
    TextView priceSuffix;

    @Bind(R.id.error_price)
    TextView priceError;

    @Bind(R.id.price_tag_refferal_on)
    TextView priceTagReferralOn;

    @Bind(R.id.price_tag_refferal_off)
    TextView priceTagReferralOff;

    @Bind(R.id.adhoc_layout)
    LinearLayout adHocLayout;

    @Bind(R.id.adhoc_comment)
    TextView adHocComment;

    /**
     * Receives the item id on each radio tap; when null, taps are ignored.
     */
    private RadioClickListener radioListener;
    /**
     * Replaced on every bind, so a recycled holder reports the id of the row it currently shows.
     */
    private RescheduleItem model;
    /**
     * Shared by all holders from one factory; a null list means no row shows a price.
     */
    private List<PriceForServiceResponse> prices;

    private boolean isFromMyVisits;
    private boolean isPhoneVisit;
    /**
     * Both formats use the default locale from construction, so month and weekday names follow the
     * device language.
     */
    private SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
    /**
     * Gives the weekday name and 24-hour time of the same moment the date view shows.
     */
    private SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE, HH:mm");
    /**
     * Taken from the parent so strings and colours resolve against the list's context.
     */
    private Context context;

    /**
     * Every holder built by the returned factory shares these four values, so different flags or
     * prices need a new factory; the factory is keyed to RescheduleItem.class.
     */
    public static TypedViewHolderFactory<RescheduleItem> factory(final RadioClickListener radioListener,
                                                                 final boolean isFromMyVisits,
                                                                 final List<PriceForServiceResponse> prices,
                                                                 final boolean isPhoneVisit) {
        return new TypedViewHolderFactory<RescheduleItem>(RescheduleItem.class) {
            @Override
            public TypedViewHolder<RescheduleItem> build(ViewGroup parent) {
                return new RescheduleItemViewHolder(parent, radioListener, isFromMyVisits, prices, isPhoneVisit);
            }
        };
    }

    /**
     * Binding right after super inflates the layout means every view field is set before
     * bind(RescheduleItem) can run.
     */
    public RescheduleItemViewHolder(ViewGroup parent, RadioClickListener radioListener, boolean isFromMyVisits, List<PriceForServiceResponse> prices, boolean isPhoneVisit) {
        super(R.layout.item_reschedule, parent);
        this.context = parent.getContext();
        ButterKnife.bind(this, itemView);
        this.radioListener = radioListener;
        this.isFromMyVisits = isFromMyVisits;
        this.isPhoneVisit = isPhoneVisit;
        this.prices = prices;
    }

    @Override
    public void bind(RescheduleItem model) {
        this.model = model;
        // price whose service id matches the specialty code without its first character
        PriceForServiceResponse priceForService = null;
        if (prices != null) {
            for (PriceForServiceResponse priceForServiceResponse : prices) {
                // The first price wins. The matched text is the service id as a string compared to
                // the specialty code minus its first character; for example, code "X123" gives
                // "123", which matches serviceId 123. An empty code makes substring(1, 0) throw.
                if ((String.valueOf(priceForServiceResponse.getServiceId())).equals(model.getData().getSpecialty().getCode().substring(1,
                        model.getData().getSpecialty().getCode().length()))) {
                    priceForService = priceForServiceResponse;
                    break;
                }
            }
        }

        if (this.model != null) {

            doctorName.setText(this.model.getData().getDoctor().getDescription());
            placeName.setText(this.model.getData().getClinic().getDescription());
            specialityName.setText(this.model.getData().getSpecialty().getDescription());
            // The else branch is needed because a recycled row may have hidden the clinic name for
            // an earlier phone visit.
            if (isPhoneVisit) {
                placeName.setVisibility(View.GONE);
            } else {
                placeName.setVisibility(View.VISIBLE);
            }

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(this.model.getData().getDateTime());
            new GregorianCalendar().getTimeZone().useDaylightTime();

            // shift the visit time back by a positive time zone offset
            int offset = calendar.getTimeZone().getOffset(this.model.getData().getDateTime().getTime());
            // getOffset is taken at the visit's instant, so it includes daylight saving then. An
            // offset of 7200000 ms gives 2 hours, showing a time two hours earlier; 19800000 ms
            // truncates to 5 hours. Zero or negative offsets leave the time unchanged.
            if (offset > 0) {
                calendar.add(Calendar.HOUR, -(int) TimeUnit.MILLISECONDS.toHours(offset));
            }
            Date myDate = calendar.getTime();
            // Both views format the shifted time, so date and weekday stay consistent even when
            // the shift crosses midnight.
            date.setText(sdf1.format(myDate).toUpperCase());
            weekDayHour.setText(sdf2.format(myDate));

            // The button follows the item's checked state, so a reused row is cleared.
            radioBtt.setChecked(this.model.isChecked());

            // The advice variants are used only when the language is Polish and the visit is by
            // phone; every other case uses the plain text for the chosen entry point.
            if (isFromMyVisits) {
                if (LanguageUtils.isCurrentPL()) {
                    if (isPhoneVisit) {
                        rescheduleVisit.setText(context.getString(R.string.visit_for_reschedule_from_my_visits_advice));
                    } else {
                        rescheduleVisit.setText(context.getString(R.string.visit_for_reschedule_from_my_visits));
                    }
                } else {
                    rescheduleVisit.setText(context.getString(R.string.visit_for_reschedule_from_my_visits));
                }
            } else {
                if (LanguageUtils.isCurrentPL()) {
                    if (isPhoneVisit) {
                        rescheduleVisit.setText(context.getString(R.string.visit_for_reschedule_advice));
                    } else {
                        rescheduleVisit.setText(context.getString(R.string.visit_for_reschedule));
                    }
                } else {
                    rescheduleVisit.setText(context.getString(R.string.visit_for_reschedule));
                }
            }

            // The header shows only on the row flagged as first; the else branch resets recycled
            // rows.
            if (this.model.isFirstItem) {
                rescheduleVisit.setVisibility(View.VISIBLE);
            } else {
                rescheduleVisit.setVisibility(View.GONE);
            }
            // With no matching price, both price layouts are hidden.
            if (priceForService != null) {
                // An error response shows the error text inside priceLayout and hides the label,
                // amount and suffix. The referral layout is hidden in every branch here.
                if (priceForService.isError()) {
                    priceLayout.setVisibility(View.VISIBLE);
                    priceError.setVisibility(View.VISIBLE);
                    priceLayoutReferral.setVisibility(View.GONE);
                    priceLabel.setVisibility(View.GONE);
                    priceTag.setVisibility(View.GONE);
                    priceSuffix.setVisibility(View.GONE);
                } else {
                    // A positive total is shown with two decimals: 45.5 becomes "45.50", or
                    // "45,50" under a decimal-comma locale, since String.format uses the default
                    // locale. Zero or negative totals hide the price entirely.
                    if (priceForService.getTotal() > 0) {
                        priceLayout.setVisibility(View.VISIBLE);
                        priceLayoutReferral.setVisibility(View.GONE);
                        priceError.setVisibility(View.GONE);
                        priceLabel.setVisibility(View.VISIBLE);
                        priceTag.setVisibility(View.VISIBLE);
                        priceSuffix.setVisibility(View.VISIBLE);
                        priceTag.setText(String.format("%.2f", priceForService.getTotal()));
                    } else {
                        priceLayout.setVisibility(View.GONE);
                        priceLayoutReferral.setVisibility(View.GONE);
                    }
                }
            } else {
                priceLayout.setVisibility(View.GONE);
                priceLayoutReferral.setVisibility(View.GONE);
            }

            // Ad-hoc slots show the info text and hide the doctor name; the else branch restores
            // both for recycled rows.
            if (this.model.getData().isAdHocYN()) {
                adHocLayout.setVisibility(View.VISIBLE);
                // The span only restyles the marked part as bold navy text without underline; its
                // onClick does nothing.
                ClickableSpan span = new ClickableSpan() {
                    public void updateDrawState(TextPaint textPaint) {
                        textPaint.setColor(context.getResources().getColor(R.color.navy_blue));
                        textPaint.setFakeBoldText(true);
                        textPaint.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View widget) {

                    }
                };

                // The tooltip string must contain the two '#' markers that getSpannedText turns
                // into the span bounds.
                adHocComment
                        .setText(getSpannedText(context.getString(R.string.ad_hoc_visit_tooltip_info), span));
                doctorName.setVisibility(View.GONE);
            } else {
                adHocLayout.setVisibility(View.GONE);
                doctorName.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passes the id of the item stored by the latest bind, so the listener learns which row was
     * chosen.
     */
    @OnClick(R.id.radio_btt)
    void onRadioClick() {
        if (radioListener != null) {
            radioListener.onRadioBttClicked(model.getId());
        }
    }

    /**
     * Resolves the string from its resource id, then marks it exactly as the String overload does.
     */
    public SpannableString getSpannedText(int id, Object spanAction) {
        String text = context.getString(id);
        int startIndex = text.indexOf('#');
        int endIndex = text.lastIndexOf('#') - 1;
        text = text.replaceAll("#", "");
        SpannableString spanTxt = new SpannableString(text);
        spanTxt
                .setSpan(spanAction, startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spanTxt;
    }

    /**
     * The span runs from the first '#' to just before the last, counted in the text after every
     * '#' is removed. For example, "Tap #here# now" gives start 4 and end 8, so "Tap here now" has
     * "here" spanned. Without any '#' both indices are negative and setSpan throws.
     */
    public SpannableString getSpannedText(String text, Object spanAction) {
        int startIndex = text.indexOf('#');
        int endIndex = text.lastIndexOf('#') - 1;
        text = text.replaceAll("#", "");
        SpannableString spanTxt = new SpannableString(text);
        spanTxt
                .setSpan(spanAction, startIndex, endIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        return spanTxt;
    }
    /**
     * Supplied through the factory; receives the getId value of the tapped row's item.
     */
    public interface RadioClickListener {
        void onRadioBttClicked(int itemId);
    }
}

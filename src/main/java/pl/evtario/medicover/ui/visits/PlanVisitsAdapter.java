/*
 * Shows a list of free appointment slots and reports taps back through PlanVisitsListener. Items
 * grow only through addAll and empty only through clear. Each bind formats the slot's date twice
 * and shows either the doctor's name or an ad-hoc comment with a styled part. The clinic name is
 * hidden while the phone-visit flag is set. Row taps go to onItemClicked and taps on the plan view
 * go to onPlanClicked, each with the item at the holder's current position.
 */
package pl.evtario.medicover.ui.visits;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.api.mobile.response.GetFreeSlotsResponse;

public class PlanVisitsAdapter extends RecyclerView.Adapter<PlanVisitsAdapter.CustomViewHolder> {

  /**
   * Day, abbreviated month and year in the default locale; the result is upper-cased when bound.
   */
  private SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy");
  private SimpleDateFormat sdf2 = new SimpleDateFormat("EEEE, HH:mm");
  private PlanVisitsListener listener;
  /**
   * Read on each bind only; changing it does not notify the adapter, so rows already on screen
   * keep their old visibility until rebound.
   */
  private boolean isPhoneVisit = false;
  private List<GetFreeSlotsResponse> items = new ArrayList<>();
  private Context context;

  public PlanVisitsAdapter(PlanVisitsListener listener, Context context) {
    this.listener = listener;
    this.context = context;
  }

  @Override
  public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_plan_visit, parent, false);

    return new CustomViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final CustomViewHolder holder, int position) {
    GetFreeSlotsResponse item = items.get(position);

    holder.placeName.setText(item.getClinicPublicName());
    holder.specialityName.setText(item.getSpecialtyName());
    holder.date.setText(sdf1.format(item.getAppointmentDate()).toUpperCase());
    holder.weekDayHour.setText(sdf2.format(item.getAppointmentDate()));

    // Both branches set every visibility they touch because holders are recycled; a row reused
    // from an ad-hoc item would otherwise keep its doctor name hidden.
    if (item.isAdHocYN()) {
      holder.adHocLayout.setVisibility(View.VISIBLE);

      // The span only styles the marked part: navy, bold and not underlined. Its onClick does
      // nothing.
      ClickableSpan noLinkSpan = new ClickableSpan() {
        @Override
        public void updateDrawState(TextPaint ds) {
          ds.setColor(context.getResources().getColor(R.color.navy_blue));
          ds.setFakeBoldText(true);
          ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View v) {

        }
      };

      holder.adHocComment.setText(getSpannedText(context.getString(R.string.ad_hoc_visit_comment), noLinkSpan));
      holder.doctorName.setVisibility(View.GONE);
    } else {
      holder.adHocLayout.setVisibility(View.GONE);
      holder.doctorName.setVisibility(View.VISIBLE);
      holder.doctorName.setText(item.getDoctorName());

    }

    if (isPhoneVisit) {
      holder.placeName.setVisibility(View.GONE);
    } else {
      holder.placeName.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public int getItemCount() {
    return (items != null) ? items.size() : 0;
  }

  public GetFreeSlotsResponse getItem(int position) {
    return items.get(position);
  }

  public void addAll(List<GetFreeSlotsResponse> toAdd) {
    // The old size is taken before appending, so it is the first inserted position: with three
    // items and two added, positions three and four are announced as inserted.
    int position = items.size();
    items.addAll(toAdd);
    notifyItemRangeInserted(position, toAdd.size());
  }

  public void setIsPhoneVisit(boolean bool) {
    isPhoneVisit = bool;
  }

  public void clear() {
    items.clear();
    notifyDataSetChanged();
  }


  class CustomViewHolder extends RecyclerView.ViewHolder {
    TextView date;
    TextView weekDayHour;
    TextView specialityName;
    TextView doctorName;
    TextView placeName;
    LinearLayout adHocLayout;
    TextView adHocComment;

    CustomViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
      view.setClickable(true);
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // getAdapterPosition returns NO_POSITION (-1) while the item is being removed or the
          // data is reset, and reading items with it would throw.
          if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
            listener.onItemClicked(items.get(getAdapterPosition()));
        }
      });
    }

    public void plan() {
      if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION)
        listener.onPlanClicked(items.get(getAdapterPosition()));
    }
  }

  // Removes the '#' markers from the text and applies the span to the part that was between them
  public SpannableString getSpannedText(String text, Object span) {
    // The indices line up with exactly two markers and come from the unstripped text. Dropping the
    // first marker shifts the enclosed text left by one, so it starts at the first marker's index
    // and ends before lastIndex - 1. For "ab#cd#e" the markers are at 2 and 5, the stripped text
    // is "abcde" and the span covers [2, 4), which is "cd". Text with no '#' gives negative
    // indices, which setSpan rejects with an exception.
    final int startIndexOfLink = text.indexOf('#');
    int lastIndexOfLink = text.lastIndexOf('#');
    final String strippedPlain = text.replaceAll("#", "");
    final SpannableString spann = new SpannableString(strippedPlain);
    spann.setSpan(span, startIndexOfLink, lastIndexOfLink - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    return spann;
  }

  public interface PlanVisitsListener {
    void onItemClicked(GetFreeSlotsResponse item);
    void onPlanClicked(GetFreeSlotsResponse item);
  }

}

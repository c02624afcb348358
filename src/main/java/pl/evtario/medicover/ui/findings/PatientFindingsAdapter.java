/*
 * Shows a list of PatientFindings in a RecyclerView, one item_result row per finding. Each row
 * holds the service names, the translated specialty, the doctor's name and the numeric publication
 * date. setFindings replaces the whole list, and a tap on a row passes the finding at that row's
 * position to the listener given in the constructor.
 */
package pl.evtario.medicover.ui.findings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.List;

import pl.evtario.medicover.R;
import pl.evtario.medicover.Utils;
import pl.evtario.medicover.api.mobile.response.PatientFindings;

public class PatientFindingsAdapter extends RecyclerView.Adapter<PatientFindingsAdapter.ViewHolder> {
	/**
	 * This is null until setFindings is first called, and getItemCount then reports zero, so no
	 * row is bound.
	 */
	private List<PatientFindings> findings;

	private PatientFindingsAdapterListener listener;

	public PatientFindingsAdapter(PatientFindingsAdapterListener listener) {
		this.listener = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		final View view = inflater.inflate(R.layout.item_result, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final PatientFindings findings = this.findings.get(position);

		holder.title.setText(findings.getServiceNames());
		holder.doctorSpecialty.setText(findings.getSpecialtyNameTranslated());
		// The doctor_fullname string is used as a format pattern, with the first name and then the
		// last name as its two arguments.
		holder.doctorName.setText(String.format(holder.itemView.getContext().getString(R.string.doctor_fullname), findings.getDoctorFirstName(), findings.getDoctorLastName()));
		holder.date.setText(Utils.extractNumericDate(findings.getPublicationDate()));
	}

	public void setFindings(List<PatientFindings> findings) {
		this.findings = findings;
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return findings != null ? findings.size() : 0;
	}

	public interface PatientFindingsAdapterListener {
		void onItemClicked(PatientFindings findings);
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		TextView title;

		TextView doctorSpecialty;

		TextView doctorName;

		TextView date;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// getAdapterPosition returns NO_POSITION while the row is being removed or the
					// data was just reset. Such clicks are dropped instead of indexing a stale
					// position.
					final int position = getAdapterPosition();
					if (position != RecyclerView.NO_POSITION) {
						listener.onItemClicked(findings.get(position));
					}
				}
			});
		}
	}
}

/*
 * Connects the seven view fields of DemandItemViewHolder to views in its layout, and clears them
 * again. bind finds each id under the source view and casts it to the field's declared type.
 * unbind sets every field back to null.
 */
package pl.evtario.medicover.ui.drugs.New;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class DemandItemViewHolder$$ViewBinder<T extends DemandItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error. Each castView call repeats the id and description so a type mismatch reports the same
    // field.
    target.content = finder.castView(finder.findRequiredView(source, R.id.content, "field 'content'"), R.id.content, "field 'content'");
    target.drugName = finder.castView(finder.findRequiredView(source, R.id.drug_name, "field 'drugName'"), R.id.drug_name, "field 'drugName'");
    target.doctorName = finder.castView(finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'"), R.id.doctor_name, "field 'doctorName'");
    target.date = finder.castView(finder.findRequiredView(source, R.id.date, "field 'date'"), R.id.date, "field 'date'");
    target.comment = finder.castView(finder.findRequiredView(source, R.id.comment, "field 'comment'"), R.id.comment, "field 'comment'");
    target.status = finder.castView(finder.findRequiredView(source, R.id.status, "field 'status'"), R.id.status, "field 'status'");
    target.cancel = finder.castView(finder.findRequiredView(source, R.id.cancel, "field 'cancel'"), R.id.cancel, "field 'cancel'");
  }

  @Override public void unbind(T target) {
    target.content = null;
    target.drugName = null;
    target.doctorName = null;
    target.date = null;
    target.comment = null;
    target.status = null;
    target.cancel = null;
  }
}

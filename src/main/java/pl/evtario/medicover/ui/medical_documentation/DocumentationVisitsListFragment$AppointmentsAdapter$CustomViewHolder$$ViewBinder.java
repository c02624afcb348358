/*
 * Binds one visit row's views by id into the holder's fields: four text views, a checkable text
 * and a download button. The last two call the holder's onChecked and download through debounced
 * listeners. The binder has no superclass binder, so bind and unbind touch only these fields, and
 * unbind sets each of them back to null.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

// Generated code from Butter Knife. Do not modify!
public class DocumentationVisitsListFragment$AppointmentsAdapter$CustomViewHolder$$ViewBinder<T extends pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment.AppointmentsAdapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.doctor_name, "field 'doctorName'");
    target.doctorName = (TextView) finder.castView(view, R.id.doctor_name, "field 'doctorName'");
    view = finder.findRequiredView(source, R.id.lastRow, "field 'lastRow'");
    target.lastRow = (TextView) finder.castView(view, R.id.lastRow, "field 'lastRow'");
    // A click does not toggle a CheckedTextView by itself, so the checked state changes only if
    // onChecked sets it.
    view = finder.findRequiredView(source, R.id.checkedTextView, "field 'checkedTextView' and method 'onChecked'");
    target.checkedTextView = (CheckedTextView) finder.castView(view, R.id.checkedTextView, "field 'checkedTextView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onChecked();
        }
      });
    // The field and the method are both named download; the description keeps both for the error
    // raised when the id is missing.
    view = finder.findRequiredView(source, R.id.download, "field 'download' and method 'download'");
    target.download = (Button) finder.castView(view, R.id.download, "field 'download'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.download();
        }
      });
    view = finder.findRequiredView(source, R.id.no_electronic_documentation, "field 'noElectronicDocumentation'");
    target.noElectronicDocumentation = (TextView) finder.castView(view, R.id.no_electronic_documentation, "field 'noElectronicDocumentation'");
  }

  /**
   * There is no super call here, because this binder implements ButterKnife.ViewBinder directly.
   */
  @Override public void unbind(T target) {
    target.date = null;
    target.title = null;
    target.doctorName = null;
    target.lastRow = null;
    target.checkedTextView = null;
    target.download = null;
    target.noElectronicDocumentation = null;
  }
}

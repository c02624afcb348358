/*
 * Wires the holder's checkBox field to the view with id R.id.check, and clears it on unbind.
 * ButterKnife's findRequiredView throws if the layout lacks that id, so the holder never gets a
 * null from a missing view.
 */
package pl.evtario.medicover.ui.settings.holder;

import android.widget.CheckBox;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class CalendarItemViewHolder$$ViewBinder<T extends CalendarItemViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.checkBox = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.check, "field 'checkBox'"), R.id.check, "field 'checkBox'");
  }

  @Override
  public void unbind(T target) {
    target.checkBox = null;
  }
}

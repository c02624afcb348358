/*
 * Binds a PCC group row through the shared choice binder and routes debounced clicks on
 * pc_group_container to the holder's onClick. That onClick makes this group the only checked one.
 * unbind only delegates, as this binder sets no fields of its own.
 */
package pl.evtario.medicover.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

public class ContactNurseFragment$PatientPccGroupViewHolder$$ViewBinder<T extends ContactNurseFragment.PatientPccGroupViewHolder> extends ContactNurseFragment$ChoiceViewHolder$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.pc_group_container, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}

/*
 * Adds a debounced click on the row's pc_group_container to the shared row binding. The click
 * calls the question holder's onClick, which toggles the question and rebuilds its detail inputs.
 * unbind only delegates because no extra fields are set.
 */
package pl.evtario.medicover.ui.nurse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;

public class ContactNurseFragment$FormQuestionHolder$$ViewBinder<T extends ContactNurseFragment.FormQuestionHolder> extends ContactNurseFragment$ChoiceViewHolder$$ViewBinder<T> {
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

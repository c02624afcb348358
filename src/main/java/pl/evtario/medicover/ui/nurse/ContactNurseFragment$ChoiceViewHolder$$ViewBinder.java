/*
 * Binds the three views that every choice row shares onto a row holder: a title, a checkbox and a
 * container for detail inputs. It nulls them again in unbind. The question and PCC group binders
 * extend this one, so both kinds of row need all three ids in their layout.
 */
package pl.evtario.medicover.ui.nurse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class ContactNurseFragment$ChoiceViewHolder$$ViewBinder<T extends ContactNurseFragment.ChoiceViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.health_issue_title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.health_issue_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.health_issue_checkbox, "field 'checkBox'");
    target.checkBox = finder.<CheckBox>castView(view, R.id.health_issue_checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.inputs_container, "field 'inputsContainer'");
    target.inputsContainer = finder.<LinearLayout>castView(view, R.id.inputs_container, "field 'inputsContainer'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the holder be bound again to a different row view.
    target.title = null;
    target.checkBox = null;
    target.inputsContainer = null;
  }
}

/*
 * Binds the three tappable category layouts of the exercise screen to the fragment's fields
 * through ButterKnife, after the base binder has bound the shared views, and clears them again on
 * unbind.
 */
package pl.evtario.medicover.ui.exercise;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class ExerciseFragment$$ViewBinder<T extends ExerciseFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the shared base-fragment views are set before these three.
    super.bind(finder, target, source);

    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, and castView converts the found view to the field's type.
    target.pregnantLayout = finder.castView(finder.findRequiredView(source, R.id.pregnant_layout, "field 'pregnantLayout'"), R.id.pregnant_layout, "field 'pregnantLayout'");
    target.backPainLayout = finder.castView(finder.findRequiredView(source, R.id.back_pain_layout, "field 'backPainLayout'"), R.id.back_pain_layout, "field 'backPainLayout'");
    target.jointsMuscleLayout = finder.castView(finder.findRequiredView(source, R.id.joints_muscle_layout, "field 'jointsMuscleLayout'"), R.id.joints_muscle_layout, "field 'jointsMuscleLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fields are nulled so the fragment holds no reference to these views once they are
    // unbound.
    super.unbind(target);

    target.pregnantLayout = null;
    target.backPainLayout = null;
    target.jointsMuscleLayout = null;
  }
}

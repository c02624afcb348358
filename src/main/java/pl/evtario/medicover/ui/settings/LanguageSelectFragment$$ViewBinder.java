/*
 * Binds the two language checkboxes of LanguageSelectFragment by resource id after the base binder
 * has bound its own fields, and on unbind clears them after the base fields.
 */
package pl.evtario.medicover.ui.settings;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class LanguageSelectFragment$$ViewBinder<T extends LanguageSelectFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted field description if the id is missing from the
        // view tree, so the layout must contain both checkboxes.
        view = finder.findRequiredView(source, R.id.cb_polish, "field 'polish'");
        target.polish = finder.castView(view, R.id.cb_polish, "field 'polish'");
        view = finder.findRequiredView(source, R.id.cb_english, "field 'english'");
        target.english = finder.castView(view, R.id.cb_english, "field 'english'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields means the fragment no longer holds the destroyed views after unbind.
        target.polish = null;
        target.english = null;
    }
}

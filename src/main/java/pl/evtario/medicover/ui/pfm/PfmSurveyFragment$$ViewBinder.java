/*
 * Connects PfmSurveyFragment's view fields to the views of its inflated layout and lets them go
 * again. bind first lets the base binder handle inherited fields, then for each of nine ids looks
 * up a required view through the ButterKnife finder and casts it to the field's declared type.
 * unbind clears the same nine fields after the base unbind runs. bind can only run once the layout
 * exists, and the fields hold views only between bind and unbind.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class PfmSurveyFragment$$ViewBinder<T extends PfmSurveyFragment> extends BaseFragment$$ViewBinder<T> {

    /**
     * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails during bind
     * with the quoted field description instead of leaving that field null. castView then converts
     * the view to the field's own type, for example FrameLayout for loadingIndicator or
     * NestedScrollView for scrollView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.survey_title, "field 'surveyTitle'");
        target.surveyTitle = finder.castView(view, R.id.survey_title, "field 'surveyTitle'");
        view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
        target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.send, "field 'send'");
        target.send = finder.castView(view, R.id.send, "field 'send'");
        view = finder.findRequiredView(source, R.id.information_clause, "field 'informationClause'");
        target.informationClause = finder.castView(view, R.id.information_clause, "field 'informationClause'");
        view = finder.findRequiredView(source, R.id.skip_survey_layout, "field 'skipSurveyLayout'");
        target.skipSurveyLayout = finder.castView(view, R.id.skip_survey_layout, "field 'skipSurveyLayout'");
        view = finder.findRequiredView(source, R.id.skip_survey_button, "field 'skipSurveyButton'");
        target.skipSurveyButton = finder.castView(view, R.id.skip_survey_button, "field 'skipSurveyButton'");
        view = finder.findRequiredView(source, R.id.skip_survey_text, "field 'skipSurveyText'");
        target.skipSurveyText = finder.castView(view, R.id.skip_survey_text, "field 'skipSurveyText'");
    }

    /**
     * Clears exactly the fields that bind set, so the fragment keeps no views after its layout is
     * gone. Any field added to bind needs a matching null assignment here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.recyclerView = null;
        target.surveyTitle = null;
        target.loadingIndicator = null;
        target.scrollView = null;
        target.send = null;
        target.informationClause = null;
        target.skipSurveyLayout = null;
        target.skipSurveyButton = null;
        target.skipSurveyText = null;
    }
}

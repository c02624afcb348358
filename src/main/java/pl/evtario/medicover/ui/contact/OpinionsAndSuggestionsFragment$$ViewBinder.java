/*
 * Connects OpinionsAndSuggestionsFragment to its inflated layout through ButterKnife. bind looks
 * up eight views by resource id, casts each to its field type and stores it on the target, then
 * wires the send button to onSendClick. unbind reverses this by clearing those same eight fields.
 * The base binder runs first in both directions, so base-class view fields are handled before
 * these.
 */
package pl.evtario.medicover.ui.contact;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

public class OpinionsAndSuggestionsFragment$$ViewBinder<T extends OpinionsAndSuggestionsFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Binding the base class first means a missing base view fails before any of this
        // fragment's fields are assigned.
        super.bind(finder, target, source);

        // findRequiredView throws when the id is absent from source, with the quoted field name in
        // the message, and castView throws if the view found is not the declared type. A layout
        // change that drops or retypes a view therefore fails at bind time instead of later with a
        // null.
        target.whatYouLike = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.what_you_like, "field 'whatYouLike'"), R.id.what_you_like, "field 'whatYouLike'");
        target.whatYouDislike = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.what_you_dislike, "field 'whatYouDislike'"), R.id.what_you_dislike, "field 'whatYouDislike'");
        target.radioExpectingAnswer = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.radio_expecting_answer, "field 'radioExpectingAnswer'"), R.id.radio_expecting_answer, "field 'radioExpectingAnswer'");
        target.phoneAndEmailContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.phone_and_email_container, "field 'phoneAndEmailContainer'"), R.id.phone_and_email_container, "field 'phoneAndEmailContainer'");
        target.phone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"), R.id.phone, "field 'phone'");
        target.email = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.email, "field 'email'"), R.id.email, "field 'email'");
        target.loadingIndicator = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'"), R.id.loading_indicator, "field 'loadingIndicator'");
        target.contentContainer = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'"), R.id.content_container, "field 'contentContainer'");
        ((View) finder.findRequiredView(source, R.id.send, "method 'onSendClick'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // After a click, DebouncingOnClickListener ignores further clicks until
                        // the reset it posts has run, so taps in quick succession do not each
                        // start a send.
                        target.onSendClick();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Clearing the fields drops the fragment's references to the old view tree. The send
        // button's listener is not removed here.
        target.whatYouLike = null;
        target.whatYouDislike = null;
        target.radioExpectingAnswer = null;
        target.phoneAndEmailContainer = null;
        target.phone = null;
        target.email = null;
        target.loadingIndicator = null;
        target.contentContainer = null;
    }
}

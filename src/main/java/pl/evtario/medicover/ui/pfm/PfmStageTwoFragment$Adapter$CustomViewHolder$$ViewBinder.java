/*
 * Binds the seven views of one action card in the stage-two list (tip area, image, texts, button
 * row and card) to a CustomViewHolder, and clears them all on unbind. CustomViewHolder calls bind
 * from its constructor, so every field is set before onBindViewHolder reads it.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;

public class PfmStageTwoFragment$Adapter$CustomViewHolder$$ViewBinder<T extends PfmStageTwoFragment.Adapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so an item layout missing any of these ids fails at bind time rather
   * than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // The cast through castView fails with the quoted field name if the view at this id is not the
    // declared widget type.
    view = finder.findRequiredView(source, R.id.tipImage, "field 'tipImage'");
    target.tipImage = (ImageView) finder.castView(view, R.id.tipImage, "field 'tipImage'");

    view = finder.findRequiredView(source, R.id.tipLayout, "field 'tipLayout'");
    target.tipLayout = (FrameLayout) finder.castView(view, R.id.tipLayout, "field 'tipLayout'");

    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");

    view = finder.findRequiredView(source, R.id.subtitle, "field 'subtitle'");
    target.subtitle = (TextView) finder.castView(view, R.id.subtitle, "field 'subtitle'");

    view = finder.findRequiredView(source, R.id.button_container, "field 'buttonContainer'");
    target.buttonContainer = (LinearLayout) finder.castView(view, R.id.button_container, "field 'buttonContainer'");

    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
  }

  /**
   * Nulls the same seven fields that bind sets.
   */
  @Override public void unbind(T target) {

    target.tipImage = null;
    target.tipLayout = null;
    target.image = null;
    target.title = null;
    target.subtitle = null;
    target.buttonContainer = null;
    target.cardView = null;
  }
}

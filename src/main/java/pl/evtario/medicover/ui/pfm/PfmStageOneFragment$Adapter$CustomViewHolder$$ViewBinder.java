/*
 * Fills the eight view fields of a tile holder from one inflated tile view, looking up each id and
 * casting it to its field's type, and nulls all eight on unbind. Unlike the fragment's binder, it
 * has no base class and binds only its own fields. The adapter reads these fields on every bind,
 * so each id must be present in the tile layout or the bind fails with that field's name.
 */
package pl.evtario.medicover.ui.pfm;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.views.TriangleShapeView;

public class PfmStageOneFragment$Adapter$CustomViewHolder$$ViewBinder<T extends PfmStageOneFragment.Adapter.CustomViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.whole_tile, "field 'wholeTile'");
    target.wholeTile = (RelativeLayout) finder.castView(view, R.id.whole_tile, "field 'wholeTile'");
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (ImageView) finder.castView(view, R.id.info, "field 'info'");
    view = finder.findRequiredView(source, R.id.info_bcg, "field 'infoBcg'");
    // info_bcg must be declared in the layout as the app's TriangleShapeView, because the cast
    // here fails for any other view class.
    target.infoBcg = (TriangleShapeView) finder.castView(view, R.id.info_bcg, "field 'infoBcg'");
    view = finder.findRequiredView(source, R.id.tile_base, "field 'tileBase'");
    target.tileBase = (LinearLayout) finder.castView(view, R.id.tile_base, "field 'tileBase'");
    view = finder.findRequiredView(source, R.id.tile_name, "field 'tileName'");
    target.tileName = (TextView) finder.castView(view, R.id.tile_name, "field 'tileName'");
    view = finder.findRequiredView(source, R.id.tile_image, "field 'tileImage'");
    target.tileImage = (ImageView) finder.castView(view, R.id.tile_image, "field 'tileImage'");
    view = finder.findRequiredView(source, R.id.tile_actions, "field 'tileActions'");
    target.tileActions = (FrameLayout) finder.castView(view, R.id.tile_actions, "field 'tileActions'");
    // The adapter later reads the first three children of this container as TextViews, so the
    // container needs at least three TextView children.
    view = finder.findRequiredView(source, R.id.actions_container, "field 'actionsContainer'");
    target.actionsContainer = (LinearLayout) finder.castView(view, R.id.actions_container, "field 'actionsContainer'");
  }

  @Override
  public void unbind(T target) {
    // Every field the bind sets is cleared here, in the same order, so no view reference outlives
    // the holder's view.
    target.wholeTile = null;
    target.info = null;
    target.infoBcg = null;
    target.tileBase = null;
    target.tileName = null;
    target.tileImage = null;
    target.tileActions = null;
    target.actionsContainer = null;
  }
}

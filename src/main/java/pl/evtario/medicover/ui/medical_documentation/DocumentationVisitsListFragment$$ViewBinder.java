/*
 * Binds the fragment's views by id into its fields after the base fragment's binder has bound its
 * own. It also wires the download and order buttons to the fragment's click methods through
 * debounced listeners. unbind sets each of these fields back to null, so the fragment keeps no
 * views afterwards. findRequiredView throws when an id is missing from the layout, and castView
 * throws when the view has another type.
 */
package pl.evtario.medicover.ui.medical_documentation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import pl.evtario.medicover.R;
import pl.evtario.medicover.base.BaseFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class DocumentationVisitsListFragment$$ViewBinder<T extends pl.evtario.medicover.ui.medical_documentation.DocumentationVisitsListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first and fills the fields the fragment inherits; unbind calls its
    // super in the same way.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_data, "field 'noData'");
    target.noData = (TextView) finder.castView(view, R.id.no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.data_layout, "field 'dataLayout'");
    target.dataLayout = view;
    view = finder.findRequiredView(source, R.id.preparing_documentation_layout, "field 'preparingDocumentationLayout'");
    target.preparingDocumentationLayout = view;
    view = finder.findRequiredView(source, R.id.documentation_info, "field 'documentationInfo'");
    target.documentationInfo = (TextView) finder.castView(view, R.id.documentation_info, "field 'documentationInfo'");
    // The description names both the field and the click method, so the error for a missing view
    // mentions both.
    view = finder.findRequiredView(source, R.id.download_documentation, "field 'downloadDocumentation' and method 'onDownloadDocumentationClicked'");
    target.downloadDocumentation = (Button) finder.castView(view, R.id.download_documentation, "field 'downloadDocumentation'");
    // The debounce is a static flag shared by all such listeners: after a click, further clicks
    // are dropped until the posted reset runs, so a double tap calls
    // onDownloadDocumentationClicked once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onDownloadDocumentationClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.order_documentation, "field 'orderDocumentation' and method 'onOrderDocumentationClicked'");
    target.orderDocumentation = (Button) finder.castView(view, R.id.order_documentation, "field 'orderDocumentation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onOrderDocumentationClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    // The superclass fields are cleared first, then this binder's own, matching the order used in
    // bind.
    super.unbind(target);

    target.noData = null;
    target.loadingIndicator = null;
    target.recyclerView = null;
    target.dataLayout = null;
    target.preparingDocumentationLayout = null;
    target.documentationInfo = null;
    target.downloadDocumentation = null;
    target.orderDocumentation = null;
  }
}

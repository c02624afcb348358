/*
 * Builds and fills one list row for a CalendarViewItem: a checkbox labelled with the calendar's
 * name. The static factory creates holders that all share one click listener. bind stores the
 * model, sets the label and checked state, and installs a click handler. The click handler marks
 * that same stored model selected and hands it to the listener.
 */
package pl.evtario.medicover.ui.settings.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import pl.evtario.medicover.R;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolder;
import pl.evtario.medicover.views.typed_recyclerview.TypedViewHolderFactory;

public class CalendarItemViewHolder extends TypedViewHolder<CalendarViewItem> {
    CheckBox checkBox;
    private Context context;
    private CalendarViewItem model;
    private CalendarItemClickListener listener;

    /**
     * Every holder built by this factory receives the same listener instance, so one callback
     * serves every row.
     */
    public static TypedViewHolderFactory<CalendarViewItem> factory(CalendarItemClickListener listener) {
        return new TypedViewHolderFactory<CalendarViewItem>(CalendarViewItem.class) {
            @Override
            public TypedViewHolder<CalendarViewItem> build(ViewGroup root) {
                return new CalendarItemViewHolder(root, listener);
            }
        };
    }

    public CalendarItemViewHolder(ViewGroup root, CalendarItemClickListener listener) {
        super(R.layout.list_item_calendar, root);
        context = root.getContext();
        // Binding must run before bind(), which reads checkBox; the super constructor has already
        // inflated itemView from the layout.
        ButterKnife.bind(this, this.itemView);
        this.listener = listener;
    }

    @Override
    public void bind(CalendarViewItem model) {
        this.model = model;

        if (model != null && checkBox != null) {
            // When the display name is null, the label falls back to the account name.
            this.checkBox.setText(this.model.getItem().getDisplayName() == null ? this.model.getItem().getAccountName() : this.model.getItem().getDisplayName());
            this.checkBox.setChecked(this.model.getSelected());
        }

        // The handler is replaced on every bind, and it reads the model field at click time, so a
        // recycled row reports its current model.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click always sets selected to true and re-checks the box, so this handler
                // never clears a selection; the listener gets the same model instance it just
                // changed.
                CalendarItemViewHolder.this.model.setSelected(true);
                checkBox.setChecked(true);
                if (listener != null) {
                    listener.onCalendarItemBttClicked(CalendarItemViewHolder.this.model);
                }
            }
        });
    }

    public interface CalendarItemClickListener {
        void onCalendarItemBttClicked(CalendarViewItem calendarViewItem);
    }
}

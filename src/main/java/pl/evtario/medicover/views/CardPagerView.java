/*
 * Builds a card that holds a titled ViewPager with page dots and switches between three states:
 * loading, an info message, or the pager content. The constructor inflates the layout, gives the
 * pager the id from the required attribute and wires the dots to the pager. Because of that
 * wiring, a later setAdapter reaches the dots through the pager's listeners.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.R;

public class CardPagerView extends CardView {

    private static final String TAG = "CardPagerView";

    private ImageView icon;
    private TextView title;
    private TextView notification;
    private View loadingIndicator;
    private TextView info;
    private ViewGroup pagerContainer;
    private ViewPager viewPager;
    private ViewPagerDots viewPagerDots;

    private Context context;

    private LinearLayout titleLayout;

    public CardPagerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
        // Inflated without attaching and then added by hand, so the FrameLayout becomes the card's
        // only child.
        FrameLayout layout =  (FrameLayout)LayoutInflater.from(context).inflate(R.layout.view_card_pager, this, false);
        addView(layout);

        titleLayout = layout.findViewById(R.id.title_layout);
        icon = layout.findViewById(R.id.icon);
        title = layout.findViewById(R.id.title);
        notification = layout.findViewById(R.id.notification);
        loadingIndicator = layout.findViewById(R.id.loading_indicator);
        info = layout.findViewById(R.id.info);
        pagerContainer = (FrameLayout) layout.findViewById(R.id.content);
        viewPager = layout.findViewById(R.id.view_pager);
        viewPagerDots = layout.findViewById(R.id.dots);

        // Index 0 of the styleable array is read as a resource id, and zero means the attribute
        // was absent, which aborts construction. The pager takes this id in place of the layout's
        // own id.
        TypedArray a = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CardPagerView, 0, 0);
        try {
            int viewPagerId = a.getResourceId(0, 0);
            if (viewPagerId == 0)
                throw new RuntimeException("CardPagerView viewpager_id must be set");
            viewPager.setId(viewPagerId);
        } finally {
            // Recycling in finally releases the TypedArray even when the missing-id exception is
            // thrown.
            a.recycle();
        }

        // As an adapter listener the dots rebuild when the adapter changes, and as a page listener
        // they move the highlight.
        viewPager.addOnAdapterChangeListener(viewPagerDots);
        viewPager.addOnPageChangeListener(viewPagerDots);

    }

    public void setIcon(int iconResId) {
        icon.setImageResource(iconResId);
    }

    public void setTitle(int titleResId) {
        title.setText(context.getString(titleResId));
    }

    public void setOnTitleBarClickListener(View.OnClickListener onClickListener) {
        titleLayout.setOnClickListener(onClickListener);
    }

    public void setNotification(int value) {
        notification.setText(String.valueOf(value));
        // Zero or any negative count hides the badge; for example, 3 shows "3" and 0 hides it.
        notification.setVisibility(value > 0? VISIBLE : GONE);
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        viewPager.setAdapter(pagerAdapter);
    }

    public void viewPagerDotsRebuild(PagerAdapter pagerAdapter) {
        viewPagerDots.rebuild(pagerAdapter);
        // The rebuild always highlights the first dot, so the pager goes back to page 0 to match.
        this.viewPager.setCurrentItem(0);
    }

    // states

    public void showContent() {
        // The states hide views with INVISIBLE rather than GONE, so each view keeps its space and
        // the card does not resize between states.
        loadingIndicator.setVisibility(INVISIBLE);
        info.setVisibility(INVISIBLE);
        pagerContainer.setVisibility(VISIBLE);
    }

    public void showLoading() {
        loadingIndicator.setVisibility(VISIBLE);
        info.setVisibility(INVISIBLE);
        pagerContainer.setVisibility(INVISIBLE);
    }

    public void showInfo(int messageResId) {
        info.setText(context.getString(messageResId));

        loadingIndicator.setVisibility(INVISIBLE);
        info.setVisibility(VISIBLE);
        pagerContainer.setVisibility(INVISIBLE);
    }

}

/*
 * Shows three tappable labels under a ViewPager: each click sends the pager to a fixed page, and
 * page changes flow back through onPageSelected into update, which marks one button selected. The
 * buttons follow the pager only if the strip is registered as both its page change listener and
 * its adapter change listener. The labels come from string resources passed to setButtonLabels.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.R;

/**
 * Strip of three buttons bound to pages 0, 1 and 2 of a ViewPager. The selected button tracks
 * the current page.
 */
public class ViewPagerThreePageStrip extends LinearLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    /**
     * Set only through onAdapterChanged, so the strip must be registered as an
     * OnAdapterChangeListener before the pager gets its adapter.
     */
    private ViewPager viewPager;
    private Context context;
    private TextView buttonLeft;
    private TextView buttonMiddle;
    private TextView buttonRight;

    public ViewPagerThreePageStrip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_pager_three_page_strip, this, true);

        // The inflated layout is attached to this view, so its first three children are taken as
        // the left, middle and right buttons; a different child order in the layout would swap
        // them.
        buttonLeft = (TextView) getChildAt(0);
        buttonMiddle = (TextView) getChildAt(1);
        buttonRight = (TextView) getChildAt(2);

        buttonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the pager stored by onAdapterChanged, so a click made before any adapter
                // change has no pager to move.
                viewPager.setCurrentItem(0);
            }
        });

        buttonMiddle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        buttonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });

        // The left button is selected from the start, matching page 0.
        buttonLeft.setSelected(true);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Scroll callbacks are ignored: the buttons switch only once a page is settled as
        // selected.
        update(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter pagerAdapter, PagerAdapter pagerAdapter2) {
        this.viewPager = viewPager;
    }

    private void update(int position) {
        // Positions above 2 keep whichever button was last selected.
        if (position > 2)
            return;

        buttonLeft.setSelected(position == 0);
        buttonMiddle.setSelected(position == 1);
        buttonRight.setSelected(position == 2);
    }

    /**
     * Takes string resource ids, not text, and resolves them with the context kept from the
     * constructor.
     */
    public void setButtonLabels(int leftResourceId, int middleResourceId, int rightResourceId) {
        buttonLeft.setText(context.getString(leftResourceId));
        buttonMiddle.setText(context.getString(middleResourceId));
        buttonRight.setText(context.getString(rightResourceId));
    }

}

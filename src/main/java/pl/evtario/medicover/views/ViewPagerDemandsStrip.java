/*
 * A two-button tab strip for a ViewPager: the left button opens page 0, the right one page 1, and
 * the buttons' selected state follows the current page. The strip learns its pager only through
 * onAdapterChanged. It must therefore be added as an adapter-change listener before the adapter is
 * set, and as a page-change listener for the highlight to move.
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

public class ViewPagerDemandsStrip extends LinearLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private ViewPager viewPager;
    private Context context;
    private TextView buttonLeft;
    private TextView buttonRight;

    public ViewPagerDemandsStrip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.view_pager_demands_strip, this, true);

        // The layout must have the left and right TextViews as children 0 and 1.
        buttonLeft = (TextView) getChildAt(0);
        buttonRight = (TextView) getChildAt(1);


        buttonLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        buttonRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        // The left button starts selected, matching a pager that opens on page 0.
        buttonLeft.setSelected(true);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int position) {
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
        // Pages after 1 have no button, so the current highlight is left as it is.
        if (position > 1)
            return;

        buttonLeft.setSelected(position == 0);
        buttonRight.setSelected(position == 1);
    }

    public void setButtonLabels(int leftResourceId, int rightResourceId) {
        buttonLeft.setText(context.getString(leftResourceId));
        buttonRight.setText(context.getString(rightResourceId));
    }

}

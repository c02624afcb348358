/*
 * Shows one dot per pager page and highlights the current one. As an adapter-change listener it
 * rebuilds the dots for the new adapter. As a page-change listener it moves the highlight, while
 * the two scroll callbacks do nothing.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import pl.evtario.medicover.R;

public class ViewPagerDots extends LinearLayout implements ViewPager.OnPageChangeListener, ViewPager.OnAdapterChangeListener {

    private Context context;

    public ViewPagerDots(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;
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
    public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
        rebuild(newAdapter);
    }

    /**
     * Replaces all dots with one per page counted by getCount, and a null adapter leaves none. The
     * first dot is always drawn selected, whatever page the pager shows.
     */
    public void rebuild(PagerAdapter pagerAdapter) {
        setOrientation(HORIZONTAL);

        removeAllViews();

        for (int i = 0; pagerAdapter != null && i < pagerAdapter.getCount(); ++i) {

            View view = new View(context);

            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot is a view_pager_dot_size square with small_space on the left and right, all
            // taken from dimension resources.
            params.width = getResources().getDimensionPixelSize(R.dimen.view_pager_dot_size);
            params.height = getResources().getDimensionPixelSize(R.dimen.view_pager_dot_size);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.small_space);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.small_space);

            view.setLayoutParams(params);

            view.setBackgroundResource(i == 0? R.drawable.shape_page_dot_selected : R.drawable.shape_page_dot);

            addView(view);
        }
    }

    /**
     * For example, with three dots and position 2, dots 0 and 1 get shape_page_dot and dot 2 gets
     * shape_page_dot_selected. A position past the last dot leaves no dot highlighted.
     */
    private void update(int selectedPosition) {
        for (int i = 0; i < getChildCount(); ++i) {
            getChildAt(i).setBackgroundResource(i == selectedPosition ? R.drawable.shape_page_dot_selected : R.drawable.shape_page_dot);
        }
    }


}

/*
 * Draws a horizontal divider under every attached child of a RecyclerView. The drawable comes
 * either from the theme's list divider attribute or from a given drawable resource. Each divider
 * spans the list's width inside its left and right padding, and its height is the drawable's
 * intrinsic height.
 */
package pl.evtario.medicover.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DefaultRecyclerViewDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Only one attribute is requested, so the drawable is read at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private Drawable mDivider;

    public DefaultRecyclerViewDividerItemDecoration(Context context) {
        // The styled attributes are recycled right after the drawable is read, so they are not
        // used again.
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

        mDivider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
    }

    /**
     * Lets the caller choose a drawable resource instead of the theme divider.
     */
    public DefaultRecyclerViewDividerItemDecoration(Context context, int resId) {
        mDivider = ContextCompat.getDrawable(context, resId);
    }

    @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for(int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts just below the child's bottom margin, so it does not overlap the
            // child's own area.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }
}

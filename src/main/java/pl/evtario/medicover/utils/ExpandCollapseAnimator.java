/*
 * Animates a view's height to show or hide it. An optional checkbox arrow icon is swapped at the
 * start, and an optional callback runs when the animation ends. Both directions use slideAnimator,
 * which writes each animated value into the view's layout height. The animator uses its default
 * duration because none is set.
 */
package pl.evtario.medicover.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import pl.evtario.medicover.R;

public class ExpandCollapseAnimator {

    /**
     * Dispatches on expand to either expand or collapse. Pass a null checkBox to leave icons
     * untouched.
     */
    public static void animate(View view, boolean expand, Runnable onEnd, CheckBox checkBox, int drawable)
    {
        if(expand)
        {
            expand(view, onEnd, checkBox, drawable);
        }
        else
        {
            collapse(view, onEnd, checkBox, drawable);
        }
    }

    public static void animate(View view, boolean expand)
    {
        // A drawable of 0 is harmless here, because the null checkbox means no icon is set.
        animate(view, expand, null, null, 0);
    }


    public static void expand(View view, Runnable onEnd, CheckBox checkBox, int drawable) {

        // The view is measured at the parent's exact width with unspecified height, which gives
        // the full height it needs. The parent must already have a width.
        View parent = ((View) view.getParent());

        int width = parent.getWidth();
        // The view is made visible first so that the growth from height 0 can be seen.
        view.setVisibility(View.VISIBLE);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The end height is a fixed pixel value. After expanding, the view stays at that height
        // instead of wrapping later changes in its content.
        ValueAnimator animator = slideAnimator(view, 0, view.getMeasuredHeight());
        if(checkBox != null)
        {
            // The caller's drawable goes on the left and the up arrow on the right. Passing 0
            // shows no left icon.
            checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, R.drawable.arrow_up, 0);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                if(onEnd != null)
                {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    public static void collapse(View view, Runnable onEnd, CheckBox checkBox, int drawable) {
        // Shrinks from the current height to 0. The view stays VISIBLE with zero height rather
        // than being hidden.
        ValueAnimator animator = slideAnimator(view, view.getHeight(), 0);
        if(checkBox != null)
        {
            checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, R.drawable.arrow_down, 0);
        }
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(onEnd != null)
                {
                    onEnd.run();
                }
            }
        });
        animator.start();

    }


    /**
     * The target must already have layout params. Every frame sets their height and reapplies
     * them, which triggers a new layout.
     */
    private static ValueAnimator slideAnimator(View target, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                layoutParams.height = value;
                target.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

}

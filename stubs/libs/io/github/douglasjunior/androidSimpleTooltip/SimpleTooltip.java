// Stand-in for android-simple-tooltip's SimpleTooltip, which no registry serves: written from the
// app's calls, it shows the text in a popup window next to the anchor view.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SimpleTooltip {

    private final Builder builder;
    private PopupWindow popupWindow;
    private boolean dismissed;

    private SimpleTooltip(Builder builder) {
        this.builder = builder;
    }

    /** Shows the tooltip at the anchor, once the anchor is in a window. */
    public void show() {
        if (builder.anchorView.getWindowToken() != null) {
            showNow();
        } else {
            builder.anchorView.post(new Runnable() {
                @Override
                public void run() {
                    if (!dismissed && builder.anchorView.getWindowToken() != null) {
                        showNow();
                    }
                }
            });
        }
    }

    public void dismiss() {
        dismissed = true;
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showNow() {
        Context context = builder.context;
        View content;
        if (builder.contentLayout != 0) {
            content = LayoutInflater.from(context).inflate(builder.contentLayout, null, false);
        } else {
            GradientDrawable bubble = new GradientDrawable();
            bubble.setColor(Color.BLACK);
            bubble.setCornerRadius(builder.cornerRadius);
            content = new TextView(context);
            content.setBackground(bubble);
            ((TextView) content).setTextColor(Color.WHITE);
        }
        TextView textView = findTextView(content);
        if (textView != null) {
            textView.setText(builder.text);
        }

        LinearLayout layout = new LinearLayout(context);
        boolean vertical = builder.gravity == Gravity.TOP || builder.gravity == Gravity.BOTTOM;
        layout.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(content);
        // An arrow shows only when a drawable is set here, while the library draws an arrow of its
        // own by default.
        if (builder.arrowDrawable != 0) {
            // The arrow sits between the text and the anchor.
            ImageView arrow = new ImageView(context);
            arrow.setImageResource(builder.arrowDrawable);
            boolean beforeContent = builder.gravity == Gravity.BOTTOM
                    || builder.gravity == Gravity.END || builder.gravity == Gravity.RIGHT;
            layout.addView(arrow, beforeContent ? 0 : 1);
        }

        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        // Here "animated" only picks the platform's dialog animation for the popup's opening and
        // closing, while the library keeps an animated tooltip moving back and forth while it
        // shows.
        popupWindow.setAnimationStyle(builder.animated ? android.R.style.Animation_Dialog : 0);

        View anchor = builder.anchorView;
        int screenWidth = anchor.getResources().getDisplayMetrics().widthPixels;
        layout.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + (anchor.getWidth() - width) / 2;
        int y = location[1] + (anchor.getHeight() - height) / 2;
        switch (builder.gravity) {
            case Gravity.TOP:
                y = location[1] - height;
                break;
            case Gravity.BOTTOM:
                y = location[1] + anchor.getHeight();
                break;
            case Gravity.START:
            case Gravity.LEFT:
                x = location[0] - width;
                break;
            case Gravity.END:
            case Gravity.RIGHT:
                x = location[0] + anchor.getWidth();
                break;
            default:
                break;
        }
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));

        View root = layout.getRootView();
        if (!builder.transparentOverlay && root.getLayoutParams() instanceof WindowManager.LayoutParams) {
            // Without a transparent overlay the screen behind the tooltip is dimmed.
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5f;
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, params);
        }
    }

    /** The view itself when it is a TextView, else the first TextView inside it. */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static class Builder {

        private final Context context;
        private View anchorView;
        private CharSequence text = "";
        private int gravity = Gravity.BOTTOM;
        private boolean animated;
        private boolean transparentOverlay = true;
        private float cornerRadius;
        private int contentLayout;
        private int arrowDrawable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text) {
            this.text = text;
            return this;
        }

        /** Gravity.TOP, BOTTOM, START/LEFT or END/RIGHT: the side of the anchor it shows on. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder animated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder transparentOverlay(boolean transparentOverlay) {
            this.transparentOverlay = transparentOverlay;
            return this;
        }

        /** Rounds the default bubble; a content layout brings its own background. */
        public Builder cornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        /** A layout to show; the text goes into it (its root or its first TextView). */
        public Builder contentView(int layoutRes) {
            this.contentLayout = layoutRes;
            return this;
        }

        public Builder arrowDrawable(int drawableRes) {
            this.arrowDrawable = drawableRes;
            return this;
        }

        public SimpleTooltip build() {
            if (anchorView == null) {
                throw new IllegalArgumentException("SimpleTooltip needs an anchor view");
            }
            return new SimpleTooltip(this);
        }
    }
}

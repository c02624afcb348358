/*
 * Adds a clear button to a text field, using the right compound drawable. The button shows only
 * while the field has focus and holds text, and tapping it empties the field and notifies an
 * optional Listener. The view registers itself as its own touch and focus listener through super.
 * The overridden setters store any outside listener, which is then called after the view's own
 * handling.
 */
package pl.evtario.medicover.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ClearableEditText extends EditText implements View.OnTouchListener, View.OnFocusChangeListener {

    public interface Listener {
        void didClearText();
    }

    private Drawable clearIcon;
    private View.OnTouchListener   touchListener;
    private View.OnFocusChangeListener   focusChangeListener;
    private Listener

            listener;
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The listener is stored rather than installed, since installing it would replace the view's
     * own touch handling from init.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener f) {
        focusChangeListener = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean consumed = false;
        // Index 2 is the right drawable; while it is null the icon is hidden and each touch goes
        // to the stored listener.
        if (getCompoundDrawables()[2] != null) {
            // The hit zone begins 1.25 icon widths left of the padded right edge. For example,
            // width 400, padding 16 and icon 48 give 400 - 16 - 60 = 324.
            boolean tappedX = event.getX() > (getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth() * 125 / 100);
            if (tappedX) {
                // Every event in the zone is consumed, but the text is cleared only on ACTION_UP.
                if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
                consumed = true;
            }
        }
        if (consumed) {
            return true;
        }
        else if (touchListener != null) {
            return touchListener.onTouch(v, event);
        } else {
            return false;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // With focus the icon follows whether there is text; without focus it is always hidden.
        if (hasFocus) {
            setClearIconVisible(!getText().toString().isEmpty());
        } else {
            setClearIconVisible(false);
        }
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    private void init() {
        // A right drawable set in the layout is kept as the icon; otherwise a platform drawable is
        // used.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(android.R.drawable.presence_offline);
        }
        // setCompoundDrawables uses the drawable's own bounds, so they are set here to its
        // intrinsic size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
    }

    public void setClearIconVisible(boolean visible) {
        // The drawables are reset only when the state changes, and the other three drawables keep
        // their places.
        boolean wasVisible = (getCompoundDrawables()[2] != null);
        if (visible != wasVisible) {
            Drawable x = visible ? clearIcon : null;
            setCompoundDrawables(getCompoundDrawables()[0],
                    getCompoundDrawables()[1],
                    x,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (isFocused()) {
            setClearIconVisible(!getText().toString().isEmpty());
        }
    }

}

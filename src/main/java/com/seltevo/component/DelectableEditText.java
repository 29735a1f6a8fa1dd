/*
 * An EditText whose right compound drawable acts as a clear button: it is shown only while the
 * field holds text, and a tap near it empties the field. Any non-null right drawable passed to
 * setCompoundDrawables is remembered in clearDrawable. updateClearDrawable runs at construction
 * and on every text change to put that drawable in or take it out. onTouchEvent tests where the
 * finger lifts against a zone sized from the drawable's bounds.
 */
package com.seltevo.component;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class DelectableEditText extends EditText {
    /**
     * Keeps the right drawable while it is hidden, so updateClearDrawable can put it back once
     * text reappears.
     */
    private Drawable clearDrawable;
    private Rect     drawableBounds;

    public DelectableEditText(Context context) {
        super(context);
        initView();
    }

    public DelectableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DelectableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Calls updateClearDrawable before adding the watcher so the starting icon matches the
     * starting text, which may have been set before any change event could fire.
     */
    private void initView() {
        updateClearDrawable();
        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearDrawable();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable p1) {
            }

        });
    }

    /**
     * The left, top and bottom drawables are read back and passed again, so only the right slot
     * changes. Passing null to hide the icon leaves clearDrawable as it was, because the override
     * ignores a null right drawable.
     */
    public void updateClearDrawable() {
        String input = getText().toString();
        if (input.length() == 0) {
            setCompoundDrawables(getCompoundDrawables()[0],
                                 getCompoundDrawables()[1],
                                 null,
                                 getCompoundDrawables()[3]);

        } else {
            setCompoundDrawables(getCompoundDrawables()[0],
                                 getCompoundDrawables()[1],
                                 clearDrawable,
                                 getCompoundDrawables()[3]);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        drawableBounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP is checked, so the text is cleared once per gesture, when the finger
        // lifts.
        if (clearDrawable != null && ev.getAction() == MotionEvent.ACTION_UP) {
            drawableBounds = clearDrawable.getBounds();
            int eventX = (int) ev.getX();
            // The hit zone is three drawable widths wide, ending at the view's right edge. For
            // example, a 40px icon in a 1080px-wide view accepts view X above 960.
            if ((eventX > getWidth() - drawableBounds.width() * 3)

                    ) {
                // Emptying the text fires onTextChanged, which calls updateClearDrawable and hides
                // the icon.
                setText("");
                ev.setAction(MotionEvent.ACTION_CANCEL);// clear and turn the touch into a cancel
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // A null right drawable never overwrites the stored one. This is what lets the icon be
        // hidden and later restored.
        if (right != null) clearDrawable = right;
        super.setCompoundDrawables(left, top, right, bottom);
    }

}

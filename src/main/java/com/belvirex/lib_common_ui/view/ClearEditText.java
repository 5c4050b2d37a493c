/*
 * Keeps the end compound drawable in step with focus and text: both the focus listener and the
 * text watcher call updateClearIcon. That method shows the icon only while the field has focus and
 * text and hideCloseImage has not been called. Touch handling treats a finger lifted inside the
 * end padding area as a tap on the icon.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

/**
 * Edit text with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;
    private boolean mHideClose;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Bounds must be set by hand because setCompoundDrawablesRelative draws the drawable with
        // its existing bounds.
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_close);
        if (mClearDrawable != null) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // This replaces any focus listener set earlier, and a later setOnFocusChangeListener call
        // would stop the icon from following focus.
        setOnFocusChangeListener((v, hasFocus) -> updateClearIcon());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    /**
     * Never shows the clear icon again.
     */
    public void hideCloseImage() {
        mHideClose = true;
        updateClearIcon();
    }

    private void updateClearIcon() {
        boolean show = !mHideClose && hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawablesRelative();
        // Rewrites only the end slot and keeps the start, top and bottom drawables as they are.
        setCompoundDrawablesRelative(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        // Acts only while the icon is shown; the tap area is measured from the right edge and
        // covers the padding and the drawable's width.
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            // Consumes the event so the base edit text does not also handle the tap.
            return true;
        }
        return super.onTouchEvent(event);
    }
}

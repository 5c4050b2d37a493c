/*
 * Wraps a single numeric EditText that accepts at most six digits, shown centred and widely
 * spaced, and forwards every change to one listener. The watcher decides after each edit: exactly
 * six characters means complete, any other length means not valid, and getEditContent reads
 * whatever is there, complete or not.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry of a 6-digit code. The listener hears inputComplete once all digits are there and
 * invalidContent when a digit is removed again.
 */
public class VerifyCodeView extends LinearLayout {
    private static final int LENGTH = 6;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    private final EditText mEditText;
    private InputCompleteListener mListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter replaces any filters the EditText had and cuts typed or pasted input
        // past the sixth character.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setLetterSpacing(0.8f);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener changes are ignored, and one set later is not told about text
                // already entered.
                if (mListener == null) {
                    return;
                }
                // invalidContent fires for every length other than six, so typing the first five
                // digits calls it five times before inputComplete.
                if (s.length() == LENGTH) {
                    mListener.inputComplete();
                } else {
                    mListener.invalidContent();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.mListener = listener;
    }

    public String getEditContent() {
        return mEditText.getText().toString();
    }
}

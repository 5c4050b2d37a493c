/*
 * Forwards all three constructors straight to AppCompatEditText and adds no behaviour, so in
 * layouts it acts exactly as an AppCompatEditText would.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Plain edit text used for password fields whose visibility the screen toggles itself.
 */
public class ShowEditText extends AppCompatEditText {

    public ShowEditText(Context context) {
        super(context);
    }

    public ShowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Adds password handling on top of ClearEditText: setPass switches the field to hidden password
 * entry, and isShowing reports visibility by checking which transformation method is installed, so
 * callers toggle it by swapping that method.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * ClearEditText that can also hold a password (setPass): hidden by default, shown by
 * setTransformationMethod(HideReturnsTransformationMethod).
 */
public class ShowAndClearEditText extends ClearEditText {

    public ShowAndClearEditText(Context context) {
        super(context);
    }

    public ShowAndClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowAndClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Switches the field to password input with the text hidden.
     */
    public void setPass() {
        // Both the input type and the transformation are set, and the cursor is then moved after
        // the last character so typing continues at the end.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
        if (getText() != null) {
            setSelection(getText().length());
        }
    }

    /**
     * Whether the text is currently readable.
     */
    public boolean isShowing() {
        // False for the password method and for no method at all.
        return getTransformationMethod() instanceof HideReturnsTransformationMethod;
    }
}

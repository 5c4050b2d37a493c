/*
 * Styles a span of text as a link and makes it clickable; since onClick is empty, a click does
 * nothing unless a subclass overrides it.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belvirex.lib_common_ui.R;

/**
 * Link-styled span (theme colour, no underline); callers override onClick.
 */
public class TextClickableSpan extends ClickableSpan {
    private final Context mContext;

    public TextClickableSpan(Context context) {
        this.mContext = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Resolves the colour from the stored context on every draw and turns off the default
        // underline.
        ds.setColor(ContextCompat.getColor(mContext, R.color.theme_blue));
        ds.setUnderlineText(false);
    }
}

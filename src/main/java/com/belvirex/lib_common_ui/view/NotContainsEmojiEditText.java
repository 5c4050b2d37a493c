/*
 * Adds one input filter to those the layout already set, so every insertion, typed or pasted,
 * passes through it and loses emoji-like characters before it reaches the text.
 */
package com.belvirex.lib_common_ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Edit text that drops emoji (and other symbols outside the basic plane / pictographs) as they
 * are typed or pasted; other filters from the layout (e.g. maxLength) still apply.
 */
public class NotContainsEmojiEditText extends AppCompatEditText {

    public NotContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public NotContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NotContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Copies the current filters instead of replacing them, which keeps a maxLength from XML
        // working.
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(getFilters()));
        filters.add((source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            // Walks the inserted range by code point, not by char, so a surrogate pair is judged
            // and skipped as one unit; e.g. 'a', a two-char emoji, 'b' yields "ab". Unpaired
            // surrogates and other-symbol characters are dropped too.
            for (int i = start; i < end; ) {
                int cp = Character.codePointAt(source, i);
                int type = Character.getType(cp);
                if (Character.isSupplementaryCodePoint(cp) || type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                    changed = true;
                } else {
                    kept.appendCodePoint(cp);
                }
                i += Character.charCount(cp);
            }
            // Returning null tells the framework to insert the source unchanged, so text with
            // nothing removed is not rebuilt.
            return changed ? kept.toString() : null;
        });
        setFilters(filters.toArray(new InputFilter[0]));
    }
}

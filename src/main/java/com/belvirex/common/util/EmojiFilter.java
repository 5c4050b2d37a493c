/*
 * Extends the platform length filter: it first strips emoji-like characters from typed or pasted
 * text, then applies the length limit to what is left.
 */
package com.belvirex.common.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that drops emoji (surrogate pairs and symbol characters) and keeps the text to
 * maxLength characters.
 */
public class EmojiFilter extends InputFilter.LengthFilter {

    public EmojiFilter(int maxLength) {
        super(maxLength);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Drops surrogate halves (every character beyond the BMP, where most emoji live),
            // OTHER_SYMBOL characters, the zero-width joiner and variation selector 16 that glue
            // emoji sequences together.
            if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL
                    && c != '\u200d' && c != '\ufe0f') {
                kept.append(c);
            }
        }
        // LengthFilter returns null when all of kept fits, otherwise the part that fits, possibly
        // empty.
        CharSequence limited = super.filter(kept, 0, kept.length(), dest, dstart, dend);
        if (limited != null) {
            return limited;
        }
        // null tells the platform to accept the input unchanged, so kept is returned only when
        // something was removed.
        return kept.length() == end - start ? null : kept;
    }
}

/*
 * Colours the characters of a keyword that appear, in order, within a text. The public entry
 * points all end in the three-argument highlight; the others only pick the colour.
 */
package com.velrofen.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import kotlin.text.StringsKt;

public final class HighlightTextUtils {
    public static final HighlightTextUtils instance = new HighlightTextUtils();

    private HighlightTextUtils() {
    }

    /**
     * When mask has the 4 bit set, color is replaced by #4B74FA. marker is never read.
     */
    public static SpannableString highlightDefault(String keyword, String text, int color, int mask, Object marker) {
        if ((mask & 4) != 0) {
            color = Color.parseColor("#4B74FA");
        }
        return highlight(keyword, text, color);
    }

    /**
     * Highlights in the default colour #4B74FA.
     */
    public static SpannableString highlight(String keyword, String text) {
        return highlightDefault(keyword, text, 0, 4, null);
    }

    public static final SpannableString highlight(String keyword, String text, int color) {
        // Null text gives an empty SpannableString; a null or empty keyword returns the text
        // without spans.
        SpannableString spannable = new SpannableString(text != null ? text : "");
        if (keyword != null && keyword.length() != 0 && text != null && text.length() != 0) {
            int keywordLength = keyword.length();
            int keyIndex = -1;
            for (int i = 0; i < keywordLength; i++) {
                // Each keyword character is searched case-sensitively from just after the previous
                // match, so the keyword matches as a subsequence: keyword "ac" in "abc" colours
                // index 0, then searches from index 1 and colours index 2.
                keyIndex = StringsKt.indexOf(text, keyword.charAt(i), keyIndex + 1, false);
                // A character with no later match ends the loop and keeps the spans already set.
                if (keyIndex == -1) {
                    return spannable;
                }
                // Each span colours exactly one character.
                spannable.setSpan(new ForegroundColorSpan(color), keyIndex, keyIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}

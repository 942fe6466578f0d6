package com.velrofen.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import kotlin.text.StringsKt;

public final class HighlightTextUtils {
    public static final HighlightTextUtils instance = new HighlightTextUtils();

    private HighlightTextUtils() {
    }

    /**
     * When i has the 4 bit set, color is replaced by #4B74FA. obj is never read.
     */
    public static SpannableString highlightDefault(String keyword, String str, int color, int i, Object obj) {
        if ((i & 4) != 0) {
            color = Color.parseColor("#4B74FA");
        }
        return highlight(keyword, str, color);
    }

    /**
     * Highlights in the default colour #4B74FA.
     */
    public static SpannableString highlight(String keyword, String str) {
        return highlightDefault(keyword, str, 0, 4, null);
    }

    /**
     * Keyword characters are matched in order as a subsequence, not as one contiguous run.
     */
    public static final SpannableString highlight(String keyword, String str, int color) {
        SpannableString spannable = new SpannableString(str != null ? str : "");
        if (keyword != null && keyword.length() != 0 && str != null && str.length() != 0) {
            int keywordLength = keyword.length();
            int keyIndex = -1;
            for (int i = 0; i < keywordLength; i++) {
                // Each lookup starts just past the previous hit. A -1 result stops the loop and
                // keeps the spans already set.
                keyIndex = StringsKt.indexOf(str, keyword.charAt(i), keyIndex + 1, false);
                if (keyIndex == -1) {
                    return spannable;
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE. Each span colours exactly one character.
                spannable.setSpan(new ForegroundColorSpan(color), keyIndex, keyIndex + 1, 33);
            }
        }
        return spannable;
    }
}

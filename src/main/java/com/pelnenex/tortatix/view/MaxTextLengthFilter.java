/*
 * Caps the total length of an editable text at a fixed count by trimming each insertion to the
 * room left once the replaced range is taken out.
 */
package com.pelnenex.tortatix.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.pelnenex.tortatix.utils.PalLog;

public class MaxTextLengthFilter implements InputFilter {
    private int mMaxLength;

    public MaxTextLengthFilter(int max) {
        mMaxLength = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left after the replaced range is removed; e.g. max 10, dest length 8, replacing 2
        // chars gives 10 - (8 - 2) = 4, so only 4 chars of the new source fit.
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep < (end - start)) {
            PalLog.d("MaxTextLengthFilter", "filter keep=" + keep);
        }
        if (keep <= 0) {
            return "";
        } else if (keep >= end - start) {
            return null; // keep original
        } else {
            return source.subSequence(start, start + keep);
        }
    }
}

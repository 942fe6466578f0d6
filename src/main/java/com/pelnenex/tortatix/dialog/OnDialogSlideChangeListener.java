/*
 * Callback that BaseDialogFragment invokes while its bottom sheet slides.
 */
package com.pelnenex.tortatix.dialog;

public interface OnDialogSlideChangeListener {
    void onSliding();
}

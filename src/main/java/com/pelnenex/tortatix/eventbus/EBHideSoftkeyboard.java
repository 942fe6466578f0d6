/*
 * Event carrying a View; despite the name editText, the constructor accepts any View.
 */
package com.pelnenex.tortatix.eventbus;

import android.view.View;

public class EBHideSoftkeyboard {

    private View editText;

    public EBHideSoftkeyboard(View text) {
        this.editText = text;
    }

    public View getEditText() {
        return editText;
    }
}

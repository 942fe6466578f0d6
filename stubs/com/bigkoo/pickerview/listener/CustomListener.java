// Stand-in for Android-PickerView's custom layout callback (com.bigkoo.pickerview.listener.CustomListener): given
// the view of a custom picker layout to set up.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}

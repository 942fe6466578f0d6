/*
 * Per-item visual transform, computed from the item's position in its RecyclerView parent.
 */
package com.pelnenex.tortatix.view.looprecyclerview.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemViewMode {

    void applyToView(View view, RecyclerView parent);

}

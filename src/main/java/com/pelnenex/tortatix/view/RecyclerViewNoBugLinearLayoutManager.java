package com.pelnenex.tortatix.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.utils.PalLog;

/**
 * LinearLayoutManager that survives the "Inconsistency detected" IndexOutOfBoundsException
 * RecyclerView throws when its adapter data changes between a notify and the next layout.
 */
public class RecyclerViewNoBugLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "RecyclerViewNoBugLinearLayoutManager";

    public RecyclerViewNoBugLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The next notify lays the list out again with consistent data.
            PalLog.e(TAG, "onLayoutChildren:" + e.getMessage());
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Predictive animations read positions of the old data, which is where the crash comes from.
        return false;
    }
}

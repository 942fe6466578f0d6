package com.obribex.view.banner;

import android.view.View;

/**
 * The interface On item click listener.
 *
 */
public interface OnItemClickListener {

    /**
     * On item click.
     *
     * @param view     The view will be clicked.
     * @param position The position be clicked.
     */
    void onItemClick(View view, int position);
}

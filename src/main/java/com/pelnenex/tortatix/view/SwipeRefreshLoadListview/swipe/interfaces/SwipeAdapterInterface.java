package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces;

/**
 * Implemented by adapters whose rows hold a SwipeLayout.
 */
public interface SwipeAdapterInterface {

    /**
     * @return the id of the SwipeLayout inside the row at this position
     */
    int getSwipeLayoutResourceId(int position);
}

/*
 * Declares the operations a swipe adapter shares with its manager: opening, closing and querying
 * rows by position, closing every tracked layout but one, and reading or switching the Single or
 * Multiple mode.
 */
package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces;

import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.implments.SwipeItemMangerImpl;

import java.util.List;

/**
 * Open and closed state of the swipe rows of an adapter, by position.
 */
public interface SwipeItemMangerInterface {

    void openItem(int position);

    void closeItem(int position);

    void closeAllExcept(SwipeLayout layout);

    List<Integer> getOpenItems();

    List<SwipeLayout> getOpenLayouts();

    void removeShownLayouts(SwipeLayout layout);

    boolean isOpen(int position);

    SwipeItemMangerImpl.Mode getMode();

    void setMode(SwipeItemMangerImpl.Mode mode);
}

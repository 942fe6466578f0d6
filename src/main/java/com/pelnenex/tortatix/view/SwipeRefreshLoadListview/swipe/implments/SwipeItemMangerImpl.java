/*
 * Keeps the open or closed state of swipe rows by adapter position and puts that state back onto
 * row views the list reuses. For a new row view the adapter calls initialize, and for a reused one
 * it calls updateConvertView. Two listeners are hooked to each row's SwipeLayout: SwipeMemory
 * records the user's swipes and OnLayoutListener reapplies the stored state on layout. Both
 * listeners are kept in one ValueBox tag, so a reused view only needs its position changed.
 * openItem and closeItem change the state directly and then ask the adapter to redraw.
 */
package com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.implments;

import android.view.View;
import android.widget.BaseAdapter;

import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces.SwipeAdapterInterface;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.interfaces.SwipeItemMangerInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Remembers which rows of a swipe adapter are open, by position, so a recycled row view shows the
 * state of the row it now shows. In Single mode opening a row closes the others.
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    /**
     * Single keeps at most one open position in mOpenPosition; Multiple keeps any number in
     * mOpenPositions.
     */
    public enum Mode {
        Single, Multiple
    }

    /**
     * -1 is never a list position, so in Single mode it marks that no row is open.
     */
    public static final int INVALID_POSITION = -1;

    private Mode mode = Mode.Single;
    /**
     * Read and written only in Single mode; mOpenPositions below is used only in Multiple mode.
     */
    private int mOpenPosition = INVALID_POSITION;
    private final Set<Integer> mOpenPositions = new HashSet<>();
    /**
     * Every SwipeLayout hooked by initialize goes in here, whether it is open or closed;
     * closeAllExcept walks this set, and entries leave only through removeShownLayouts or setMode.
     */
    private final Set<SwipeLayout> mShownLayouts = new HashSet<>();

    /**
     * Also cast to SwipeAdapterInterface by getSwipeLayoutId; the constructor check means that
     * cast cannot fail.
     */
    private final BaseAdapter mAdapter;

    /**
     * @param adapter must also implement SwipeAdapterInterface
     */
    public SwipeItemMangerImpl(BaseAdapter adapter) {
        if (!(adapter instanceof SwipeAdapterInterface)) {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }
        mAdapter = adapter;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        // The stored state of one mode has no meaning in the other, so switching clears the open
        // positions and the tracked layouts.
        mOpenPositions.clear();
        mShownLayouts.clear();
        mOpenPosition = INVALID_POSITION;
    }

    private int getSwipeLayoutId(int position) {
        return ((SwipeAdapterInterface) mAdapter).getSwipeLayoutResourceId(position);
    }

    /**
     * Called once for a newly made row view: hooks the row's SwipeLayout to this manager.
     */
    public void initialize(View target, int position) {
        int resId = getSwipeLayoutId(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        // Both listeners hold their own copy of the position, so updateConvertView can move them
        // to a new row without adding more listeners.
        SwipeMemory swipeMemory = new SwipeMemory(position);
        OnLayoutListener onLayoutListener = new OnLayoutListener(position);
        swipeLayout.addSwipeListener(swipeMemory);
        swipeLayout.addOnLayoutListener(onLayoutListener);
        // The tag key is the layout's resource id, because View.setTag(int, Object) needs an id as
        // its key; updateConvertView reads the box back with the same key.
        swipeLayout.setTag(resId, new ValueBox(swipeMemory, onLayoutListener));
        mShownLayouts.add(swipeLayout);
    }

    /**
     * Called when a row view is reused for another position.
     */
    public void updateConvertView(View target, int position) {
        int resId = getSwipeLayoutId(position);
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(resId);
        if (swipeLayout == null) {
            throw new IllegalStateException("can not find SwipeLayout in target view");
        }
        ValueBox valueBox = (ValueBox) swipeLayout.getTag(resId);
        // A view the manager has never seen has no box yet, so it is hooked like a new view.
        if (valueBox == null) {
            // A row made elsewhere gets hooked now.
            initialize(target, position);
            return;
        }
        // A view first made for row 3 and reused for row 17 now records swipes for row 17 and
        // restores the state of row 17.
        valueBox.swipeMemory.position = position;
        valueBox.onLayoutListener.position = position;
    }

    @Override
    public void openItem(int position) {
        if (mode == Mode.Multiple) {
            mOpenPositions.add(position);
        } else {
            mOpenPosition = position;
        }
        // The shown views change only after the adapter redraws its rows; the call above only
        // changes the stored state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeItem(int position) {
        if (mode == Mode.Multiple) {
            mOpenPositions.remove(position);
        } else if (mOpenPosition == position) {
            mOpenPosition = INVALID_POSITION;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        // Calls close() on every tracked layout except the one given, whatever its position.
        for (SwipeLayout s : mShownLayouts) {
            if (s != layout) {
                s.close();
            }
        }
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    @Override
    public List<Integer> getOpenItems() {
        if (mode == Mode.Multiple) {
            // The result is a copy, so the caller cannot change the stored set through it.
            return new ArrayList<>(mOpenPositions);
        }
        // In Single mode the list has no elements or exactly one.
        List<Integer> openItems = new ArrayList<>();
        if (mOpenPosition != INVALID_POSITION) {
            openItems.add(mOpenPosition);
        }
        return openItems;
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        // A copy of every tracked layout, open or closed.
        return new ArrayList<>(mShownLayouts);
    }

    @Override
    public boolean isOpen(int position) {
        if (mode == Mode.Multiple) {
            return mOpenPositions.contains(position);
        }
        return mOpenPosition == position;
    }

    /**
     * Holds both listeners of one layout, so one tag lets updateConvertView reach both of them.
     */
    private static class ValueBox {
        final SwipeMemory swipeMemory;
        final OnLayoutListener onLayoutListener;

        ValueBox(SwipeMemory swipeMemory, OnLayoutListener onLayoutListener) {
            this.swipeMemory = swipeMemory;
            this.onLayoutListener = onLayoutListener;
        }
    }

    /**
     * Puts a row back in its remembered state each time it is laid out.
     */
    private class OnLayoutListener implements SwipeLayout.OnLayout {
        int position;

        OnLayoutListener(int position) {
            this.position = position;
        }

        @Override
        public void onLayout(SwipeLayout v) {
            // Without this, a reused view would keep the drawer state of the row it showed before.
            if (isOpen(position)) {
                v.open(false, false);
            } else {
                v.close(false, false);
            }
        }
    }

    /**
     * Records the row's position as open or closed when the user swipes it.
     */
    private class SwipeMemory implements SwipeLayout.SwipeListener {
        int position;

        SwipeMemory(int position) {
            this.position = position;
        }

        @Override
        public void onStartOpen(SwipeLayout layout) {
            // In Single mode the other rows start closing as soon as this one starts to open, not
            // only when it is fully open.
            if (mode == Mode.Single) {
                closeAllExcept(layout);
            }
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                mOpenPositions.add(position);
            } else {
                closeAllExcept(layout);
                // This replaces the stored position, so in Single mode only the row that was
                // swiped open last counts as open.
                mOpenPosition = position;
            }
        }

        @Override
        public void onClose(SwipeLayout layout) {
            if (mode == Mode.Multiple) {
                mOpenPositions.remove(position);
            } else if (mOpenPosition == position) {
                mOpenPosition = INVALID_POSITION;
            }
        }
    }
}

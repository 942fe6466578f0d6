/*
 * Adds swipe-to-reveal behaviour to items of a wrapped adapter whose data implements SwipeItem.
 * getItemViewType records which view types belong to swipe items. onCreateViewHolder then wraps
 * those item views in a SwipeLayout, and onBindViewHolder attaches the drag view and the swipe
 * manager before the delegate binds content. A lazily created helper tracks open positions and
 * registered layouts, and scrolling the list closes open items.
 */
package app.recycler;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrotor.treerecyclerview.widget.swipe.SwipeLayout;
import com.galrotor.treerecyclerview.widget.swipe.SwipeMode;

import com.galrotor.treerecyclerview.base.BaseRecyclerAdapter;
import com.galrotor.treerecyclerview.base.ViewHolder;
import com.galrotor.treerecyclerview.item.SwipeItem;
import com.galrotor.treerecyclerview.widget.swipe.SwipeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SwipeAdapter<T> extends DelegatingAdapter<T> {

    private SwipeManager swipeHelper;
    /**
     * Keys are view types seen for swipe items. Lookups only compare against -1, so the stored
     * value serves as a marker.
     */
    private SparseIntArray viewTypes = new SparseIntArray();

    public SwipeAdapter(BaseRecyclerAdapter<T> delegate) {
        super(delegate);
    }

    /**
     * Precondition: holder.itemView is a SwipeLayout, as produced by onCreateViewHolder for
     * recorded swipe view types.
     */
    private void bindSwipeItem(ViewHolder holder, SwipeItem element, int position) {
        SwipeLayout itemView = (SwipeLayout) holder.itemView;
        // The drag view is inflated only when the layout has none for this edge yet. A recycled
        // layout therefore keeps its first drag view instead of stacking a new one on each bind.
        if (itemView.getDragEdgeMap().get(element.getDragEdge()) == null) {
            View view = LayoutInflater.from(itemView.getContext()).inflate(element.getSwipeLayoutResId(), itemView, false);
            itemView.addDrag(element.getDragEdge(), view, view.getLayoutParams());
        }
        itemView.setSwipeEnabled(element.canSwipe());
        // Binding runs on every bind, so a recycled layout gets its listeners' position updated
        // rather than new listeners.
        getSwipeHelper().bind(itemView, element.getSwipeLayoutResId(), position);
        element.bindSwipeItem(holder, position, getSwipeHelper());
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Maps the adapter position to the data position before the type check. Swipe setup
        // happens before the delegate binds the item content.
        T data = getData(getRealPosition(position));
        if (data instanceof SwipeItem) {
            bindSwipeItem(holder, (SwipeItem) data, position);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        // Only the first sighting of a view type is examined. For example, a swipe item of type 7
        // on an empty map stores 7 -> 6666, and later calls for type 7 skip the data lookup.
        if (viewTypes.get(viewType, -1) == -1) {
            T data = getData(getRealPosition(position));
            if (data instanceof SwipeItem) viewTypes.put(viewType, viewTypes.size() + 6666);
        }
        return super.getItemViewType(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A recorded view type is inflated directly as a layout resource, so these view types must
        // be layout resource ids. The inflated view's layout params move onto the SwipeLayout so
        // the wrapper sizes like the item.
        if (viewTypes.get(viewType, -1) != -1) {
            SwipeLayout swipeLayout = new SwipeLayout(parent.getContext());
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            swipeLayout.setLayoutParams(itemView.getLayoutParams());
            swipeLayout.addView(itemView);
            ViewHolder holder = ViewHolder.of(swipeLayout);
            // The creation hook gets the inner item view, not the SwipeLayout wrapper.
            super.onItemViewCreated(holder, itemView);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    public SwipeManager getSwipeHelper() {
        // Created on first use and reused afterwards, so every holder shares one open-state
        // record.
        if (swipeHelper == null) swipeHelper = new DefaultSwipeHelper();
        return swipeHelper;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // In single mode isOpen(-1) is true only when nothing is open, so any scroll while
                // an item is open closes all items.
                if (!getSwipeHelper().isOpen(-1))
                    getSwipeHelper().closeAll();
            }
        });
    }

    /**
     * Open-state tracker shared by all bound SwipeLayouts. Single mode keeps one open position;
     * multiple mode keeps a set of them. openLayouts holds every layout ever bound, not only open
     * ones.
     */
    private class DefaultSwipeHelper implements SwipeManager {

        private SwipeMode mode = SwipeMode.Single;
        protected int openPosition = -1;
        protected Set<Integer> openPositions = new HashSet<>();
        protected Set<SwipeLayout> openLayouts = new HashSet<>();

        public DefaultSwipeHelper() {}

        @Override
        public void closeAll() {
            // Clears the recorded state, then closes each registered layout, including ones that
            // are already closed.
            if (mode == SwipeMode.Multiple) {
                openPositions.clear();
            } else {
                openPosition = -1;
            }
            for (SwipeLayout swipeLayout : openLayouts) {
                swipeLayout.close();
            }
        }

        @Override
        public void bind(SwipeLayout item, int id, int position) {
            // The tag keyed by the swipe layout resource id marks a layout that is already set up.
            // First bind: attach a listener and a layout hook and register the layout. Later binds
            // of the recycled view only move their position.
            if (item.getTag(id) == null) {
                SwipeListener swipeListener = new SwipeListener(position);
                PositionHolder updater = new PositionHolder(position);
                item.addSwipeListener(swipeListener);
                item.addOnLayoutListener(updater);
                item.setTag(id, new ItemState(position, swipeListener, updater));
                openLayouts.add(item);
            } else {
                ItemState state = (ItemState) item.getTag(id);
                state.listener.setPosition(position);
                state.updater.setPosition(position);
                state.position = position;
            }
        }

        /**
         * Closes every registered layout except the one being opened.
         */
        public void closeOthers(SwipeLayout self) {
            for (SwipeLayout swipeLayout : openLayouts) {
                if (swipeLayout != self) {
                    swipeLayout.close();
                }
            }
        }

        @Override
        public List<Integer> getOpenItems() {
            if (mode == SwipeMode.Multiple) {
                return new ArrayList<>(openPositions);
            } else {
                // In single mode the list always has one entry, which is -1 when nothing is open.
                return Collections.singletonList(openPosition);
            }
        }

        @Override
        public boolean isOpen(int position) {
            if (mode == SwipeMode.Multiple) {
                return openPositions.contains(position);
            } else {
                return openPosition == position;
            }
        }

        /**
         * On each layout pass it restores the open or closed look from the recorded state for its
         * current position, so recycled views match their item rather than their previous one.
         */
        private class PositionHolder implements SwipeLayout.OnLayout {

            private int position;

            PositionHolder(int position) {
                this.position = position;
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void onLayout(SwipeLayout v) {
                if (isOpen(position)) {
                    // The false arguments are passed so the restore applies to the view directly.
                    v.open(false, false);
                } else {
                    v.close(false, false);
                }
            }
        }

        private class ItemState {
            SwipeListener listener;
            PositionHolder updater;
            int position;

            ItemState(int position, SwipeListener listener, PositionHolder updater) {
                this.listener = listener;
                this.updater = updater;
                this.position = position;
            }
        }

        private class SwipeListener implements SwipeLayout.SwipeListener {

            private int position;

            SwipeListener(int position) {
                this.position = position;
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {
                // The position recorded is the one from the latest bind, kept current through
                // setPosition.
                if (mode == SwipeMode.Multiple) {
                    openPositions.add(position);
                } else {
                    closeOthers(layout);
                    openPosition = position;
                }
            }

            @Override
            public void onClose(SwipeLayout layout) {
                if (mode == SwipeMode.Multiple) {
                    openPositions.remove(position);
                } else {
                    // Only clears the single open slot if it still belongs to this position. A
                    // stale close from another item then leaves the current one recorded.
                    if (openPosition == position) {
                        openPosition = -1;
                    }
                }
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Single mode closes other layouts as soon as a drag starts, and again in onOpen.
                if (mode == SwipeMode.Single) {
                    closeOthers(layout);
                }
            }

            @Override
            public void onUpdate(SwipeLayout layout, int xDrag, int yDrag) {

            }

            public void setPosition(int position) {
                this.position = position;
            }

        }
    }

}

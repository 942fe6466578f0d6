/*
 * Holds a list of top-level items and, after each change, has the owning adapter turn them into
 * its shown list through getShowList. It then refreshes that adapter and every registered wrapper
 * adapter in registration order. setItems and addItems refresh on their own, while removeItem
 * leaves the refresh to the caller. Position lookups run against the shown list, not against the
 * top-level items.
 */
package com.galrotor.treerecyclerview.manager;

import com.galrotor.treerecyclerview.base.BaseRecyclerAdapter;
import com.galrotor.treerecyclerview.item.TreeItem;
import com.galrotor.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理一个 BaseRecyclerAdapter 的条目：保存顶层条目，变化后由适配器算出要显示的列表，
 * 再通知适配器和登记过的包装适配器刷新。
 */
public class ItemManager<T> {

    private final BaseRecyclerAdapter<T> adapter;
    private final List<BaseRecyclerAdapter<T>> adapters = new ArrayList<>();
    private final List<T> items = new ArrayList<>();

    public ItemManager(BaseRecyclerAdapter<T> adapter) {
        this.adapter = adapter;
        // The owning adapter is added first, so it is always refreshed before any wrapper.
        adapters.add(adapter);
    }

    /**
     * 登记一个包装了本适配器的适配器，刷新时一起通知
     */
    public void addAdapter(BaseRecyclerAdapter<T> wrapper) {
        // Checked with equals so a wrapper registered twice is still notified once per refresh.
        if (!adapters.contains(wrapper)) {
            adapters.add(wrapper);
        }
    }

    /**
     * 替换全部顶层条目并刷新
     */
    @SuppressWarnings("unchecked")
    public void setItems(List<? extends TreeItem<?>> newItems) {
        items.clear();
        if (newItems != null) {
            // The cast is unchecked: items always hold TreeItem objects, so T must be a TreeItem
            // type for getItem callers.
            items.addAll((List<T>) (List<?>) newItems);
        }
        notifyDataChanged();
    }

    /**
     * 追加顶层条目并刷新
     */
    @SuppressWarnings("unchecked")
    public void addItems(List<? extends TreeItem<?>> newItems) {
        if (newItems != null) {
            items.addAll((List<T>) (List<?>) newItems);
        }
        notifyDataChanged();
    }

    /**
     * 移除条目（顶层或某个组里的子条目），调用方随后调用 notifyDataChanged
     */
    public void removeItem(Object item) {
        // Top-level items are tried first; only an item not found there is removed from its parent
        // group. An item with no parent that is not top-level is left alone.
        if (!items.remove(item) && item instanceof TreeItem) {
            TreeItemGroup<?> parent = ((TreeItem<?>) item).getParentItem();
            if (parent != null) {
                parent.removeChild((TreeItem<?>) item);
            }
        }
    }

    /**
     * 按当前条目重算显示列表并刷新
     */
    public void notifyDataChanged() {
        // Rebuilt from the top-level items each time, so group expansion and removals all show up
        // on the next call.
        adapter.setData(adapter.getShowList(items));
        for (BaseRecyclerAdapter<T> a : adapters) {
            a.notifyDataSetChanged();
        }
    }

    /**
     * 条目在显示列表中的位置，不在时为 -1
     */
    public int getItemPosition(Object item) {
        // Searches the shown list with equals, so a collapsed child that is not shown gives -1.
        return adapter.getData().indexOf(item);
    }

    /**
     * 显示列表中的条目，越界时抛出 IndexOutOfBoundsException
     */
    public T getItem(int position) {
        return adapter.getData().get(position);
    }
}

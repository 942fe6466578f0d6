/*
 * Flattens a tree of items into the list the RecyclerView shows, and lets each item pick its
 * layout and bind itself. getShowList walks the top-level items depth first. Under SHOW_ALL every
 * group's children follow the group; otherwise only an expanded group's children do.
 */
package com.galrotor.treerecyclerview.adpater;

import androidx.annotation.NonNull;

import com.galrotor.treerecyclerview.base.BaseRecyclerAdapter;
import com.galrotor.treerecyclerview.base.ViewHolder;
import com.galrotor.treerecyclerview.item.TreeItem;
import com.galrotor.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 树形列表适配器：顶层条目按 TreeRecyclerType 展开成显示列表（SHOW_EXPAND 只显示展开的组的子条目）。
 */
public class TreeRecyclerAdapter extends BaseRecyclerAdapter<TreeItem<Object>> {

    private final TreeRecyclerType type;

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type;
    }

    @Override
    public List<TreeItem<Object>> getShowList(List<TreeItem<Object>> items) {
        List<TreeItem<Object>> showList = new ArrayList<>();
        addShowItems(showList, items);
        return showList;
    }

    @SuppressWarnings("unchecked")
    private void addShowItems(List<TreeItem<Object>> showList, List<? extends TreeItem<?>> items) {
        for (TreeItem<?> item : items) {
            // Every shown item gets the adapter's item manager, which items use to look up their
            // own position.
            item.setItemManager(getItemManager());
            showList.add((TreeItem<Object>) item);
            if (item instanceof TreeItemGroup) {
                TreeItemGroup<?> group = (TreeItemGroup<?>) item;
                // For example, an expanded group A with a1 and a2 and a collapsed group B with b1
                // give A, a1, a2, B. Under SHOW_ALL they give A, a1, a2, B, b1.
                if (type == TreeRecyclerType.SHOW_ALL || group.isExpanded()) {
                    addShowItems(showList, group.getChildren());
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout resource id doubles as the view type, so items with the same layout share
        // holders.
        return getData(getRealPosition(position)).getItemLayoutResId();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        getData(getRealPosition(position)).bindItem(holder);
    }

    @Override
    protected void onItemClick(ViewHolder holder, int position) {
        getData(position).onBind(holder);
    }
}

/*
 * Adapter base class that inflates each row straight from its view type, so a subclass's
 * getItemViewType must return a layout resource id. The rows come from the data list, which the
 * owned ItemManager fills through setData with the result of getShowList over its top-level items.
 * Subclasses reshape that mapping by overriding getShowList, getRealPosition and getSpanSize. Each
 * row click is turned into a data position through getRealPosition before reaching onItemClick.
 * Attaching to a GridLayoutManager routes its span lookup to getSpanSize.
 */
package com.galrotor.treerecyclerview.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrotor.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：viewType 就是行的布局 id，显示的数据由 ItemManager 管理。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    /**
     * The list the rows are built from; getItemCount and getData read it directly, and it is
     * replaced as a whole by setData.
     */
    private List<T> data = new ArrayList<>();
    /**
     * Built with this adapter, so the manager's notifyDataChanged rewrites this adapter's data and
     * refreshes it.
     */
    private final ItemManager<T> itemManager = new ItemManager<>(this);

    public List<T> getData() {
        return data;
    }

    /**
     * 设置显示的数据，不刷新；经 ItemManager 设置时会刷新
     */
    public void setData(List<T> data) {
        // Keeps the passed list itself, not a copy, so later changes to that list change the rows
        // without a notify; null becomes an empty list so getItemCount returns 0.
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public T getData(int position) {
        return data.get(position);
    }

    public ItemManager<T> getItemManager() {
        return itemManager;
    }

    /**
     * 由顶层条目得到要显示的列表，默认就是这些条目
     */
    public List<T> getShowList(List<T> items) {
        // Returns a copy, so adding to or clearing ItemManager's items later does not change the
        // rows until the next notifyDataChanged.
        return new ArrayList<>(items);
    }

    /**
     * 列表位置对应的数据位置
     */
    public int getRealPosition(int position) {
        return position;
    }

    /**
     * 网格中 position 这一行占的列数，默认占满 spanCount 列
     */
    public int getSpanSize(int position, int spanCount) {
        return spanCount;
    }

    /**
     * position 这一行连同它展开的子行一共占的行数，默认 1
     */
    public int getSectionCount(int position) {
        return 1;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used as the layout id; with the default type 0 this inflate fails.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        ViewHolder holder = ViewHolder.of(itemView);
        onItemViewCreated(holder, itemView);
        return holder;
    }

    /**
     * 行 View 创建后调用：点击行时交给 onItemClick
     */
    public void onItemViewCreated(final ViewHolder holder, View itemView) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays right after inserts or removals;
                // NO_POSITION (row removed or layout pending) is skipped.
                int position = holder.getLayoutPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(holder, getRealPosition(position));
                }
            }
        });
    }

    /**
     * 行被点击，position 是数据位置
     */
    protected void onItemClick(ViewHolder holder, int position) {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Only a layout manager set before the adapter is attached is seen here; a
        // GridLayoutManager set later gets no span lookup from this adapter.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // With spanCount 3 and the default getSpanSize, every row returns 3 and fills
                    // a whole grid line.
                    return BaseRecyclerAdapter.this.getSpanSize(position, gridLayoutManager.getSpanCount());
                }
            });
        }
    }
}

/*
 * Adapter base that places rows in this order: an optional pull-to-refresh header, headers added
 * by addHeaderView, then data rows. A load-more footer follows only when there is data, and an
 * empty view replaces both data rows and footer when there is no data. Special rows get negative
 * view types and are wrapped in InnerViewHolder; data rows come from the subclass's
 * onAbsCreateViewHolder and receive their item through DataViewHolder.setData. Data positions are
 * list positions minus getHeaderCount.
 */
package com.obribex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obribex.view.banner.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：数据行之前依次是下拉刷新头和 addHeaderView 加的头，之后是加载更多的尾；
 * 没有数据时在头后面显示空布局（有空布局时不显示加载更多）。数据行由子类的 DataViewHolder 绑定。
 */
public abstract class AbsAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Special row types are negative; a data type from getAbsItemViewType equal to -1000, -1001,
     * -1002 or -2000 minus a header index would be taken as that special row.
     */
    private static final int TYPE_HEADER_REFRESH = -1000;
    private static final int TYPE_FOOTER_LOAD_MORE = -1001;
    private static final int TYPE_EMPTY = -1002;
    /**
     * Header i gets type -2000 - i, so each header keeps its own view; the third header is -2002.
     */
    private static final int TYPE_HEADER_BASE = -2000;

    protected List<T> datas;
    private View headerRefresh;
    private View footerLoadMore;
    private View emptyView;
    private final List<View> headerViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;

    public AbsAdapter(List<? extends T> datas) {
        // A null list is kept as null, while setData(null) gives an empty list; getDataCount
        // treats both as no data.
        this.datas = datas == null ? null : new ArrayList<>(datas);
    }

    /**
     * 创建数据行的 ViewHolder
     */
    public abstract DataViewHolder<?> onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * 数据行的类型，position 是数据中的位置
     */
    public int getAbsItemViewType(int position) {
        return 0;
    }

    public List<T> getData() {
        return datas;
    }

    public T getData(int position) {
        return datas.get(position);
    }

    public void setData(List<? extends T> list) {
        setData(list, false);
    }

    /**
     * 替换全部数据
     */
    public void setData(List<? extends T> list, boolean notify) {
        // Copied, so later changes to the caller's list do not reach the adapter without another
        // setData.
        datas = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * 追加数据
     */
    public void addData(List<? extends T> list, boolean notify) {
        if (datas == null) {
            datas = new ArrayList<>();
        }
        int oldSize = datas.size();
        if (list != null) {
            datas.addAll(list);
        }
        if (notify) {
            // From no data, the empty row may go and the footer may appear, so a plain range
            // insert would not match the new count.
            if (oldSize == 0) {
                notifyDataSetChanged();
            } else {
                // With 2 headers and 5 old items, adding 3 inserts list positions 7 to 9, just
                // before the footer.
                notifyItemRangeInserted(getHeaderCount() + oldSize, datas.size() - oldSize);
            }
        }
    }

    public View getHeaderRefresh() {
        return headerRefresh;
    }

    public void setHeaderRefresh(View headerRefresh) {
        this.headerRefresh = headerRefresh;
        notifyDataSetChanged();
    }

    public View getFooterLoadMore() {
        return footerLoadMore;
    }

    public void setFooterLoadMore(View footerLoadMore) {
        this.footerLoadMore = footerLoadMore;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * 数据行之前的行数（刷新头加普通头），数据位置加上它就是列表位置
     */
    public int getHeaderCount() {
        return (headerRefresh != null ? 1 : 0) + headerViews.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    protected Context requireContext() {
        if (recyclerView == null) {
            // Only available between attach and detach to a RecyclerView.
            throw new IllegalStateException("Adapter " + this + " not attached to a RecyclerView.");
        }
        return recyclerView.getContext();
    }

    private int getDataCount() {
        return datas == null ? 0 : datas.size();
    }

    private boolean showEmpty() {
        return getDataCount() == 0 && emptyView != null;
    }

    @Override
    public int getItemCount() {
        // With a refresh header, 2 headers and 3 items plus a footer the count is 7; with no items
        // and an empty view it is 4, and with no items and no empty view no footer is counted.
        int count = getHeaderCount() + getDataCount();
        if (showEmpty()) {
            count++;
        } else if (footerLoadMore != null && getDataCount() > 0) {
            count++;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Following the example of 7 rows: 0 is the refresh header, 1 and 2 are -2000 and -2001, 3
        // to 5 are data 0 to 2 and 6 is the footer.
        if (headerRefresh != null) {
            if (position == 0) {
                return TYPE_HEADER_REFRESH;
            }
            position--;
        }
        if (position < headerViews.size()) {
            return TYPE_HEADER_BASE - position;
        }
        position -= headerViews.size();
        // Past the headers with no data and an empty view, the only remaining row is the empty
        // view.
        if (showEmpty()) {
            return TYPE_EMPTY;
        }
        if (position < getDataCount()) {
            return getAbsItemViewType(position);
        }
        return TYPE_FOOTER_LOAD_MORE;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER_REFRESH) {
            return new InnerViewHolder(headerRefresh);
        }
        if (viewType == TYPE_FOOTER_LOAD_MORE) {
            return new InnerViewHolder(footerLoadMore);
        }
        if (viewType == TYPE_EMPTY) {
            return new InnerViewHolder(emptyView);
        }
        // Decodes a header type back to its index, -2001 giving header 1; types outside the header
        // range go to the subclass.
        if (viewType <= TYPE_HEADER_BASE && TYPE_HEADER_BASE - viewType < headerViews.size()) {
            return new InnerViewHolder(headerViews.get(TYPE_HEADER_BASE - viewType));
        }
        return onAbsCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // Header, footer and empty rows carry their own views and have nothing to bind.
        if (!(holder instanceof DataViewHolder)) {
            return;
        }
        ((DataViewHolder<T>) holder).setData(datas.get(position - getHeaderCount()));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time so inserts above the row do not shift the reported item;
                    // NO_POSITION or a header position gives a negative value and is skipped.
                    int dataPosition = holder.getBindingAdapterPosition() - getHeaderCount();
                    if (onItemClickListener != null && dataPosition >= 0) {
                        onItemClickListener.onItemClick(v, dataPosition);
                    }
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    /**
     * 头、尾和空布局的 ViewHolder；同一个 View 再次包装前先从旧父布局移除
     */
    private static class InnerViewHolder extends RecyclerView.ViewHolder {
        InnerViewHolder(View itemView) {
            super(detach(itemView));
            // Not recycled, since the wrapped View is one shared instance per header or footer.
            setIsRecyclable(false);
        }

        private static View detach(View view) {
            // A View can have only one parent, so it is removed from a previous holder's parent
            // before being wrapped again.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }
}

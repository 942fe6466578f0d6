/*
 * Adapter wrapper that passes every shown adapter call to a wrapped BaseRecyclerAdapter.
 * Subclasses can override single calls to decorate the wrapped behaviour while data, item manager
 * and positions stay with the delegate. Both objects share one data list and item manager, so
 * changes made through either are seen by both.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrotor.treerecyclerview.base.BaseRecyclerAdapter;
import com.galrotor.treerecyclerview.base.ViewHolder;
import com.galrotor.treerecyclerview.manager.ItemManager;

import java.util.List;

public class DelegatingAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Protected so subclasses can reach the wrapped adapter directly; the constructor dereferences
     * it, so it must not be null.
     */
    protected BaseRecyclerAdapter<T> delegate;

    public DelegatingAdapter(BaseRecyclerAdapter<T> delegate) {
        this.delegate = delegate;
        // Registers the wrapper with the delegate's item manager, so anything that manager does
        // through its registered adapters also reaches this wrapper.
        this.delegate.getItemManager().addAdapter(this);
    }

    @Override
    public List<T> getData() {
        return delegate.getData();
    }

    @Override
    public ItemManager<T> getItemManager() {
        return delegate.getItemManager();
    }

    /**
     * Data lives only in the delegate; the wrapper keeps no copy, so getData and setData always
     * reflect the delegate.
     */
    @Override
    public void setData(List<T> data) {
        delegate.setData(data);
    }

    /**
     * Span, section and position mapping all come from the delegate, so subclasses must map
     * adapter positions through getRealPosition before reading data.
     */
    @Override
    public int getSpanSize(int str, int end) {
        return delegate.getSpanSize(str, end);
    }

    @Override
    public int getSectionCount(int str) {
        return delegate.getSectionCount(str);
    }

    @Override
    public int getRealPosition(int position) {
        return delegate.getRealPosition(position);
    }

    @Override
    public T getData(int position) {
        return delegate.getData(position);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        delegate.onBindViewHolder(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        delegate.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        delegate.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemViewType(int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return delegate.getItemCount();
    }

    @Override
    public void onItemViewCreated(ViewHolder holder, View itemView) {
        delegate.onItemViewCreated(holder, itemView);
    }
}

package app.data;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapters that show one data list of items T; wrappers register here so that they are
 * refreshed together with the adapter that owns the data.
 */
public class DataObservable<T> {
    private final List<RecyclerView.Adapter<?>> adapters = new ArrayList<>();

    public void addAdapter(RecyclerView.Adapter<?> adapter) {
        if (adapter != null && !adapters.contains(adapter)) {
            adapters.add(adapter);
        }
    }

    /** Refreshes every registered adapter after the data changed. */
    public void notifyDataSetChanged() {
        for (RecyclerView.Adapter<?> adapter : adapters) {
            adapter.notifyDataSetChanged();
        }
    }
}

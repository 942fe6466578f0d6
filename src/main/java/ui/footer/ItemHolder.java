/*
 * Base holder that wraps one item view, given directly or inflated from a layout into a parent,
 * and finds child views inside it.
 */
package ui.footer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemHolder {

    public View itemView;

    public ItemHolder(ViewGroup parent, int layoutId) {
        // Inflates with attachToRoot false, so the parent only supplies layout params and the view
        // is not added to it here.
        this(inflate2(layoutId, parent, false));
    }

    public ItemHolder(View itemView) {
        this.itemView = itemView;
    }

    protected static View inflate2(int resource, final ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(root.getContext()).inflate(resource, root, attachToRoot);
    }

    public <E extends View> E findView(int id) {
        return itemView.findViewById(id);
    }
}

/*
 * Shows one string as a single line of a search list, using its own line layout. bindView reuses a
 * ViewHolder kept in the view's tag and writes the string into the holder's only text view.
 */
package com.pelnenex.tortatix.activity.search.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnenex.common.lib.adapter.AdapterItem;
import com.pelnenex.tortatix.R;

public class LineItem extends AdapterItem<String> {

    public LineItem(String data) {
        super(data);
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_search_line_view, null);
    }

    @Override
    protected void bindView(View view, String data) {
        // Creating the holder only when the tag does not already hold one means the text view is
        // looked up once per inflated view.
        ViewHolder viewHolder = null;
        Object tag = view.getTag();
        if (tag != null && tag instanceof ViewHolder) {
            viewHolder = (ViewHolder) tag;
        } else {
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        final ViewHolder finalViewHolder = viewHolder;
        finalViewHolder.tv_search_line.setText(data);

    }

    /**
     * Caches the line's text view for later binds.
     */
    public class ViewHolder {

        public View rootView;

        public TextView tv_search_line;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tv_search_line = (TextView) rootView.findViewById(R.id.tv_search_line);
        }

    }
}

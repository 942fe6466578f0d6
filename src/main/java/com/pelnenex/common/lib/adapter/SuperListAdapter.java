package com.pelnenex.common.lib.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 由各种 AdapterItem 组成的 ListView 适配器；每行的 View 只复用给同一类的行。
 */
public class SuperListAdapter extends BaseAdapter {

    private final List<AdapterItem<?>> items = new ArrayList<>();
    private final WeakHashMap<View, Class<?>> viewOwners = new WeakHashMap<>();

    public void addItem(AdapterItem<?> item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public List<AdapterItem<?>> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AdapterItem<?> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterItem<?> item = items.get(position);
        if (convertView != null && viewOwners.get(convertView) != item.getClass()) {
            convertView = null;
        }
        View view = item.getView(convertView, parent);
        viewOwners.put(view, item.getClass());
        return view;
    }
}

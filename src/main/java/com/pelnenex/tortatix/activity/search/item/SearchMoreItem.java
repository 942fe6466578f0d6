/*
 * Footer row of a search list: it inflates a fixed foot layout, is built with an empty string, and
 * bindView leaves the view unchanged.
 */
package com.pelnenex.tortatix.activity.search.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenex.common.lib.adapter.AdapterItem;
import com.pelnenex.tortatix.R;

public class SearchMoreItem extends AdapterItem<String> {

    public SearchMoreItem() {
        super("");
    }

    @Override
    protected View newView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.search_list_foot_view, null);
    }

    @Override
    protected void bindView(View view, String data) {
    }
}

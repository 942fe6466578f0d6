/*
 * Header for single chat history mode: runs the normal header bind, then hides the see-all link
 * and replaces the title with the chat-records string formatted with the group name.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;

public class SearchSingleHistoryHeaderHolder extends SearchHeaderHolder {
    public SearchSingleHistoryHeaderHolder(View v) {
        super(v);
    }
    @Override
    public void onBindChildSectionHeadViewHolder(HeaderHolder holder, SearchGroup searchGroup) {
        super.onBindChildSectionHeadViewHolder(holder, searchGroup);
        seeAllLayout.setVisibility(View.GONE);
        String title = String.format(mContext.getString(R.string.search_chat_records), searchGroup.getSearchGroupName());
        titleView.setText(title);
    }
}

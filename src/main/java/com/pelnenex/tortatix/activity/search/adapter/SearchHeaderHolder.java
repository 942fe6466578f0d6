/*
 * Header for a regular search section. The title is the group name. A "see all" link appears only
 * when the holder's see-all flag is on, the group type is listed in
 * SearchGroupAdapter.SHOW_SEE_ALL and the group has more than 5 entries, which matches when the
 * adapter caps the section at 5 rows. Clicking the link reports the group type to the head click
 * listener.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.utils.CommonUtil;

public class SearchHeaderHolder extends HeaderHolder {
    public LinearLayout headRootView;
    public LinearLayout seeAllLayout;
    public TextView titleView;
    public TextView seeAllView;

    public SearchHeaderHolder(View v) {
        super(v);
    }
    private void initSeeAll(final SearchHeaderHolder holder, final SearchGroup pojo) {
        boolean show = CommonUtil.containInIntArray(SearchGroupAdapter.SHOW_SEE_ALL, pojo.getType());
        int listSize = pojo.getBaseSearchEntityList().size();
        // For example, 8 contacts with the flag on show the link with "8" formatted into its text;
        // exactly 5 entries hide it.
        if(mIsShowSeeAll && show && listSize > 5) {
            String content = String.format(mContext.getResources().getString(R.string.search_see_all),
                    "" + listSize);
            holder.seeAllView.setText(content);
            holder.seeAllLayout.setVisibility(View.VISIBLE);
            holder.seeAllLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnHeadClickListener != null) {
                        mOnHeadClickListener.onHeadSeeAllClick(pojo.getType());
                    }
                }
            });
        } else {
            // Hidden explicitly because a reused holder may still show the link from an earlier
            // group.
            holder.seeAllLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        super.initView();
        headRootView =  itemView.findViewById(R.id.layout_head);
        seeAllLayout = itemView.findViewById(R.id.layout_see_all);
        titleView = itemView.findViewById(R.id.iv_title_name);
        seeAllView = itemView.findViewById(R.id.iv_see_all);
    }

    @Override
    public void onBindChildSectionHeadViewHolder(HeaderHolder holder, SearchGroup searchGroup) {
        super.onBindChildSectionHeadViewHolder(holder, searchGroup);
        SearchHeaderHolder searchHolder = (SearchHeaderHolder) holder;
        searchHolder.titleView.setText(searchGroup.getSearchGroupName());
        initSeeAll(searchHolder, searchGroup);
    }
}

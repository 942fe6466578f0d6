/*
 * Renders the "search more" section header. On each bind it either shows a disabled row with the
 * no-more-results tip and empty content, or an enabled row whose content is formatted from the
 * group name and whose tip goes back to the layout's default. A click on the row calls the head
 * click listener's onHeadSearchMore, unless the bound group has no more results.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public class MoreHeaderHolder extends HeaderHolder {
    RelativeLayout mSearchMorelayout;
    EmojiconTextView mSearchContent;
    TextView mTvTip;
    CharSequence mTipDefault;
    public MoreHeaderHolder(final View itemView) {
        super(itemView);
    }

    @Override
    public void initView() {
        super.initView();
        mSearchMorelayout = itemView.findViewById(R.id.layout_search_more);
        mSearchContent = itemView.findViewById(R.id.iv_search_content);
        mTvTip = itemView.findViewById(R.id.iv_search_more_tip);
        // Kept so the layout's original tip text can be put back when a reused holder is rebound
        // to a group that has more results after it showed the no-result tip.
        mTipDefault = mTvTip.getText();
    }

    @Override
    public void onBindChildSectionHeadViewHolder(HeaderHolder holder, final SearchGroup searchGroup) {
        super.onBindChildSectionHeadViewHolder(holder, searchGroup);
        // Replaced on every bind, so the listener checks the group bound now and not one from an
        // earlier bind.
        mSearchMorelayout.setOnClickListener(new View.OnClickListener(){
             @Override
             public void onClick(View v) {
                 if(searchGroup.isNoMoreResult()) {
                     return;
                 }
                 if (mOnHeadClickListener != null) {
                     mOnHeadClickListener.onHeadSearchMore();
                 }
             }
        });
        if(searchGroup.isNoMoreResult()) {
            mTvTip.setText(mContext.getResources().getString(R.string.search_more_no_result));
            mSearchContent.setText("");
            mSearchMorelayout.setEnabled(false);
        } else {
            String content = String.format(mContext.getResources().getString(R.string.search_more_conetnt),
                    searchGroup.getSearchGroupName());
            mSearchContent.setText(content);
            mTvTip.setText(mTipDefault);
            mSearchMorelayout.setEnabled(true);
        }
    }
}

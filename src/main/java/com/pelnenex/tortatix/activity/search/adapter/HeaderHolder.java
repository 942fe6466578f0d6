/*
 * Base view holder for section headers. onBindSectionHeaderViewHolder checks for a holder and a
 * group, stores the context and then hands off to onBindChildSectionHeadViewHolder, which
 * subclasses override to fill the header. The adapter sets the see-all flag and the head click
 * listener separately.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.utils.PalLog;

public class HeaderHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "HeaderHolder";
    public Context mContext;
    public SearchGroupAdapter.OnHeadClickListener mOnHeadClickListener;

    /**
     * Stays false until setShowSeeAll is called.
     */
    public boolean mIsShowSeeAll; //默认不显示查看全部显示

    public HeaderHolder(View itemView) {
        super(itemView);
        initView();
    }

    public void initView() {

    }

    public void setShowSeeAll(boolean mIsShowSeeAll) {
        this.mIsShowSeeAll = mIsShowSeeAll;
    }

    /**
     * Returns after logging when either argument is null, so the context is not stored and the
     * subclass hook is not run.
     */
    public void onBindSectionHeaderViewHolder(HeaderHolder holder, SearchGroup searchGroup,Context context) {
        if (holder == null || searchGroup == null) {
            PalLog.e(TAG, "onBindSectionHeaderViewHolder holder or searchGroup -> error");
            return;
        }
        this.mContext = context;

        onBindChildSectionHeadViewHolder(holder, searchGroup);
    }

    /**
     * Empty in the base class; it runs only after the null check and after mContext is set.
     */
    public void onBindChildSectionHeadViewHolder(HeaderHolder holder, SearchGroup searchGroup) {
    }

    public void setOnHeadClickListener(SearchGroupAdapter.OnHeadClickListener onHeadClickListener) {
        this.mOnHeadClickListener = onHeadClickListener;
    }
}

/*
 * Base view holder for the search result rows. It finds the title, avatar and row layout, and
 * holds the context and click listener that the adapter sets. Subclasses override initView to find
 * more views and onBindItemViewHolder to fill them, calling super in both.
 */
package com.pelnenex.tortatix.activity.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.search.BaseSearchEntity;

public class DescHolder extends RecyclerView.ViewHolder {

    public TextView mTitleNameTextView;

    public AvatarImageView mHeadImageView;

    public RelativeLayout itemLayout;

    /**
     * Set through setContext. Subclasses use it for resources and avatar loading while binding, so
     * it must be set before onBindItemViewHolder runs.
     */
    public Context mCon;
    public SearchGroupAdapter.OnSearchItemClickListener mOnSearchItemClickListener;

    public DescHolder(View itemView) {
        super(itemView);
        // Runs the subclass override of initView before the subclass's own field initializers.
        // Views found there must therefore not be reset by field initializers in the subclass.
        initView();
    }

    public void initView() {
        mTitleNameTextView = itemView.findViewById(R.id.tv_name);
        mHeadImageView = itemView.findViewById(R.id.iv_head);
        itemLayout = itemView.findViewById(R.id.rl_content);
    }


    /**
     * Intentionally empty in the base class; subclasses call it first and then bind their own
     * views.
     */
    public void onBindItemViewHolder(DescHolder holder, int  sectionPosition, final int position, BaseSearchEntity baseSearchEntity) {

    }

    public void setContext(Context context) {
        this.mCon = context;
    }

    public void setOnSearchItemClickListener(SearchGroupAdapter.OnSearchItemClickListener onSearchItemClickListener) {
        this.mOnSearchItemClickListener = onSearchItemClickListener;
    }

}

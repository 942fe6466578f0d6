/*
 * Holder for date separator rows that shows the date string of a MsgDataTitle. It has no checkbox,
 * so showCheck is ignored.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.search.chat.msg.MsgDataTitle;

/**
 * 时间分割线
 */

public class MsgTimeHolder extends BaseSearchHolder {
    private TextView mTvTime;

    @Override
    public void onBindItemViewHolder(Object data, boolean showCheck) {
        // Data of any other type leaves the previous text in place.
        if (data instanceof MsgDataTitle) {
            onBindItemViewHolder((MsgDataTitle) data);
        }
    }

    public void onBindItemViewHolder(MsgDataTitle data) {
        mTvTime.setText(data.getDateString());
    }

    public MsgTimeHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        mTvTime = ((TextView) itemView.findViewById(R.id.id_tv_search_msg_time));
    }
}

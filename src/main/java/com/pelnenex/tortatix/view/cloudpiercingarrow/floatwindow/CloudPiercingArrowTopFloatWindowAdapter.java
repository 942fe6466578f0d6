/*
 * Feeds the card panel from one mixed list of arrow messages and to-do entries, inflating every
 * card from one layout. bindView picks a view holder by the entry's runtime type, caches it in the
 * view's tag and reuses it while the data type matches. Button clicks reach the
 * OnItemClickListener through the holders, which receive it when they are created.
 */
package com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow;

import android.content.Context;
import android.view.View;

import com.velvalia.model.PrivoDexWindowData;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.cloudpiercingarrow.cardpanel.CardAdapter;
import com.pelnenex.tortatix.view.cloudpiercingarrow.data.BaseFloatWindowData;
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.viewholder.BaseCloudViewHolder;
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.viewholder.CloudPiercingViewHolder;
import com.pelnenex.tortatix.view.cloudpiercingarrow.floatwindow.viewholder.PrivoDexWindowViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CloudPiercingArrowTopFloatWindowAdapter extends CardAdapter<BaseFloatWindowData> {
    private static final String TAG = "CloudPiercingArrowTopFloatWindowAdapter";
    /**
     * Handed to each holder when it is created, so it must be set before the first bindView;
     * existing holders keep the earlier value.
     */
    private OnItemClickListener mOnItemClickListener;

    @Override
    public BaseFloatWindowData getItem(int position) {
        return mDataList.get(position);
    }

    /**
     * The constructor replaces this initial list with the caller's list.
     */
    private List<BaseFloatWindowData> mDataList = new ArrayList<>();

    private Context mContext;

    public CloudPiercingArrowTopFloatWindowAdapter(Context context, List<BaseFloatWindowData> arrowMsgTopFloatWindowData) {
        mContext = context;
        // Keeps the caller's list itself, which replaceData and removeItem then change in place.
        mDataList = arrowMsgTopFloatWindowData;
    }

    @Override
    public void bindView(View view, int position) {
        Object tag = view.getTag();
        BaseCloudViewHolder holder = null;
        BaseFloatWindowData itemData = mDataList.get(position);
        if (tag != null) {
            holder = (BaseCloudViewHolder) tag;
        }
        // A recycled view whose cached holder was built for the other kind of entry gets a fresh
        // holder here.
        if (holder == null || holder.getDataType() != itemData.getDataType()) {
            if (itemData instanceof CloudPiercingArrowMsg) {
                holder = new CloudPiercingViewHolder(mContext, mOnItemClickListener);
            } else if (itemData instanceof PrivoDexWindowData) {
                holder = new PrivoDexWindowViewHolder(mContext, mOnItemClickListener);
            } else {
                // An entry of any other type is logged and the view is left unbound.
                PalLog.e(TAG, "bindView:data error!");
                return;
            }
            holder.initView(view);
            view.setTag(holder);
        }

        holder.bindData(mDataList.get(position));
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_cloud_piercing_arrow_top_float_window;
    }

    @Override
    public List<BaseFloatWindowData> getData() {
        return mDataList;
    }

    @Override
    public void removeItem(int position) {
        // Positions past the end are ignored, with no change and no notify.
        if (position >= mDataList.size()) {
            return;
        }
        mDataList.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public void replaceData(List<BaseFloatWindowData> newData) {
        // Clearing first would empty newData too when it is the same list, so in that case the
        // data is only re-notified.
        if (newData != mDataList) {
            mDataList.clear();
            mDataList.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onDealNowClick(CloudPiercingArrowMsg data);

        void onDealLaterClick(CloudPiercingArrowMsg data);

        void onTodoFinishClick(PrivoDexWindowData data);

        void onTodoDealLaterClick(PrivoDexWindowData data);

        void onTodoOpenNowClick(PrivoDexWindowData data);
    }
}

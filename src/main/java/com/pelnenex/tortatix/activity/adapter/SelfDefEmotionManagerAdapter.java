/*
 * Drives a RecyclerView of custom emotions on a management page and lets the user toggle which
 * ones are selected while edit mode is on. The adapter owns the emotion list and a map of selected
 * emotions keyed by identifier. Each view holder reads that map when bound to draw its selected
 * state, and writes to it when clicked. Each change to the selection, from a click or from leaving
 * edit mode, is passed to the registered listener as the live map. setEmotionList does not notify
 * the RecyclerView, so the caller must refresh after calling it.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自定义表情管理页面的适配器
 */
public class SelfDefEmotionManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "SelfDefEmotionManagerAdapter";
    /**
     * Never reassigned, since setEmotionList copies into it, so the null check in getItemCount
     * never sees null from this class.
     */
    private List<Emotion> mEmotionList = new ArrayList<>();
    //选中的Emotion的集合
    private Map<String, Emotion> mSelectEmotionMap = new HashMap<>();
    //要选中的表情改变了
    private SelectEmotionMapChangedListener mSelectEmotionMapChangedListener;
    /**
     * Read when a click happens rather than when a row is bound, so turning edit mode on takes
     * effect without rebinding any row.
     */
    private boolean isEditMode;
    private Context mContext;

    public SelfDefEmotionManagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getItemCount() {
        return mEmotionList == null ? 0 : mEmotionList.size();
    }

    public Map<String, Emotion> getSelectEmotionMap() {
        // Returns the adapter's own map, not a copy, so changes made by a caller show up the next
        // time rows are bound.
        return mSelectEmotionMap;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TypeAbstractViewHolder) holder).bindHolder(mEmotionList.get(position), mEmotionList, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout
                .item_self_def_manager_emotion, parent, false);
        return new SelfDefManagerViewHolder(itemView);
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        // Turning edit mode on only sets the flag. Turning it off clears the selection, reports
        // the now-empty map to the listener, and redraws every row to remove the selected marks.
        if (!this.isEditMode) {
            //退出编辑模式需要清空选中的列表
            mSelectEmotionMap.clear();
            if (mSelectEmotionMapChangedListener != null) {
                mSelectEmotionMapChangedListener.onChanged(mSelectEmotionMap);
            }

            notifyDataSetChanged();//更新全部
        }
    }

    public void setEmotionList(List<Emotion> emotionList) {
        // A null or empty argument leaves zero items; otherwise the elements are copied into the
        // owned list, so later changes to the caller's list are not seen.
        mEmotionList.clear();
        if (emotionList != null && emotionList.size() > 0) {
            mEmotionList.addAll(emotionList);
        }
    }

    public void setSelectEmotionMapChangedListener(SelectEmotionMapChangedListener selectEmotionMapChangedListener) {
        mSelectEmotionMapChangedListener = selectEmotionMapChangedListener;
    }

    public interface SelectEmotionMapChangedListener {
        /**
         * Receives the same map instance on every call, not a snapshot.
         */
        void onChanged(Map<String, Emotion> selectEmotionMap);
    }

    public class SelfDefManagerViewHolder extends TypeAbstractViewHolder<Emotion> {

        private RelativeLayout mItemLayout;
        private ImageView mEmotionImageView;
        private ImageView mSelectedImageView;
        private View mMaskView;

        public SelfDefManagerViewHolder(View v) {
            super(v);
            mItemLayout = (RelativeLayout) v.findViewById(R.id.rl_item);
            mEmotionImageView = (ImageView) v.findViewById(R.id.iv_emotion);
            mSelectedImageView = (ImageView) v.findViewById(R.id.iv_selected);
            mMaskView = v.findViewById(R.id.view_mask);
        }

        @Override
        public void bindHolder(final Emotion emotion, List<Emotion> emotionList, final int position) {
            if (emotion == null) {
                PalLog.d(TAG, "SelfDefManagerViewHolder bindHolder emotion is null>error!");
                return;
            }

            String selfDefImagePath = emotion.getReplacedImagePath();
            //填充 表情的缩略图
            ImageLoaderUtils.loadMessageImage(mContext, selfDefImagePath, mEmotionImageView, R.drawable
                    .ic_picture_loading, false);

            String identifier = emotion.getIdentifier();
            // State comes from the map by identifier, so a recycled holder shows the correct mark
            // for its new item. Two emotions with the same identifier share one key, so both
            // appear selected, and a click on either toggles both.
            boolean isSelect = mSelectEmotionMap.containsKey(identifier);
            showSelectOrNotUI(isSelect);

            // The listener is replaced on every bind so the click acts on the emotion now shown in
            // this row.
            mItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isEditMode) {
                        PalLog.d(TAG, "ItemLayout.setOnClickListener not edit mode>warn!");
                        return;
                    }

                    String identifier = emotion.getIdentifier();
                    // Rechecks the map at click time, because the selection may have been cleared
                    // after this row was bound.
                    boolean isSelect = mSelectEmotionMap.containsKey(identifier);
                    if (isSelect) {
                        //从选中的表情列表中移除
                        mSelectEmotionMap.remove(identifier);
                        //更新 选中或不选中UI
                        showSelectOrNotUI(false);
                    } else {
                        //添加到 选中的表情列表中
                        mSelectEmotionMap.put(identifier, emotion);
                        //更新 选中或不选中UI
                        showSelectOrNotUI(true);
                    }

                    if (mSelectEmotionMapChangedListener != null) {
                        mSelectEmotionMapChangedListener.onChanged(mSelectEmotionMap);
                    }
                }
            });
        }

        /**
         * 更新 选中或不选中UI
         * @param isSelect 是否选中
         */
        private void showSelectOrNotUI(boolean isSelect) {
            // Selected rows get the percentage_20_black mask and a visible check image; unselected
            // rows get a transparent mask, and the check image is set to GONE.
            if (isSelect) {//更新为选中状态
                mMaskView.setBackgroundColor(mContext.getResources().getColor(R.color.percentage_20_black));
                mSelectedImageView.setVisibility(View.VISIBLE);
            } else {//更新为不选中状态
                mMaskView.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                mSelectedImageView.setVisibility(View.GONE);
            }
        }
    }
}

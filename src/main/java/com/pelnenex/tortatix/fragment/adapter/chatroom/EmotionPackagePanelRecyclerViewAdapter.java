/*
 * Feeds a RecyclerView with emotion package title images and keeps one row highlighted as the
 * selection. setData copies the packages into the adapter's own list, and onBindViewHolder hands
 * each package to the inner holder. The holder loads the title image at 100 by 100 and picks the
 * selected or normal background by comparing its position with mSelectPosition. A click, when a
 * listener is set, moves the selection, rebinds every row through notifyDataSetChanged, then calls
 * the listener; setSelectPosition moves the highlight from outside in the same way.
 */
package com.pelnenex.tortatix.fragment.adapter.chatroom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.emotion.model.EmotionPackage;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class EmotionPackagePanelRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only the contents of this list change, never the reference; it starts empty, so getItemCount
     * gives 0 until setData is called with packages.
     */
    private List<EmotionPackage> mEmotionPackageList = new ArrayList<>();
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted row; an int field starts at 0, so the first package shows as
     * selected until a click or setSelectPosition changes it.
     */
    private int mSelectPosition;

    public EmotionPackagePanelRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_emotion_package, parent, false);
        return new EmotionPackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmotionPackageViewHolder viewHolder = (EmotionPackageViewHolder) holder;
        final EmotionPackage emotionPackage = mEmotionPackageList.get(position);
        viewHolder.bindHolder(emotionPackage, mEmotionPackageList, position);
    }

    @Override
    public int getItemCount() {
        return mEmotionPackageList == null ? 0 : mEmotionPackageList.size();
    }

    /**
     * Copies the caller's entries instead of keeping their list, so later changes to that list do
     * not reach the adapter; null simply leaves it empty.
     */
    public void setData(List<EmotionPackage> emotionPackageList) {
        mEmotionPackageList.clear();
        if (emotionPackageList != null) {
            mEmotionPackageList.addAll(emotionPackageList);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    class EmotionPackageViewHolder extends TypeAbstractViewHolder<EmotionPackage> {
        private ImageView emotionPackageImageView;
        private RelativeLayout mBgRelativeLayout;

        public EmotionPackageViewHolder(View itemView) {
            super(itemView);
            mBgRelativeLayout = itemView.findViewById(R.id.rl_bg);
            emotionPackageImageView = itemView.findViewById(R.id.iv_emotion_package);
        }

        @Override
        public void bindHolder(final EmotionPackage data, List<EmotionPackage> dataList,final int position) {
            String titleImgPath = data.getTitleImageFullPath();
            ImageLoaderUtils.loadMessageImage(MyAppApplication.getContext(),titleImgPath,emotionPackageImageView,100,100);

            // Both branches set a colour on every bind because recycled holders keep whatever
            // background they had for an earlier position.
            if(position == mSelectPosition){
                mBgRelativeLayout.setBackgroundColor(mContext.getResources().
                        getColor(R.color.emotion_package_item_select_bg));
            }else{
                mBgRelativeLayout.setBackgroundColor(mContext.getResources().
                        getColor(R.color.emotion_package_item_normal_bg));
            }

            // The listener captures the position and package from this bind, and the full rebind
            // after each click refreshes those captured values in every row.
            mBgRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a listener a click changes nothing, not even the highlight.
                    if(mOnItemClickListener != null){
                        mSelectPosition = position;
                        notifyDataSetChanged();
                        mOnItemClickListener.onItemClick(view,data,position);
                    }
                }
            });
        }
    }

    /**
     * For example, setSelectPosition(2) highlights the third row and turns the others back to
     * normal without calling the click listener.
     */
    public void setSelectPosition(int position){
        mSelectPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener{
        void onItemClick(View view,EmotionPackage emotionPackage,int position);
    }
}

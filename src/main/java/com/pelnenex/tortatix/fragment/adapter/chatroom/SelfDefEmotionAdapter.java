/*
 * Feeds a RecyclerView of custom emotions as square cells whose side is the width given to the
 * constructor, with a separate view type for entries of type Emotion.EMOTION_MANAGER.
 * getItemViewType maps each entry to TYPE_NORMAL or TYPE_MANAGER, onCreateViewHolder picks the
 * holder class for that type, and onBindViewHolder passes the entry on. Normal cells show the
 * local image file, or a loading placeholder while EmotionImgFixDownloader fetches a missing one
 * and then triggers a full rebind. Every click goes to the single OnItemClickListener, as
 * clickManagerItem for the manager cell and clickSelfDefEmotionItem for the others.
 */
package com.pelnenex.tortatix.fragment.adapter.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.emotion.manager.downloader.EmotionImgFixDownloader;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class SelfDefEmotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private static final String TAG = "SelfDefEmotionManagerAdapter";
        public static final int TYPE_NORMAL = 0;
        public static final int TYPE_MANAGER = 1;
        private List<Emotion> mEmotionList = new ArrayList<>();
        private Context mContext;
        /**
         * Side length used for both the width and the height of every cell.
         */
        private int itemWidth;
        private OnItemClickListener mOnItemClickListener;

        public SelfDefEmotionAdapter(Context context,int width){
            this.mContext = context;
            this.itemWidth = width;
        }

        /**
         * Writes the same value into height and width, so a width of 200 gives a 200 by 200 cell;
         * it relies on the view already having LayoutParams, as views inflated from layout XML do.
         */
        public static void  setItemWidth(View itemView,int width){
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = width;
            layoutParams.width = width;
            itemView.setLayoutParams(layoutParams);
        }

        @Override
        public int getItemViewType(int position) {
            // A null entry is treated as a normal cell, and the normal holder then logs and skips
            // it.
            if(mEmotionList == null)return TYPE_NORMAL;
            Emotion emotion = mEmotionList.get(position);
            if(emotion == null)return TYPE_NORMAL;
            if(emotion.getType() == Emotion.EMOTION_MANAGER){
                return TYPE_MANAGER;
            }else{
                return TYPE_NORMAL;
            }
        }

        @Override
        public int getItemCount() {
            return mEmotionList == null?0:mEmotionList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_self_def_emotion, viewGroup, false);
            // Both types inflate item_self_def_emotion; only the holder class, and therefore the
            // binding, differs.
            if(viewType == TYPE_MANAGER){
                return new SelfDefManagerViewHolder(view,itemWidth);
            }else{
                return new SelfDefViewHolder(view,itemWidth);
            }
        }

        /**
         * The cast to the shared base class works for both holder types, and its raw type lets the
         * Emotion pass without a generic check.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ((TypeAbstractViewHolder)viewHolder).bindHolder(mEmotionList.get(position),mEmotionList,position);
        }

        /**
         * Copies the entries; null or an empty list leaves the grid with no cells.
         */
        public void setEmotionList(List<Emotion> list) {
            mEmotionList.clear();
            if (list != null && list.size() > 0) {
                mEmotionList.addAll(list);
            }
        }

        public class SelfDefViewHolder extends TypeAbstractViewHolder<Emotion>{
            private RelativeLayout mItemLayout;
            private ImageView mEmotionImageView;
            public SelfDefViewHolder(View itemView,int width){
                super(itemView);
                mItemLayout = itemView.findViewById(R.id.rl_item);
                mEmotionImageView = itemView.findViewById(R.id.iv_emotion);
                SelfDefEmotionAdapter.setItemWidth(mItemLayout,width);
            }

            @Override
            public void bindHolder(final Emotion data, List<Emotion> dataList, final int position) {
                if(data == null){
                    PalLog.d(TAG,"SelfDefManagerViewHolder bindHolder emotion is null>error!");
                    return;
                }
                // An empty path and a path to a file that does not exist both lead to the repair
                // download below.
                String imgPath = data.getReplacedImagePath();
                if(TextUtils.isEmpty(imgPath) || !FileUtils.isFileExists(imgPath)) {
                    PalLog.d(TAG, "SelfDefManagerViewHolder bindHolder:file not exist! file=" + imgPath);
                    // Clears any tag left on this view under R.id.image_tag before the placeholder
                    // is shown.
                    mEmotionImageView.setTag(R.id.image_tag, null);
                    mEmotionImageView.setImageResource(R.drawable.ic_picture_loading);
                    // When the download finishes, the callback rebinds every cell, so this one
                    // binds again and takes the local-file branch if the file now exists.
                    EmotionImgFixDownloader.INSTANCE.downloadEmotion(mContext, data, new Function0<Unit>() {//修复下载表情
                        @Override
                        public Unit invoke() {
                            notifyDataSetChanged();
                            return null;
                        }
                    });
                }else {//本地有 或 下载成功了
                    ImageLoaderUtils.loadMessageImage(mContext,imgPath,mEmotionImageView, R.drawable.ic_picture_loading,false);
                }
                // The click is wired even while the placeholder shows, so an emotion can be picked
                // before its image has arrived.
                mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.clickSelfDefEmotionItem(position,data);
                        }
                    }
                });
            }
        }

        public class SelfDefManagerViewHolder extends TypeAbstractViewHolder<Emotion>{

            private RelativeLayout mItemLayout;
            private ImageView mEmotionImageView;
            public SelfDefManagerViewHolder(View itemView,int width){
                super(itemView);
                mItemLayout = itemView.findViewById(R.id.rl_item);
                mEmotionImageView = itemView.findViewById(R.id.iv_emotion);
                SelfDefEmotionAdapter.setItemWidth(mItemLayout,width);
            }

            @Override
            public void bindHolder(final Emotion data, List<Emotion> dataList,final int position) {
                if(data == null){
                    PalLog.d(TAG,"SelfDefManagerViewHolder bindHolder emotion is null>error!");
                    return;
                }
                // The manager cell shows a drawable resource as its background instead of a file,
                // so it needs no existence check or download.
                mEmotionImageView.setBackgroundResource(data.getImageResId());
                mItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.clickManagerItem();
                        }
                    }
                });
            }
        }

        /**
         * The manager cell reports a click with no payload, while normal cells pass the position
         * and emotion captured when they were bound.
         */
        public interface OnItemClickListener{
            void clickManagerItem();
            void clickSelfDefEmotionItem(int position,Emotion emotion);
        }

        public void setOnItemClickListener(OnItemClickListener listener){
            this.mOnItemClickListener = listener;
        }

}

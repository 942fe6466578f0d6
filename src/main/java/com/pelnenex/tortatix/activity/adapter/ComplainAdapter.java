/*
 * Shows complaint images in a RecyclerView, where an entry of type 1 becomes the add-image button
 * and every other entry becomes a thumbnail with a delete icon. setData copies the caller's list
 * into the adapter's own list. getItemViewType picks the holder kind for each entry, and
 * onBindViewHolder hands each entry with its position to that holder's bindHolder. Taps on the add
 * button, a thumbnail or a delete icon are forwarded to the ViewsOnClickListener set by the
 * caller.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.model.ComplainImg;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class ComplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMG = 0;  //图片
    private static final int TYPE_ADD = 1;  //添加图片按钮
    private LayoutInflater mLayoutInflater;
    private List<ComplainImg> complainImgList;


    public ComplainAdapter(Context mContext) {
        mLayoutInflater = LayoutInflater.from(mContext);
        complainImgList = new ArrayList<>();
    }

    /**
     * Copies into the adapter's own list, so later changes to the caller's list have no effect
     * here; null or empty input clears it. It does not notify the RecyclerView, so the caller must
     * refresh after calling it.
     */
    public void setData(List<ComplainImg> list) {
        complainImgList.clear();
        if (list != null && list.size() > 0) {
            complainImgList.addAll(list);
        }
    }

    @Override
    public int getItemCount() {
        return (complainImgList == null) ? 0 : complainImgList.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // getItemViewType only returns TYPE_IMG or TYPE_ADD, so one of these branches runs for
        // every view type this adapter reports.
        if (viewType == TYPE_IMG) {
            View view = mLayoutInflater.inflate(R.layout.item_complain_img, parent, false);
            holder = new ComplainImgViewHolder(view);
        } else if (viewType == TYPE_ADD) {
            View view = mLayoutInflater.inflate(R.layout.item_complain_add, parent, false);
            holder = new ComplainImgAddViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holder classes extend TypeAbstractViewHolder, so the cast holds for every holder
        // this adapter creates.
        TypeAbstractViewHolder typeHolder = (TypeAbstractViewHolder) holder;
        typeHolder.bindHolder(complainImgList.get(position), complainImgList, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Only type 1 maps to the add button; a null entry or any other type is treated as an
        // image.
        ComplainImg complainImg = complainImgList.get(position);
        if (complainImg != null && complainImg.getType() == 1) {
            return TYPE_ADD;
        } else {
            return TYPE_IMG;
        }
    }

    /**
     * Taps from both holder kinds go here; each tap is dropped while the listener is null.
     */
    private ViewsOnClickListener mViewsOnClickListener;

    public void setViewsOnClickListener(ViewsOnClickListener listener) {
        this.mViewsOnClickListener = listener;
    }

    public interface ViewsOnClickListener {
        void onAddImgViewClick();

        void onImgViewClick(ComplainImg complainImg, int position, ImageView imgImageView);

        void onImgDeleteViewClick(ComplainImg complainImg, int position);

    }

    /**
     * 添加图片(+)
     */
    public class ComplainImgAddViewHolder extends TypeAbstractViewHolder<ComplainImg> {
        private ImageView mAddImageImageView;

        public ComplainImgAddViewHolder(View itemView) {
            super(itemView);
            mAddImageImageView = itemView.findViewById(R.id.iv_add_img);
        }

        @Override
        public void bindHolder(final ComplainImg complainImg, final List<ComplainImg> complainImgList, int position) {
            // The plus icon comes from the entry's resource id rather than from a path.
            int id_resource_dr = complainImg.getImgResId();
            // 显示加号图标
            ImageLoaderUtils.loadResourceImage(mAddImageImageView, id_resource_dr);

            mAddImageImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewsOnClickListener != null) {
                        mViewsOnClickListener.onAddImgViewClick();
                    }
                }
            });
        }
    }

    public class ComplainImgViewHolder extends TypeAbstractViewHolder<ComplainImg> {
        private ImageView mImageView;
        private ImageView mDeleteImageView;

        public ComplainImgViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_img);
            mDeleteImageView = itemView.findViewById(R.id.iv_delete_img);
        }

        @Override
        public void bindHolder(final ComplainImg complainImg, final List<ComplainImg> complainImgList, final int position) {
            String url = complainImg.getPath();

            ImageLoaderUtils.loadImage(mImageView, url);

            // The position and ImageView passed to the listener are the ones captured at this
            // bind, not looked up again at tap time.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewsOnClickListener != null) {
                        mViewsOnClickListener
                                .onImgViewClick(complainImg, position, mImageView);
                    }
                }
            });

            mDeleteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mViewsOnClickListener != null) {
                        mViewsOnClickListener.onImgDeleteViewClick(complainImg, position);
                    }
                }
            });
        }
    }
}

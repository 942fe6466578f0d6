/*
 * Feeds a grid with cells built from view binding. Each cell is recycled through the binding
 * stored as its root's tag and is rebound on every getView call. The adapter keeps its own copy of
 * the media list, which setItems replaces as a whole, and forwards taps and check changes to the
 * two listeners given at construction.
 */
package com.photoselector.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.databinding.LayoutPhotoitemBinding;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Square picture cells, four to a row of the given screen width. A tap on the picture goes to
 * OnItemClickListener; the check box (shown with checkVisibility) goes to OnItemCheckedListener.
 */
public class PhotoGridAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position, LocalMedia media);
    }

    public interface OnItemCheckedListener {
        void onItemChecked(LocalMedia media, boolean isChecked);
    }

    private static final int COLUMNS = 4;

    private final Context mContext;
    /**
     * An own copy, so later changes to the caller's list show only after setItems.
     */
    private final List<LocalMedia> mItems = new ArrayList<>();
    private final int mItemSize;
    private final OnItemClickListener mClickListener;
    private final OnItemCheckedListener mCheckedListener;
    private final int mCheckVisibility;

    public PhotoGridAdapter(Context context, List<LocalMedia> items, int screenWidth,
                            OnItemClickListener clickListener, OnItemCheckedListener checkedListener,
                            View.OnClickListener onClickListener, int maxCount, int checkVisibility) {
        mContext = context;
        mItems.addAll(items);
        // Integer division: a 1080 px screen gives 270 px cells.
        mItemSize = screenWidth / COLUMNS;
        mClickListener = clickListener;
        mCheckedListener = checkedListener;
        mCheckVisibility = checkVisibility;
    }

    public void setItems(List<LocalMedia> items) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public LocalMedia getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutPhotoitemBinding binding;
        if (convertView == null) {
            binding = LayoutPhotoitemBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // The square size is set once, when the cell is created; recycled cells keep it.
            binding.getRoot().setLayoutParams(new AbsListView.LayoutParams(mItemSize, mItemSize));
            binding.getRoot().setTag(binding);
        } else {
            // The tag holds the binding stored when this cell was created.
            binding = (LayoutPhotoitemBinding) convertView.getTag();
        }
        final LocalMedia media = getItem(position);
        ImageLoaderUtils.loadImage(binding.ivPhotoLpsi, media.getImagePathCheckEditPath(), mItemSize, mItemSize);
        binding.clVideoShow.setVisibility(media.ofVideo() ? View.VISIBLE : View.GONE);
        binding.cbPhotoLpsi.setVisibility(mCheckVisibility);
        // The old listener is removed first, so that setting a recycled box's state does not
        // report a change for the media this cell showed before.
        binding.cbPhotoLpsi.setOnCheckedChangeListener(null);
        binding.cbPhotoLpsi.setChecked(media.isChecked());
        // A fresh listener on every bind captures this position's media.
        binding.cbPhotoLpsi.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (mCheckedListener != null) {
                mCheckedListener.onItemChecked(media, isChecked);
            }
        });
        binding.ivPhotoLpsi.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(position, media);
            }
        });
        return binding.getRoot();
    }
}

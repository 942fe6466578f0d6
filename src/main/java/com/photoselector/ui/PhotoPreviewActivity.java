/*
 * Shows a pager over a media list handed in through the static sPreviewList holder, and keeps the
 * user's choice in mSelected, keyed by original path. showPage refreshes the counter, check box,
 * edit button and done label whenever the page or the selection changes. Editing goes out to the
 * image editor and comes back in onActivityResult, which records the edited path and adds the
 * picture to the selection. The done button sets RESULT_OK itself; any other exit gets
 * RESULT_CANCELED in finish, which also clears the holder.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrotor.piceditor.IMGEditActivity;
import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.databinding.ActivityPhotopreviewBinding;
import com.pelnenex.tortatix.databinding.ViewPhotopreviewBinding;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.SelectLimitUtil;
import ui.imageedit.ImageEditorLauncher;

/**
 * Full-screen preview of the picker's media: page through them, select or unselect the shown one,
 * choose original size and (with EXTRA_ENABLE_EDIT) edit a picture. "Done" returns RESULT_OK,
 * leaving returns RESULT_CANCELED; both carry the selection (see getSelected) and EXTRA_ORIGINAL.
 */
public class PhotoPreviewActivity extends BaseActivity {

    public static final String EXTRA_SELECTED = "selected";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_ENABLE_EDIT = "enable_edit_pic";
    public static final String EXTRA_ORIGINAL = "is_original";

    private static final int REQUEST_EDIT = 1;
    /**
     * The caller sets this right before starting the activity, and finish clears it; while it is
     * null the pager stays empty.
     */
    private static List<LocalMedia> sPreviewList;

    private ActivityPhotopreviewBinding mBinding;
    private List<LocalMedia> mMediaList = new ArrayList<>();
    /**
     * Keyed by original path so the same item is found again from another list instance;
     * LinkedHashMap keeps selection order for the result.
     */
    private final Map<String, LocalMedia> mSelected = new LinkedHashMap<>();
    private int mMaxCount;
    /**
     * Marks that the done button already set RESULT_OK, so finish must not replace it.
     */
    private boolean mDone;

    /** Media to page through in the next preview. */
    public static void setPreviewList(List<LocalMedia> list) {
        sPreviewList = list;
    }

    /** Selection carried by the preview's result. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> getSelected(Intent data) {
        Serializable selected = data == null ? null : data.getSerializableExtra(EXTRA_SELECTED);
        // Returns an empty list for a null intent or a missing or non-list extra, so callers can
        // iterate without checks.
        return selected instanceof List ? (List<LocalMedia>) selected : new ArrayList<LocalMedia>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sPreviewList != null) {
            mMediaList = sPreviewList;
        }
        // After a restart, the saved selection is read back by wrapping the saved Bundle in an
        // Intent, so one getSelected call serves both cases.
        for (LocalMedia media : getSelected(savedInstanceState != null ? new Intent().putExtras(savedInstanceState) : getIntent())) {
            mSelected.put(media.getOriginalPath(), media);
        }
        mMaxCount = getIntent().getIntExtra(EXTRA_MAX_COUNT, PhotoSelectorActivity.MAX_PHOTO_COUNT);
        mBinding = ActivityPhotopreviewBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mBinding.picEdit.setVisibility(getIntent().getBooleanExtra(EXTRA_ENABLE_EDIT, false) ? View.VISIBLE : View.GONE);
        mBinding.picEdit.setOnClickListener(this);
        // Set before the listener below is attached, so this initial state does not rewrite the
        // selected items' original flags.
        mBinding.checkboxOriginal.setChecked(getIntent().getBooleanExtra(EXTRA_ORIGINAL, false));
        mBinding.checkboxSelect.setOnClickListener(this);
        mBinding.checkboxOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the original-size choice to everything already selected; items selected
                // later take it in select.
                for (LocalMedia media : mSelected.values()) {
                    media.setOriginalChecked(isChecked);
                }
            }
        });
        mBinding.vpBaseApp.setAdapter(new PreviewAdapter());
        mBinding.vpBaseApp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        setRightLayoutVisible(View.VISIBLE);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // An out-of-range position is ignored and the pager stays on its first page.
        if (position >= 0 && position < mMediaList.size()) {
            mBinding.vpBaseApp.setCurrentItem(position, false);
        }
        // Labels the page shown at start, whether or not a page change was reported.
        showPage(mBinding.vpBaseApp.getCurrentItem());
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selection is saved so that a recreated activity restores it in onCreate.
        outState.putSerializable(EXTRA_SELECTED, new ArrayList<>(mSelected.values()));
    }

    private LocalMedia current() {
        int index = mBinding.vpBaseApp.getCurrentItem();
        // Null when the list is empty.
        return index >= 0 && index < mMediaList.size() ? mMediaList.get(index) : null;
    }

    private void showPage(int position) {
        // For example, the third page of ten shows 3/10.
        setMidText((position + 1) + "/" + mMediaList.size());
        LocalMedia media = current();
        mBinding.checkboxSelect.setChecked(media != null && mSelected.containsKey(media.getOriginalPath()));
        mBinding.picEdit.setEnabled(media != null && media.ofImage());
        int count = mSelected.size();
        // The count is shown against mMaxCount: two of nine gives the complete text followed by
        // (2/9).
        setRightTvText(count == 0 ? getString(R.string.complete)
                : getString(R.string.complete) + "(" + count + "/" + mMaxCount + ")");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rightLayout) {
            LocalMedia media = current();
            // Pressing done with nothing selected takes the page shown, if the limits allow it, so
            // done on a single previewed item returns that item.
            if (mSelected.isEmpty() && media != null && SelectLimitUtil.isMediaSelectable(media, mSelected)) {
                select(media, true);
            }
            // Set before finish so that finish keeps RESULT_OK.
            mDone = true;
            setResult(Activity.RESULT_OK, buildResult());
            finish();
        } else if (v == mBinding.checkboxSelect) {
            LocalMedia media = current();
            if (media == null) {
                return;
            }
            boolean checked = mBinding.checkboxSelect.isChecked();
            // The box has already toggled on click; when the limits refuse the item, it is
            // unchecked again and the selection is left as it was.
            if (checked && !SelectLimitUtil.isMediaSelectable(media, mSelected)) {
                mBinding.checkboxSelect.setChecked(false);
                return;
            }
            select(media, checked);
            showPage(mBinding.vpBaseApp.getCurrentItem());
        } else if (v == mBinding.picEdit) {
            LocalMedia media = current();
            if (media == null || !media.ofImage()) {
                return;
            }
            // The editor writes into this file, while the source stays the original path, so a
            // repeated edit starts from the unedited picture.
            File editFile = media.createEditPicPath(this);
            startActivityForResult(ImageEditorLauncher.createEditIntent(this,
                    Uri.fromFile(new File(media.getOriginalPath())), editFile), REQUEST_EDIT);
        } else {
            super.onClick(v);
        }
    }

    private void select(LocalMedia media, boolean checked) {
        // The flag lives on the media object as well as in the map, so the grid can read it back.
        media.setChecked(checked);
        if (checked) {
            // A newly chosen item takes the current original-size choice.
            media.setOriginalChecked(mBinding.checkboxOriginal.isChecked());
            mSelected.put(media.getOriginalPath(), media);
        } else {
            mSelected.remove(media.getOriginalPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_EDIT || resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = IMGEditActivity.getEditedImagePath(data);
        LocalMedia media = current();
        if (path == null || media == null) {
            return;
        }
        // An edited picture is taken as chosen.
        media.setPicEditFilePath(path);
        // The selected entry may be a different instance with the same path, so it gets the edited
        // path too.
        LocalMedia chosen = mSelected.get(media.getOriginalPath());
        if (chosen != null) {
            chosen.setPicEditFilePath(path);
        }
        // Only added when not yet chosen and the limits allow it; a refused picture keeps its edit
        // but stays unselected.
        if (!mSelected.containsKey(media.getOriginalPath()) && SelectLimitUtil.isMediaSelectable(media, mSelected)) {
            select(media, true);
        }
        // getItemPosition returns POSITION_NONE, so this rebuilds every page and the edited
        // picture is loaded again.
        mBinding.vpBaseApp.getAdapter().notifyDataSetChanged();
        showPage(mBinding.vpBaseApp.getCurrentItem());
    }

    @Override
    public void finish() {
        if (!mDone) {
            setResult(Activity.RESULT_CANCELED, buildResult());
        }
        // Cleared so the list is not held after the preview closes.
        sPreviewList = null;
        super.finish();
    }

    private Intent buildResult() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SELECTED, new ArrayList<>(mSelected.values()));
        // Guarded so a result can still be built before the layout is bound.
        intent.putExtra(EXTRA_ORIGINAL, mBinding != null && mBinding.checkboxOriginal.isChecked());
        return intent;
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mMediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Treating every page as changed makes notifyDataSetChanged destroy and recreate all
            // pages instead of keeping stale images.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ViewPhotopreviewBinding binding = ViewPhotopreviewBinding.inflate(getLayoutInflater(), container, false);
            ImageLoaderUtils.loadImage(binding.ivContentVpp, mMediaList.get(position).getImagePathCheckEditPath());
            container.addView(binding.getRoot());
            return binding.getRoot();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

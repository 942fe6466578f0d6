/*
 * Lists device media in a grid, first the recent items and then any album picked from the
 * drop-down list, and keeps the choice in mSelected, keyed by original path. Tapping a cell opens
 * PhotoPreviewActivity on the whole shown list, and the preview button opens it on the selection
 * alone. Either way, the preview's result replaces mSelected and is copied back onto the grid's
 * items. onCreate pushes the limits into the static SelectLimitUtil, and both this screen and the
 * preview check against them before adding an item.
 */
package com.photoselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.photoselector.model.AlbumModel;
import com.photoselector.model.LocalMedia;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.databinding.ActivityPhotoselectorBinding;
import com.pelnenex.tortatix.databinding.LayoutAlbumBinding;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.photopicker.AlbumLoader;
import app.ui.ActivityUtils;
import app.ui.SelectLimitUtil;

/**
 * Picks pictures (and videos with "support_video") from the device, by album. The selection is
 * returned as a list of LocalMedia under "photos". Extras: key_max (most items), is_show_gif,
 * max_img_resolution, max_img_file_size, enable_edit_pic (editing in the preview).
 */
public class PhotoSelectorActivity extends BaseActivity implements PhotoGridAdapter.OnItemClickListener,
        PhotoGridAdapter.OnItemCheckedListener {

    /**
     * Default for key_max and for the preview's max_count.
     */
    public static final int MAX_PHOTO_COUNT = 9;
    public static int maxMediaCount = 9;
    public static int maxSelectCount = 9;
    /**
     * Defaults for the max_img_resolution and max_img_file_size extras.
     */
    public static long maxPixels = 162000000L;
    public static long maxFileSize = 52428800L;

    private static final int REQUEST_PREVIEW = 1;

    /** Called with the media of the shown album. */
    public interface MediaListCallback {
        void onMediaLoaded(List<LocalMedia> list);
    }

    /** Called with the device's videos. */
    public interface VideoListCallback {
        void onVideosLoaded(List<LocalMedia> list);
    }

    /** Called with the albums found. */
    public interface AlbumListCallback {
        void onAlbumsLoaded(List<AlbumModel> list);
    }

    protected GridView photoGridView;
    protected PhotoGridAdapter photoAdapter;
    protected View multiSelectLayout;
    protected View multiSelectAction;
    /**
     * Read from key_max; it is also the count limit given to SelectLimitUtil and the denominator
     * in the done label.
     */
    protected int maxCount = MAX_PHOTO_COUNT;

    private ActivityPhotoselectorBinding mBinding;
    private AlbumLoader mAlbumLoader;
    /**
     * Backing list of the shown album; the grid adapter copies it on each showMedia.
     */
    private final List<LocalMedia> mMediaList = new ArrayList<>();
    private final List<AlbumModel> mAlbumList = new ArrayList<>();
    /**
     * Uses the same keying as the preview, so the selections can be passed back and forth through
     * the intent.
     */
    private final Map<String, LocalMedia> mSelected = new LinkedHashMap<>();
    private AlbumAdapter mAlbumAdapter;
    private boolean mShowGif = true;
    private boolean mEnableEditPic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, an empty Bundle yields every default.
        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        boolean supportVideo = extras.getBoolean("support_video", false);
        mShowGif = extras.getBoolean("is_show_gif", true);
        mEnableEditPic = extras.getBoolean("enable_edit_pic", false);
        maxCount = extras.getInt("key_max", MAX_PHOTO_COUNT);
        // One value caps images, videos and the total alike.
        SelectLimitUtil.setMaxImageCount(maxCount);
        SelectLimitUtil.setMaxVideoCount(maxCount);
        SelectLimitUtil.setMaxSelectCount(maxCount);
        SelectLimitUtil.setMaxPixels(extras.getLong("max_img_resolution", maxPixels));
        SelectLimitUtil.setMaxFileSize(extras.getLong("max_img_file_size", maxFileSize));

        mBinding = ActivityPhotoselectorBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        setMidText(R.string.get_pic_from_album);
        photoGridView = mBinding.gvPhotosAr;
        multiSelectLayout = mBinding.layoutToolbarAr;
        multiSelectAction = mBinding.tvPreviewAr;
        // The activity is its own item and check listener, and each cell is a square of a quarter
        // of the screen width.
        photoAdapter = new PhotoGridAdapter(getApplicationContext(), mMediaList,
                ActivityUtils.getScreenWidth(this), this, this, this, maxCount, View.VISIBLE);
        photoGridView.setAdapter(photoAdapter);

        mAlbumAdapter = new AlbumAdapter();
        mBinding.lvAblumAr.setAdapter(mAlbumAdapter);
        mBinding.lvAblumAr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAlbum(mAlbumList.get(position));
            }
        });
        mBinding.tvAlbumAr.setOnClickListener(this);
        mBinding.viewAboveAblumLv.setOnClickListener(this);
        mBinding.tvPreviewAr.setOnClickListener(this);
        mBinding.checkboxOriginal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (LocalMedia media : mSelected.values()) {
                    media.setOriginalChecked(isChecked);
                }
            }
        });
        // The album list starts hidden and is toggled by the album title.
        mBinding.layoutAlbumAr.setVisibility(View.GONE);
        setRightTvText(getString(R.string.complete));
        setRightLayoutVisible(View.VISIBLE);
        // With nothing selected yet, this disables done and preview.
        updateSelectedState();

        mAlbumLoader = new AlbumLoader(this, supportVideo, true);
        // Recent media fill the grid first; the album list loads separately and only fills the
        // drop-down.
        mAlbumLoader.loadRecentMedia(new MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> list) {
                showMedia(list);
            }
        });
        mAlbumLoader.loadAlbums(new AlbumListCallback() {
            @Override
            public void onAlbumsLoaded(List<AlbumModel> list) {
                mAlbumList.clear();
                if (list != null) {
                    mAlbumList.addAll(list);
                }
                mAlbumAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showMedia(List<LocalMedia> list) {
        // Loads may report back once the screen is already finishing; their results are then
        // dropped.
        if (isFinishing()) {
            return;
        }
        mMediaList.clear();
        if (list != null) {
            for (LocalMedia media : list) {
                // With is_show_gif off, GIFs are left out.
                if (!mShowGif && media.ofGif()) {
                    continue;
                }
                // Check state is rebuilt from mSelected by path, so items that are already chosen
                // keep their mark when shown again.
                media.setChecked(mSelected.containsKey(media.getOriginalPath()));
                mMediaList.add(media);
            }
        }
        // Subclasses may put in their own adapter, so the list is handed over each time.
        photoAdapter.setItems(mMediaList);
    }

    private void showAlbum(AlbumModel album) {
        for (AlbumModel model : mAlbumList) {
            // Exactly one album, the tapped one, is marked; albums are compared by identity.
            model.setCheck(model == album);
        }
        mAlbumAdapter.notifyDataSetChanged();
        mBinding.layoutAlbumAr.setVisibility(View.GONE);
        mBinding.tvAlbumAr.setText(album.getName());
        mAlbumLoader.loadFolderMedia(album.getName(), new MediaListCallback() {
            @Override
            public void onMediaLoaded(List<LocalMedia> list) {
                showMedia(list);
            }
        });
    }

    @Override
    public void onItemClick(int position, LocalMedia media) {
        // The preview gets a copy, so its holder does not share this list.
        openPreview(new ArrayList<>(mMediaList), position);
    }

    @Override
    public void onItemChecked(LocalMedia media, boolean isChecked) {
        if (isChecked) {
            // A refused item is unchecked and the grid redrawn, so the box the user just ticked
            // goes back off.
            if (!SelectLimitUtil.isMediaSelectable(media, mSelected)) {
                media.setChecked(false);
                photoAdapter.notifyDataSetChanged();
                return;
            }
            media.setOriginalChecked(mBinding.checkboxOriginal.isChecked());
            mSelected.put(media.getOriginalPath(), media);
        } else {
            mSelected.remove(media.getOriginalPath());
        }
        media.setChecked(isChecked);
        updateSelectedState();
    }

    private void updateSelectedState() {
        int count = mSelected.size();
        setRightTvText(count == 0 ? getString(R.string.complete)
                : getString(R.string.complete) + "(" + count + "/" + maxCount + ")");
        // Done and preview can only be used with a non-empty selection.
        setRightLayoutEnable(count > 0);
        mBinding.tvPreviewAr.setEnabled(count > 0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rightLayout) {
            returnSelected();
        } else if (v == mBinding.tvAlbumAr || v == mBinding.viewAboveAblumLv) {
            // The title toggles the list, while the area above the list only closes it: with the
            // list hidden, a tap on the title shows it, and a tap on either of the two while it is
            // shown hides it.
            boolean show = mBinding.layoutAlbumAr.getVisibility() != View.VISIBLE;
            mBinding.layoutAlbumAr.setVisibility(show && v == mBinding.tvAlbumAr ? View.VISIBLE : View.GONE);
        } else if (v == mBinding.tvPreviewAr) {
            if (!mSelected.isEmpty()) {
                openPreview(new ArrayList<>(mSelected.values()), 0);
            }
        } else {
            super.onClick(v);
        }
    }

    private void openPreview(ArrayList<LocalMedia> list, int position) {
        Intent intent = new Intent(this, PhotoPreviewActivity.class);
        // The album can be long, so the list goes by the holder and not in the intent.
        PhotoPreviewActivity.setPreviewList(list);
        intent.putExtra(PhotoPreviewActivity.EXTRA_SELECTED, new ArrayList<>(mSelected.values()));
        intent.putExtra(PhotoPreviewActivity.EXTRA_POSITION, position);
        intent.putExtra(PhotoPreviewActivity.EXTRA_MAX_COUNT, maxCount);
        intent.putExtra(PhotoPreviewActivity.EXTRA_ENABLE_EDIT, mEnableEditPic);
        intent.putExtra(PhotoPreviewActivity.EXTRA_ORIGINAL, mBinding.checkboxOriginal.isChecked());
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both RESULT_OK and RESULT_CANCELED carry the selection, so choices made in the preview
        // are kept even when it is left without done.
        if (requestCode != REQUEST_PREVIEW || data == null) {
            return;
        }
        List<LocalMedia> selected = PhotoPreviewActivity.getSelected(data);
        // The preview's selection replaces this one as a whole, so anything unselected there is
        // dropped here.
        mSelected.clear();
        for (LocalMedia media : selected) {
            mSelected.put(media.getOriginalPath(), media);
        }
        for (LocalMedia media : mMediaList) {
            LocalMedia chosen = mSelected.get(media.getOriginalPath());
            media.setChecked(chosen != null);
            if (chosen != null) {
                // Carries edits made in the preview over to the grid's own instances.
                media.setPicEditFilePath(chosen.getPicEditFilePath());
            }
        }
        mBinding.checkboxOriginal.setChecked(data.getBooleanExtra(PhotoPreviewActivity.EXTRA_ORIGINAL, false));
        photoAdapter.notifyDataSetChanged();
        updateSelectedState();
        // Done in the preview also finishes this screen with the selection.
        if (resultCode == Activity.RESULT_OK) {
            returnSelected();
        }
    }

    private void returnSelected() {
        // While the selection is empty, nothing is returned and the screen stays open.
        if (mSelected.isEmpty()) {
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Put into an ArrayList for the Serializable extra; the order follows selection order.
        bundle.putSerializable("photos", new ArrayList<>(mSelected.values()));
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /** Album rows: cover, name, item count and a mark on the album shown now. */
    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAlbumList.size();
        }

        @Override
        public AlbumModel getItem(int position) {
            return mAlbumList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutAlbumBinding binding;
            if (convertView == null) {
                binding = LayoutAlbumBinding.inflate(getLayoutInflater(), parent, false);
                binding.getRoot().setTag(binding);
            } else {
                binding = (LayoutAlbumBinding) convertView.getTag();
            }
            AlbumModel album = getItem(position);
            binding.tvNameLa.setText(album.getName());
            binding.tvCountLa.setText(String.valueOf(album.getCount()));
            binding.ivIndexLa.setVisibility(album.isCheck() ? View.VISIBLE : View.GONE);
            // The cover is the album's most recent item path.
            ImageLoaderUtils.loadImage(binding.ivAlbumLa, album.getRecent());
            return binding.getRoot();
        }
    }
}

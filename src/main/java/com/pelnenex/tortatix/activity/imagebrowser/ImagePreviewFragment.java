/*
 * Shows one image in a zoomable PhotoView and loads it with Glide from whatever the stored string
 * turns out to be: an http URL, a content URI, a file URI, an existing file path, or, failing all
 * of those, base64 image data. Arguments written by newInstance are read in onCreateView, before
 * onViewCreated uses them to set the transition name and start loading. Each success or failure
 * path calls the activity's supportStartPostponedEnterTransition when transitions are on, except a
 * decode error that arrives after the fragment has been detached. A failure turns the progress
 * container into a clickable "reload" prompt that reruns loadImage, and a tap on the photo backs
 * out of the activity.
 */
package com.pelnenex.tortatix.activity.imagebrowser;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;
import com.selrovel.core.utils.CallFrequencyGuard;
import com.selrovel.core.utils.DataUriDecoder;
import com.selrovel.core.utils.UriUtils2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kotlin.Pair;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;

/**
 * The fragment for showing image that used in {@link ImageBrowseActivity}
 */
public class ImagePreviewFragment extends Fragment implements View.OnClickListener {

    /**
     * Null until onViewCreated; the activity reads it through getPhotoView to map the shared
     * element.
     */
    private PhotoView mPhotoView;
    /**
     * Also acts as the retry button: it is disabled while a load runs, enabled after any outcome,
     * and hidden on success.
     */
    private View mProgressBarContainer;
    private TextView mTipView;
    private ImagePreviewBean mImagePreviewBean;
    private boolean showTransitionAnimation;

    public ImagePreviewFragment() {
    }

    /**
     * The bean goes into the arguments through putSerializable, so ImagePreviewBean must be
     * Serializable. Arguments are restored with the fragment when it is recreated.
     */
    public static ImagePreviewFragment newInstance(ImagePreviewBean data, boolean showTransitionAnimation) {
        final ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putBoolean("scene_transition_animation", showTransitionAnimation);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reads the arguments here so that mImagePreviewBean and the flag are set before
        // onViewCreated needs them.
        initArgs();
        return inflater.inflate(R.layout.fragment_image_preview, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPhotoView = (PhotoView) view.findViewById(R.id.iv_pre_image);
        mProgressBarContainer = view.findViewById(R.id.iv_pre_progressBar_container);
        mProgressBarContainer.setOnClickListener(this);
        mTipView = (TextView) view.findViewById(R.id.iv_pre_tip);
        if (showTransitionAnimation) {
            // "image_" plus the bean's index has to match the key the activity's shared-element
            // callback builds for the current page.
            ViewCompat.setTransitionName(mPhotoView, "image_" + mImagePreviewBean.getPosition());
        }
        init();
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mImagePreviewBean = (ImagePreviewBean) arguments.getSerializable("data");
            showTransitionAnimation = arguments.getBoolean("scene_transition_animation", false);
        }
    }

    private void init() {
        // A tap on the image closes the browser through the activity's back handling.
        mPhotoView.setOnViewTapListener((view, x, y) -> onPhotoClick());
        loadImage();
    }

    public void onPhotoClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @SuppressLint("CheckResult")
    private void loadImage() {
        String path = mImagePreviewBean.getUrl();
        if (TextUtils.isEmpty(path)) {
            mTipView.setText("加载错误");
            if (showTransitionAnimation && getActivity() != null) {
                getActivity().supportStartPostponedEnterTransition();
            }
            return;
        }
        mTipView.setText("加载中...");
        // Disabled so that clicks during a load cannot start a second one.
        mProgressBarContainer.setEnabled(false);
        mProgressBarContainer.setVisibility(View.VISIBLE);
        if (UriUtils2.isHttpUrl(path)) {
            //网络图片
            loadNetOrLocalImage(path);
            return;
        }
        Uri uri = UriUtils2.parseContentUri(getActivity(), path);
        if (uri != null) {
            //Content URI
            loadUri(uri);
            return;
        }
        File file = UriUtils2.parseFileUri(path);
        if (file != null) {
            //File URI
            loadNetOrLocalImage(file.getAbsolutePath());
            return;
        }
        try {
            {
                //判断是否是一个文件路径
                file = new File(path);
                if (file.exists()) {
                    loadNetOrLocalImage(file.getAbsolutePath());
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Anything not recognised as a URI or existing file is treated as base64 image data.
        loadBase64(path);
    }

    @SuppressLint("CheckResult")
    private void loadBase64(String base64) {
        // Decodes on an io thread and handles the result on the main thread. The Pair carries the
        // image bytes first and a GIF flag second.
        Observable.<Pair>create(emitter -> {
            emitter.onNext(DataUriDecoder.decodeBase64Image(base64));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    // The decode can finish after the fragment is detached. Views are then left
                    // alone, but the postponed transition is still released.
                    if (!isAdded()) {
                        if (showTransitionAnimation && getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return;
                    }
                    // Without a decoded pair, the page shows the retry state instead of an image.
                    if (pair == null) {
                        mProgressBarContainer.setEnabled(true);
                        mProgressBarContainer.setVisibility(View.VISIBLE);
                        mTipView.setText("重新加载");
                        if (showTransitionAnimation && getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return;
                    }
                    byte[] bytes = (byte[]) pair.getFirst();
                    Boolean isGif = (Boolean) pair.getSecond();
                    RequestManager request = Glide.with(mPhotoView);
                    RequestBuilder<Drawable> builder = request.asDrawable();
                    // GIF data is decoded as a GifDrawable so that it animates rather than showing
                    // a single frame.
                    if (isGif) {
                        builder = builder.apply(RequestOptions.decodeTypeOf(GifDrawable.class));
                    }
                    builder.load(bytes)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    mProgressBarContainer.setEnabled(true);
                                    mProgressBarContainer.setVisibility(View.VISIBLE);
                                    mTipView.setText("重新加载");
                                    if (showTransitionAnimation && getActivity() != null) {
                                        getActivity().supportStartPostponedEnterTransition();
                                    }
                                    // Returning false lets Glide still pass the failure or
                                    // resource on to the PhotoView target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    mProgressBarContainer.setEnabled(true);
                                    mProgressBarContainer.setVisibility(View.GONE);
                                    if (showTransitionAnimation && getActivity() != null) {
                                        getActivity().supportStartPostponedEnterTransition();
                                    }
                                    return false;
                                }
                            })
                            .into(mPhotoView);
                }, e -> {
                    // Decode errors show the retry state only while the fragment is still
                    // attached.
                    if (!isAdded()) {
                        return;
                    }
                    mProgressBarContainer.setEnabled(true);
                    mProgressBarContainer.setVisibility(View.VISIBLE);
                    mTipView.setText("重新加载");
                    if (showTransitionAnimation && getActivity() != null) {
                        getActivity().supportStartPostponedEnterTransition();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        if (CallFrequencyGuard.isRepeatedCall()) {
            return;
        }
        // Only the progress container triggers a reload. It is clickable only after a load ends,
        // since it is disabled during loading and hidden after success.
        if (view == mProgressBarContainer) {
            loadImage();
        }
    }

    private void loadUri(Uri uri) {
        // Hands a resolved content URI to Glide, with the same listener outcomes as the other
        // loaders.
        Glide.with(mPhotoView)
                .load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBarContainer.setEnabled(true);
                        mProgressBarContainer.setVisibility(View.VISIBLE);
                        mTipView.setText("重新加载");
                        if (showTransitionAnimation && getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressBarContainer.setEnabled(true);
                        mProgressBarContainer.setVisibility(View.GONE);
                        if (showTransitionAnimation && getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return false;
                    }
                }).into(mPhotoView);
    }

    private void loadNetOrLocalImage(String url) {
        // Takes either an http URL or an absolute file path; Glide resolves both from the string.
        Glide.with(mPhotoView)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBarContainer.setEnabled(true);
                        mProgressBarContainer.setVisibility(View.VISIBLE);
                        mTipView.setText("重新加载");
                        if (showTransitionAnimation && getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressBarContainer.setEnabled(true);
                        mProgressBarContainer.setVisibility(View.GONE);
                        if (showTransitionAnimation && getActivity() != null) {
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        // Posted so that the check runs after Glide has placed the drawable in the
                        // view. If a GIF is not running at that point, setVisible(true, true) asks
                        // it to become visible and restart.
                        mPhotoView.post(() -> {
                            if (showTransitionAnimation && getActivity() != null && mPhotoView.getDrawable() instanceof GifDrawable) {
                                GifDrawable gifDrawable = (GifDrawable) mPhotoView.getDrawable();
                                try {
                                    if (!gifDrawable.isRunning()) {
                                        gifDrawable.setVisible(true, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        return false;
                    }
                }).into(mPhotoView);
    }

    /**
     * Returns null before onViewCreated; the activity's shared-element callback checks for this.
     */
    public PhotoView getPhotoView() {
        return mPhotoView;
    }
}

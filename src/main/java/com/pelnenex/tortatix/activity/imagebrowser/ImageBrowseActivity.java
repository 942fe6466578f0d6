/*
 * Shows a full-screen, swipeable pager of images whose paths arrive as a list inside a
 * BigDataWrapper binder in the launching intent, optionally with a shared-element transition.
 * onCreate reads the extras before anything else, because the content-transitions window feature
 * has to be requested before super.onCreate and setContentView. It then postpones the enter
 * transition, and a page fragment releases it once its image loads or fails. A page-change
 * listener keeps mPagerPosition current, finishAfterTransition returns it as the "position"
 * result, and the shared-element callback maps "image_<position>" to the visible page's PhotoView.
 */
package com.pelnenex.tortatix.activity.imagebrowser;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.pelnenex.tortatix.R;
import com.youth.banner.transformer.DepthPageTransformer;
import com.selrovel.core.base.CommonBaseActivity;
import com.selrovel.core.ui.widget.CompatViewPager;
import com.selrovel.core.utils.CallFrequencyGuard;
import com.selrovel.core.utils.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import zjol.com.cn.tab_layout.ListPagerAdapter;

public class ImageBrowseActivity extends CommonBaseActivity implements View.OnClickListener {
    private ImageView mIvBack;
    private View mRoot;
    private CompatViewPager mViewPager;
    private ImagePagerAdapter mPagerAdapter;
    private RelativeLayout mIndicatorContainer;
    private TextView mTvIndicator;
    private TextView mTvTotalNum;
    private boolean showIndicator = true;
    /**
     * Page to open first, taken from the "position" extra, then updated on every page selection
     * and sent back as the result.
     */
    private int mPagerPosition;
    /**
     * 是否启动过渡动画
     */
    private boolean showTransitionAnimation;
    /**
     * Built in initParams; while it is null or empty there is nothing to show and initView closes
     * the activity.
     */
    private List<ImagePreviewBean> mImgList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first, since whether to request FEATURE_CONTENT_TRANSITIONS depends on the
        // "scene_transition_animation" extra.
        initParams();
        if (showTransitionAnimation) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_browser);
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        if (showTransitionAnimation) {
            getWindow().setEnterTransition(null);
            getWindow().setExitTransition(null);

            getWindow().setSharedElementEnterTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move));
            getWindow().setSharedElementReturnTransition(TransitionInflater.from(this).inflateTransition(android.R.transition.move));
            // Held until an ImagePreviewFragment calls supportStartPostponedEnterTransition after
            // its load succeeds or fails.
            supportPostponeEnterTransition();
            ActivityCompat.setEnterSharedElementCallback(this, new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    if (mViewPager != null && mPagerAdapter != null) {
                        int position = mViewPager.getCurrentItem();
                        String key = "image_" + position;
                        Fragment fragment = mPagerAdapter.getItem(position);
                        // Leaves the mapping untouched when the adapter gives back anything other
                        // than an image page.
                        if (!(fragment instanceof ImagePreviewFragment)) {
                            return;
                        }
                        PhotoView photoView = ((ImagePreviewFragment) fragment).getPhotoView();
                        if (photoView != null) {
                            sharedElements.clear();
                            sharedElements.put(key, photoView);
                        }
                    }
                }
            });
        }
        initView();
    }

    private void initParams() {
        // Expects the "data" binder to be a BigDataWrapper holding a List<String>. Each string
        // becomes an ImagePreviewBean tagged with its index, so a three-path list gives positions
        // 0, 1 and 2. A failed cast or read is caught and logged.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        try {
            BigDataWrapper wrapper = (BigDataWrapper) extras.getBinder("data");
            if (wrapper != null) {
                List<String> images = (List<String>) wrapper.getData();
                if (images == null || images.isEmpty()) {
                    return;
                }
                mImgList = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    mImgList.add(new ImagePreviewBean(images.get(i), i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The remaining extras are read only when there are images, so with no images
        // showTransitionAnimation keeps its false default.
        if (mImgList == null || mImgList.isEmpty()) {
            return;
        }
        mPagerPosition = extras.getInt("position", 0);
        showIndicator = extras.getBoolean("intent_show_indicator", true);
        showTransitionAnimation = extras.getBoolean("scene_transition_animation", false);
    }

    private void initView() {
        // Nothing to display: the activity backs out at once.
        if (mImgList == null || mImgList.isEmpty()) {
            if (showTransitionAnimation) {
                supportStartPostponedEnterTransition();
            }
            onBackPressed();
            return;
        }

        mRoot = findViewById(R.id.root);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mViewPager = (CompatViewPager) findViewById(R.id.pager);
        mIndicatorContainer = (RelativeLayout) findViewById(R.id.module_detail_image_indicator_container);
        mTvIndicator = (TextView) findViewById(R.id.indicator);
        mTvTotalNum = (TextView) findViewById(R.id.tv_total_num);

        mIvBack.setOnClickListener(this);
        mPagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), mImgList);

        mViewPager.setPageTransformer(true, new DepthPageTransformer());
        mViewPager.setAdapter(mPagerAdapter);

        if (showIndicator) {
            mIndicatorContainer.setVisibility(View.VISIBLE);
            // Starts at "1". When mPagerPosition is not 0, the setCurrentItem call below fires
            // onPageSelected and corrects it; for example, position 2 shows "3".
            mTvIndicator.setText("1");
            // Five images give "/5".
            mTvTotalNum.setText("/" + mImgList.size());
        } else {
            mIndicatorContainer.setVisibility(View.GONE);
        }

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (showIndicator) {
                    mTvIndicator.setText(String.valueOf(position + 1));
                }
                mPagerPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Called after the listener is registered, so a non-zero start page updates both the
        // indicator and mPagerPosition.
        mViewPager.setCurrentItem(mPagerPosition);
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onClick(View view) {
        // Clicks that CallFrequencyGuard reports as repeated are dropped.
        if (CallFrequencyGuard.isRepeatedCall()) {
            return;
        }
        if (view == mIvBack) {
            onBackPressed();
        }
    }

    @Override
    public void finishAfterTransition() {
        if (showTransitionAnimation) {
            try {
                mIvBack.setVisibility(View.GONE);
                mIndicatorContainer.setVisibility(View.GONE);
                // A color value of 0 is fully transparent.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                SystemBarUtils.setStatusBarColor(getWindow(), true, Color.TRANSPARENT);
                SystemBarUtils.setNavigationBarColor(getWindow(), true, Color.TRANSPARENT);
                Animation anim = AnimationUtils.loadAnimation(ImageBrowseActivity.this, android.R.anim.fade_out);
                mRoot.startAnimation(anim);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        intent.putExtra("position", mPagerPosition);
        setResult(RESULT_OK, intent);
        mImgList = null;
        super.finishAfterTransition();
    }

    /**
     * Keys pages by index: getKey(position) and toKey(item) agree because each bean carries the
     * index it was built with in initParams, so bean 2 gets key "2".
     */
    private class ImagePagerAdapter extends ListPagerAdapter<ImagePreviewBean> {
        public List<ImagePreviewBean> mImgList;

        public ImagePagerAdapter(FragmentManager fm, List<ImagePreviewBean> mImgList) {
            super(fm, mImgList);
            this.mImgList = mImgList;
        }

        @Override
        protected String getKey(int position) {
            return String.valueOf(position);
        }

        @Override
        public String toKey(ImagePreviewBean item) {
            return String.valueOf(item.getPosition());
        }

        @Override
        public Fragment newFragment(ImagePreviewBean item) {
            // Each page gets the activity's transition flag so that it names its PhotoView and
            // releases the postponed transition.
            return ImagePreviewFragment.newInstance(item, showTransitionAnimation);
        }
    }
}

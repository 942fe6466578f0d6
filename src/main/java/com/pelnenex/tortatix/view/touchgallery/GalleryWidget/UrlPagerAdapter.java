/*
 * Pages chat messages in a gallery pager. A message whose body type is "mov" gets a video player
 * view, and any other message gets a zoomable image view; each is added to the container and
 * cached in a map by position. The cached views are also the page listeners. onPageSelected tells
 * the previously selected page it was left, and closeCurrentItem and stopCurrentItem forward to
 * the selected page. mEntryIndex, the position the gallery opened at, is passed to every page.
 */
package com.pelnenex.tortatix.view.touchgallery.GalleryWidget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.smallvideo.VideoPlayerWithLoaderView;
import com.pelnenex.tortatix.view.touchgallery.OnViewPagerSelectCurrentItemListener;
import com.pelnenex.tortatix.view.touchgallery.TouchView.UrlTouchImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlPagerAdapter extends BasePagerAdapter<ChatMsg> {

    private static final String TAG = "UrlPagerAdapter";
    /**
     * Maps a page position to its view, which implements the listener interface; instantiateItem
     * casts entries back to View.
     */
    private Map<Integer, OnViewPagerSelectCurrentItemListener> mViewList = new HashMap<>();

    /** 进入当前ViewPager的位置记录 */
    private int mEntryIndex = 0;

    /** 当前选中的位置 */
    private int mCurrentIndex = -1;

    private boolean isFire;
    /**
     * Stays false until the video page at the entry position has been built; later video pages are
     * created with its current value.
     */
    private boolean mIsPlayed = false;

    public UrlPagerAdapter(Context context, List<ChatMsg> resource) {
        super(context, resource);
    }

    /**
     * Only the entry position sets the flag, and this runs after that player has received the old
     * value, so the entry video itself gets false.
     */
    private void checkCurrentIsPlayed(int position) {
        if (mEntryIndex == position) {
            mIsPlayed = true;
        }
    }

    private void onViewPagerOutOfPageItem() {
        // Before any page is selected, mCurrentIndex is -1, no entry matches, and nothing is
        // called.
        OnViewPagerSelectCurrentItemListener listener = mViewList.get(mCurrentIndex);
        if (listener != null) {
            listener.onViewPagerOutOfPageItem();
        }
    }

    public void cleanData() {
        if (mViewList != null) {
            // After clearing, every position builds a fresh view the next time it is instantiated.
            mViewList.clear();
        }
    }

    /**
     * Returns the selected page's finishPage result, or false when no page is selected or its view
     * is not cached.
     */
    public boolean closeCurrentItem() {
        OnViewPagerSelectCurrentItemListener listener = mViewList.get(mCurrentIndex);
        if (listener != null) {
            return listener.finishPage();
        }
        return false;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the entry means that returning to this position builds a new view.
        mViewList.remove(position);
    }

    public int getmEntryIndex() {
        return mEntryIndex;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        ChatMsg message = mResources.get(position);

        ChatMsg.Body body = message.getBody();
        // A cached view is detached from any parent it still has and is told the entry index and
        // its position again.
        if (mViewList.get(position) != null) {
            OnViewPagerSelectCurrentItemListener listener = mViewList.get(position);

            // If the cached listener is not a View, the cast throws; the exception is printed and
            // the listener is still returned.
            try {
                View view = (View)listener;
                ViewGroup parent = (ViewGroup)view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            listener.onViewPagerSelectCurrentItem(mEntryIndex, position);
            return listener;
        } else {

            // Only the exact type string "mov" selects the video player; every other type is shown
            // as an image.
            if (body.getType().equals("mov")) {
                VideoPlayerWithLoaderView player = new VideoPlayerWithLoaderView(mContext);
                player.setmIsPlayed(mIsPlayed);
                player.setData(message);
                player.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // Index 0 places the new page below the container's existing children.
                container.addView(player, 0);
                // 存储View
                mViewList.put(position, player);
                player.onViewPagerSelectCurrentItem(mEntryIndex, position);
                checkCurrentIsPlayed(position);
                return player;
            } else {

                UrlTouchImageView imageView = new UrlTouchImageView(mContext, message);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setBackgroundResource(R.color.black);
                // 存储View
                mViewList.put(position, imageView);
                imageView.onViewPagerSelectCurrentItem(mEntryIndex, position);

                container.addView(imageView, 0);
                return imageView;
            }
        }
    }

    public void onPageSelected(int position) {
        // Example: moving from 2 to 3 tells page 2 it was left, selecting 3 again notifies
        // nothing, and the first selection from -1 notifies nothing.
        if (mCurrentIndex > -1 && mCurrentIndex != position) {
            onViewPagerOutOfPageItem();
        }
        // 记录选择选中的position
        mCurrentIndex = position;
    }

    public void setArchiveResultListener(ChatroomPresenter.ArchiveResultListener resultListener) {
        archiveResultListener = resultListener;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (object == null) {
            return;
        }

        // 非图片页时清空当前图片View
        if (object instanceof UrlTouchImageView == false) {
            GalleryViewPager touchGalleryView = (GalleryViewPager)container;
            touchGalleryView.mCurrentView = null;
        }
    }

    public void setmEntryIndex(int mEntryIndex) {
        // Must be set before pages are instantiated, because it is passed to each page and decides
        // which video marks playback.
        this.mEntryIndex = mEntryIndex;
    }

    public void stopCurrentItem() {
        OnViewPagerSelectCurrentItemListener listener = mViewList.get(mCurrentIndex);
        if (listener != null) {
            // The boolean returned by stopCurrentPage is ignored here.
            listener.stopCurrentPage();
        }
    }

    private ChatroomPresenter.ArchiveResultListener archiveResultListener;
}

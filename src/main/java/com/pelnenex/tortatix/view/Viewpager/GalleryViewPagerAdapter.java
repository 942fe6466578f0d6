/*
 * Pages a list of chat messages in a draggable gallery. Each position becomes either a video
 * player view (body type "mov") or a zoomable image view, and each built page is cached in a map
 * keyed by position. The pager builds and drops pages through instantiateItem and destroyItem. The
 * owner forwards onPageSelected and onPageScrollStateChanged, so the page at mCurrentIndex
 * receives the selection, leave, stop, close and toolbar calls. mEntryIndex marks the page the
 * gallery opened on: it decides which new page sets the pager's drag target and when videos start
 * being created with the played flag.
 */
package com.pelnenex.tortatix.view.Viewpager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.smallvideo.VideoPlayerWithLoaderView;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.Viewpager.adapter.DragViewPagerAdapter;
import com.pelnenex.tortatix.view.touchgallery.OnViewPagerSelectCurrentItemListener;
import com.pelnenex.tortatix.view.touchgallery.TouchView.UrlTouchImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GalleryViewPagerAdapter extends DragViewPagerAdapter<ChatMsg> {
    private static final String TAG = "GalleryViewPagerAdapter";

    /**
     * Pages currently built, keyed by adapter position: filled in instantiateItem and emptied by
     * destroyItem or cleanData. Every stored value is also a View that was added to a container.
     */
    private Map<Integer, OnViewPagerSelectCurrentItemListener> mViewList;
    // 进入预览时图片的index
    private int mEntryIndex = 0;
    /**
     * -1 means no page has been selected yet, so onPageSelected skips the leave notice on the
     * first selection and current-page lookups find nothing.
     */
    private int mCurrentIndex = -1;
    /**
     * Becomes true once the video at mEntryIndex has been built. Video views created before that
     * get false and those created after get true; image pages never change it.
     */
    private boolean mIsPlayed = false;// 视频是否播放
    private GalleryViewListener mGalleryViewListener;

    private DragViewPager mDragViewPager;

    public GalleryViewPagerAdapter(Context context, DragViewPager dragViewPager, List<ChatMsg> sourceList) {
        super(context, sourceList);
        this.mViewList = new HashMap<>();
        mDragViewPager = dragViewPager;
    }

    // 如果打开的是视频，再首次加载的时候需要自动播放
    private void checkCurrentIsPlayed(int position) {
        // Called after the new video view has already read mIsPlayed, so the entry video itself is
        // created with the earlier value.
        if (mEntryIndex == position) {
            mIsPlayed = true;
        }
    }

    /**
     * Tells the newly current page it is selected and makes it the pager's drag target, so a drag
     * gesture acts on the visible page.
     */
    private void onViewPageSelected() {
        if (mViewList == null) {
            return;
        }
        // If the page at the current index was destroyed or never built, get returns null and
        // nothing happens.
        OnViewPagerSelectCurrentItemListener itemLisListener = mViewList.get(mCurrentIndex);
        if (itemLisListener != null) {
            itemLisListener.onViewPageSelected();
            mDragViewPager.setDragDestView(itemLisListener.getDragDestView());
        }
    }

    /**
     * Notifies the page being left; onPageSelected calls it before mCurrentIndex moves to the new
     * position.
     */
    private void onViewPagerOutOfPageItem() {
        if (mViewList == null) {
            return;
        }
        OnViewPagerSelectCurrentItemListener itemLisListener = mViewList.get(mCurrentIndex);
        if (itemLisListener != null) {
            itemLisListener.onViewPagerOutOfPageItem();
        }
    }

    /**
     * Drops cached pages without removing them from their containers, so a later instantiateItem
     * for a position builds a new view.
     */
    public void cleanData() {
        if (mViewList != null) {
            mViewList.clear();
        }

    }

    /**
     * Returns the current page's finishPage result, true when the map is null, and false when no
     * page is cached at the current index.
     */
    public boolean closeCurrentItem() {
        if (mViewList == null) {
            return true;
        }
        OnViewPagerSelectCurrentItemListener itemListener = mViewList.get(mCurrentIndex);
        if (itemListener != null) {
            return itemListener.finishPage();
        }

        return false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry keeps the map matched to the pages the pager still holds, so lookups
        // for dropped positions return null.
        super.destroyItem(container, position, object);
        if (ListUtil.isMapAvailable(mViewList)) {
            mViewList.remove(position);
        }
    }

    /**
     * Returns the adapter's own list, which setDataList clears and refills in place.
     */
    public List<ChatMsg> getAllData() {
        return mResources;
    }

    /**
     * Only looks up a cached page and never builds one, so positions the pager has not
     * instantiated give null.
     */
    @Override
    public OnViewPagerSelectCurrentItemListener getItem(int position) {
        if (ListUtil.isMapAvailable(mViewList)) {
            return mViewList.get(position);
        }
        return null;
    }

    public int getmCurrentIndex() {
        return mCurrentIndex;
    }

    public int getmEntryIndex() {
        return mEntryIndex;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The position must lie within mResources, or get throws before any view is built.
        ChatMsg msg = mResources.get(position);
        ChatMsg.Body body = msg.getBody();
        // 更新视图添加到container时，发现视图列表里面已经存在views对应的视图。在containter出现重复add问题
        if (mViewList != null && mViewList.get(position) != null) {
            OnViewPagerSelectCurrentItemListener itemLisListener = mViewList.get(position);
            // The cached page is detached from any parent it still has and then added to the
            // container again.
            try {
                View child = (View) itemLisListener;
                ViewGroup viewParent = (ViewGroup) child.getParent();
                if (viewParent != null) {
                    viewParent.removeView(child);
                }
                container.addView(child, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A reused page gets the same selection call as a new one, but the drag target is not
            // updated on this path.
            itemLisListener.onViewPagerSelectCurrentItem(mEntryIndex, position);
            return itemLisListener;
        }

        // Any body type other than "mov" falls through to the image view.
        if (body.getType().equals("mov")) {
            VideoPlayerWithLoaderView videoView = new VideoPlayerWithLoaderView(mContext);
            videoView.setmIsPlayed(mIsPlayed);// 视频是否播放需要先设置，在下一句序列中
            videoView.setData(msg);
            videoView.setGalleryViewListener(mGalleryViewListener);
            videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(videoView, 0);
            mViewList.put(position, videoView);
            // 同时需要更新dragDestView
            videoView.onViewPagerSelectCurrentItem(mEntryIndex, position);
            // Only the entry page sets the drag target while being built; other pages get it from
            // onViewPageSelected when they are chosen.
            if (mEntryIndex == position) {
                mDragViewPager.setDragDestView(videoView.getDragDestView());
            }
            checkCurrentIsPlayed(position);
            return videoView;
        } else {
            UrlTouchImageView img = new UrlTouchImageView(mContext, msg);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            img.setGalleryViewListener(mGalleryViewListener);
            mViewList.put(position, img);
            // 同时需要更新dragDestView
            img.onViewPagerSelectCurrentItem(mEntryIndex, position);
            if (mEntryIndex == position) {
                mDragViewPager.setDragDestView(img.getDragDestView());
            }
            container.addView(img, 0);
            return img;
        }


    }

    // 开始拖动时，禁止各页面的长按
    public void onPageScrollStateChanged(int state) {
        // Only the start of a drag is handled: every cached page has long press turned off, and
        // nothing here turns it back on for the idle or settling states. Exceptions are logged
        // rather than thrown.
        try {
            if (mViewList == null || mViewList.size() <= 0) {
                return;
            }
            if (state == ViewPager.SCROLL_STATE_DRAGGING) { // 1

                for (OnViewPagerSelectCurrentItemListener itemListener : mViewList.values()) {
                    if (itemListener != null) {
                        itemListener.notifyLongClickAvailable(false);
                    }
                }
            }
        } catch (Exception e) {
            PalLog.e(TAG, StackTrace2StringUtil.getStackMsg(e));
        }

    }

    public void onPageSelected(int position) {

        // Example: with mCurrentIndex 2 and position 3, page 2 gets the leave notice and then page
        // 3 is selected. With -1 or the same position, the leave notice is skipped but the select
        // call still runs.
        if (mCurrentIndex > -1 && mCurrentIndex != position) {
            onViewPagerOutOfPageItem();
        }
        mCurrentIndex = position;

        onViewPageSelected();
    }

    /**
     * Repeats the selection call on the current page without changing the drag target.
     */
    public void refreshCurrentPage() {
        if (mViewList == null) {
            return;
        }
        OnViewPagerSelectCurrentItemListener itemLisListener = mViewList.get(mCurrentIndex);
        if (itemLisListener != null) {
            itemLisListener.onViewPagerSelectCurrentItem(mEntryIndex, mCurrentIndex);
        }
    }

    public void setDataList(List<ChatMsg> resources) {
        // The first list passed in is kept by reference; later lists are copied into it.
        if (mResources == null) {
            mResources = resources;
        } else {
            mResources.clear();
            mResources.addAll(resources);
        }
        this.notifyDataSetChanged();
    }

    /**
     * Only pages built after this call receive the listener; already cached pages keep the one
     * they were created with.
     */
    public void setGalleryViewListener(GalleryViewListener galleryViewListener) {
        mGalleryViewListener = galleryViewListener;
    }

    @Override
    public void setTopOperationBarVisible(boolean visibleFlag) {
        if (!ListUtil.isMapAvailable(mViewList)) {
            return;
        }
        OnViewPagerSelectCurrentItemListener itemLisListener = mViewList.get(mCurrentIndex);
        if (itemLisListener != null) {
            itemLisListener.setTopOperationBarVisible(visibleFlag);
        }
    }

    /**
     * Sets the index directly, without the leave and select notices that onPageSelected sends.
     */
    public void setmCurrentIndex(int currentIndex) {
        mCurrentIndex = currentIndex;
    }

    /**
     * Read when pages are built, so changing it after the entry page exists moves neither the drag
     * target nor the played flag.
     */
    public void setmEntryIndex(int entryIndex) {
        mEntryIndex = entryIndex;
    }

    /**
     * Only the current page receives the stop call; other cached pages get none.
     */
    public void stopCurrentItem() {
        if (mViewList == null) {
            return;
        }
        OnViewPagerSelectCurrentItemListener itemLisListener = mViewList.get(mCurrentIndex);
        if (itemLisListener != null) {
            itemLisListener.stopCurrentPage();
        }
    }

    public interface GalleryViewListener {
        public void clickCloseBtn(ChatMsg msg);

        public void itemOnClick(ChatMsg msg);

        public void itemOnLongClick(ChatMsg msg);

    }
}

/*
 * Rotates a list of bulletin strings through two GroupBulletinScrollView children, moving on only
 * after the shown text has scrolled to its end. setData loads the list and shows the first entry
 * at once. Each view's scroll-to-end callback then calls startFlipping, which posts runnable after
 * a delay, and runnable fills the hidden view with the next entry and animates it in. isFlipping
 * gates every step, and stopFlipping halts the cycle and clears the list, so setData must be
 * called again to resume.
 */
package com.pelnenex.tortatix.view.groupbulletin;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.List;

public class GroupBulletinViewSwitcher extends ViewSwitcher {

    private static final String TAG = "GroupBulletinViewSwitcher";

    /**
     * Position in mWarningTextList of the entry the next showNext call displays; it wraps to 0
     * after the last entry, so with three entries it runs 0, 1, 2, 0.
     */
    private int index = 0;

    /**
     * Bound to the looper of the thread that constructs the switcher; runnable is posted and
     * removed only through this handler.
     */
    private Handler handler = new Handler();


    private boolean isFlipping = false;
    private List<String> mWarningTextList = new ArrayList<>();
    /**
     * Views made by the factory. stopFlipping uses this list to stop their scrolling.
     */
    private List<GroupBulletinScrollView> mScrollTextViewList = new ArrayList<>();

    private GroupBulletinScrollView.onGroupBulletinItemClickListener mOnGroupBulletinItemClickListener;

    /**
     * Kept so that views made later by the factory, and each entry shown later, get the current
     * badge state.
     */
    private boolean hasNew = false;

    public GroupBulletinViewSwitcher(Context context) {

        this(context, null);

    }

    public GroupBulletinViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSwitcher();
    }

    private void reStartCurrentView() {

        GroupBulletinScrollView view = (GroupBulletinScrollView) getCurrentView();

        if (view != null) {

            view.reStart();
        } else {
            PalLog.e(TAG, "reStartCurrentView:current view is null>error!");
        }


    }


    private void setCurrentLabaRes(boolean hasNew) {

        GroupBulletinScrollView currentView = (GroupBulletinScrollView) getCurrentView();
        if (currentView != null) {

            currentView.setHasNewBulletin(hasNew);
        }

    }

    private void setCurrentViewText(String text) {

        GroupBulletinScrollView currentView = (GroupBulletinScrollView) getCurrentView();

        currentView.setText2(text);
    }


    private void setNextViewTextLabaRes(String text, boolean hasNew) {

        GroupBulletinScrollView nextView = (GroupBulletinScrollView) getNextView();

        nextView.setText2(text);
        nextView.setHasNewBulletin(hasNew);

        // The text is set on the hidden child before showNext, so the in and out animations reveal
        // the new entry rather than the old one.
        showNext();

    }


    private Runnable runnable = new Runnable() {
        public void run() {

            showNext(false);
        }
    };


    private void setTextSwitcher() {


        setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.out_to_top));


        // ViewSwitcher calls the factory once for each of its two children, so both get the same
        // listeners and both end up in mScrollTextViewList.
        setFactory(new ViewFactory() {

            public View makeView() {

                GroupBulletinScrollView view = new GroupBulletinScrollView(getContext());

                view.setHasNewBulletin(hasNew);

                view.setmOnTextScrollToEndListener(new ScrollTextView.onTextScrollToEndListener() {
                    @Override
                    public void onTextScrollToEnd() {

                        if (!isFlipping) {

                            PalLog.d(TAG, "onTextScrollToEnd:isFlipping is false!");

                            return;
                        }


                        if (!ListUtil.isListAvailable(mWarningTextList)) {
                            return;
                        }

                        int size = mWarningTextList.size();
                        // With several entries, wait 2000 ms before bringing in the next one; with
                        // exactly one, the same view scrolls again instead.
                        if (size > 1) {

                            startFlipping(2000L, false);
                        } else if (size == 1) {

                            reStartCurrentView();
                        }
                    }
                });


                // Clicks from either child are forwarded to the switcher's own listener, read at
                // click time, so it can be set or replaced after the views are made.
                view.setmOnGroupBulletinItemClickListener(new GroupBulletinScrollView.onGroupBulletinItemClickListener() {
                    @Override
                    public void onGroupItemClick() {

                        if (mOnGroupBulletinItemClickListener != null) {

                            mOnGroupBulletinItemClickListener.onGroupItemClick();
                        }
                    }

                    @Override
                    public void onCloseButtonClick() {
                        if (mOnGroupBulletinItemClickListener != null) {

                            mOnGroupBulletinItemClickListener.onCloseButtonClick();
                        }
                    }
                });


                view.setClickable(true);

                mScrollTextViewList.add(view);

                return view;
            }
        });


    }


    private void showNext(boolean firstRun) {

        if (!isFlipping) {

            return;
        }

        // A first run writes into the view already on screen without animating; later runs fill
        // the hidden view and switch to it.
        if (firstRun) {

            setCurrentLabaRes(hasNew);
            setCurrentViewText(mWarningTextList.get(index));

        } else {
            setNextViewTextLabaRes(mWarningTextList.get(index), hasNew);
        }

        if (index >= mWarningTextList.size() - 1) {

            index = 0;
        } else {
            index++;
        }

    }


    public GroupBulletinScrollView.onGroupBulletinItemClickListener getmOnGroupBulletinItemClickListener() {
        return mOnGroupBulletinItemClickListener;
    }

    public boolean isFlipping() {
        return isFlipping;
    }

    public void setData(List<String> datas) {

        mWarningTextList.clear();

        mWarningTextList.addAll(datas);

        index = 0;

        // delay is not used on a first run, so the first entry appears immediately.
        startFlipping(10, true);
    }


    public void setLabaRes(boolean hasNew) {


        this.hasNew = hasNew;

        setCurrentLabaRes(hasNew);

    }


    public void setmOnGroupBulletinItemClickListener(GroupBulletinScrollView.onGroupBulletinItemClickListener mOnGroupBulletinItemClickListener) {
        this.mOnGroupBulletinItemClickListener = mOnGroupBulletinItemClickListener;
    }


    public void startFlipping(long delay, boolean firstRun) {

        if (mWarningTextList.size() > 1) {

            // Removing any pending runnable first means repeated calls leave at most one switch
            // scheduled.
            handler.removeCallbacks(runnable);


            isFlipping = true;

            if (firstRun) {

                showNext(true);
            } else {


                handler.postDelayed(runnable, delay);
            }

        } else if (mWarningTextList.size() == 1) {


            // A single entry never rotates: it is shown in the current view and index is held at
            // 0.
            isFlipping = false;


            setCurrentViewText(mWarningTextList.get(0));
            setCurrentLabaRes(hasNew);

            index = 0;

        }

    }


    public void stopFlipping() {


        if (mWarningTextList != null && mWarningTextList.size() > 0) {
            // Setting isFlipping false and removing runnable stop any further switch; the list is
            // cleared so old entries are not shown again.
            isFlipping = false;
            handler.removeCallbacks(runnable);

            mWarningTextList.clear();

        }

        if (mScrollTextViewList != null && mScrollTextViewList.size() > 0) {

            for (GroupBulletinScrollView textView : mScrollTextViewList) {

                textView.stop();

            }
        }


    }
}

/*
 * Puts a scrolling text line, a close icon and a badge view into one bar inflated from a layout,
 * and sends clicks to a single listener. A click anywhere on the bar reports onGroupItemClick, and
 * a click on the close icon reports onCloseButtonClick instead. Text, scroll restart, stop and the
 * scroll-to-end listener are passed straight through to the inner ScrollTextView.
 */
package com.pelnenex.tortatix.view.groupbulletin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelnenex.tortatix.R;

public class GroupBulletinScrollView extends LinearLayout {


    private ScrollTextView mScrollTextView;
    private ImageView mIvClose;
    private View mNewBadge;

    private onGroupBulletinItemClickListener mOnGroupBulletinItemClickListener;

    public GroupBulletinScrollView(Context context) {
        this(context, null);

    }

    public GroupBulletinScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupBulletinScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run before initListener, because initListener attaches a click handler to
        // mIvClose, which stays null until the layout is inflated.
        initView();
        initListener();

    }


    private void initListener() {

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both handlers drop the click without effect while no listener has been set.
                if (mOnGroupBulletinItemClickListener != null) {
                    mOnGroupBulletinItemClickListener.onGroupItemClick();
                }
            }
        });

        mIvClose.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnGroupBulletinItemClickListener != null) {
                    mOnGroupBulletinItemClickListener.onCloseButtonClick();
                }
            }
        });

    }

    private void initView() {

        // Inflating with attachToRoot true adds the layout's children to this view and returns
        // this view, so the lookups below search those children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_group_bulletin_scroll, this, true);

        mScrollTextView = (ScrollTextView) view.findViewById(R.id.id_scroll_tv_bulletin);
        mIvClose = (ImageView) view.findViewById(R.id.id_iv_close_group_bulletin);
        mNewBadge = view.findViewById(R.id.iv_group_bulletin_badge);

    }


    public void reStart() {

        if (mScrollTextView != null) {
            mScrollTextView.reStart();
        }
    }


    public void setHasNewBulletin(boolean hasNewBulletin) {
        // GONE rather than INVISIBLE, so the badge takes no layout space when there is nothing
        // new.
        mNewBadge.setVisibility(hasNewBulletin ? VISIBLE : GONE);
    }

    public void setText2(String text) {

        mScrollTextView.setText2(text);
    }

    public void setmOnGroupBulletinItemClickListener(onGroupBulletinItemClickListener mOnGroupBulletinItemClickListener) {
        this.mOnGroupBulletinItemClickListener = mOnGroupBulletinItemClickListener;
    }

    public void setmOnTextScrollToEndListener(ScrollTextView.onTextScrollToEndListener l) {

        mScrollTextView.setmOnTextScrollToEndListener(l);

    }


    public void stop() {

        if (mScrollTextView != null) {
            mScrollTextView.stopScroll();
        }

    }


    public interface onGroupBulletinItemClickListener {
        void onGroupItemClick();

        void onCloseButtonClick();
    }

}

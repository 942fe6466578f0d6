/*
 * Shows a list of group bulletin entries as cards with the bulletin text, its created or updated
 * time, pin-top and new-user badges, and an expand/collapse toggle. onCreateViewHolder inflates a
 * BaseNotifacationVH, and onBindViewHolder passes each entry to that holder's bindHolder.
 * bindHolder adds link spans, measures the text after layout and wires the touch and click
 * handlers. Touch listeners store the last raw touch position in adapter fields, and the
 * long-click handlers pass that position on with the entry. addList, clear and removeChatMsg
 * change the list without calling any notify method, so the caller has to.
 */
package com.pelnenex.tortatix.fragment.adapter.chatroom.bulletin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.HideLinkRecognizer;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.method.LocalLinkMovementMethod;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.PalLog;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Explanation :群公告列表适配器基类
 */
public class BaseBulletinListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    //存储消息记录的列表
    protected List<GroupBulletinContent> mChatMsgList;
    /**
     * Receives the exact matched text of a tapped link. While it is null, link taps do nothing.
     */
    protected OnUrlClickListener mOnUrlClickListener;
    protected ItemOnLongClickListener mItemOnLongClickListener;
    /**
     * Raw screen position of the most recent touch on any bound card. One pair is shared by all
     * rows and is read by the long-click handlers.
     */
    private float mRawX;
    private float mRawY;

    /**
     * 设置条目长按事件监听器
     *
     * @param itemOnLongClickListener
     */
    public void setItemOnLongClickListener(ItemOnLongClickListener itemOnLongClickListener) {
        mItemOnLongClickListener = itemOnLongClickListener;
    }

    public void setOnUrlClickListener(OnUrlClickListener onUrlClickListener) {
        this.mOnUrlClickListener = onUrlClickListener;
    }

    public BaseBulletinListAdapter(Context context) {
        this.mContext = context;
        mChatMsgList = new ArrayList<GroupBulletinContent>();
    }

    /**
     * 添加聊天记录
     */
    public void addList(List<GroupBulletinContent> chatMsgList) {
        PalLog.d(TAG, "addList");
        // A null list is logged and ignored. Items are appended in order, and duplicates are not
        // filtered.
        if (chatMsgList == null) {
            PalLog.d(TAG, "addList chatMsgList is null>error!");
            return;
        }
        if (this.mChatMsgList != null) {
            this.mChatMsgList.addAll(chatMsgList);
        }
    }

    /**
     * 清空数据
     */
    public void clear() {
        PalLog.d(TAG, "clear");
        if (this.mChatMsgList != null && this.mChatMsgList.size() > 0) {
            this.mChatMsgList.clear();
        }
    }

    @Override
    public int getItemCount() {
        return mChatMsgList == null ? 0 : mChatMsgList.size();
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<GroupBulletinContent> getList() {
        return mChatMsgList;
    }

    //自动添加超链接
    private void addUrlSpan(TextView tv) {
        if (null == tv)
            return;
        // toString drops any spans already on the text. Every match of the shared link pattern
        // then gets a MyURLSpan over exactly its range, so a match at characters 6 to 20 is
        // spanned from 6 to 20.
        String content = tv.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        Matcher matcher = HideLinkRecognizer.Companion.getCommonLinkPattern().matcher(content);
        while (matcher.find()) {
            String key = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new MyURLSpan(key), start, end, 0);
        }
        tv.setText(spannableString);
        // ClickableSpans only receive taps when the TextView has a movement method that routes
        // touches to them.
        tv.setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The base adapter always inflates item_notification_list. GroupBulletinListAdapter
        // overrides this to inflate its own layout.
        return new BaseNotifacationVH(
                LayoutInflater.from(mContext).inflate(R.layout.item_notification_list, parent,
                        false));
    }

    /**
     * Serves two purposes: it is the collapsed line limit, and it is the line count above which
     * the toggle is shown.
     */
    private static final int MAX_LINE_COUNT = 10;

    private interface OnTextLineCountInterface {
        void onLineCallBack(boolean overMaxLine);
    }

    /**
     * Tags the view with the entry id and posts the measurement so that it runs after layout. The
     * callback fires only if the tag still matches, because a recycled view may already hold
     * another entry. For example, 12 laid-out lines give 12 > 10, which is true, and 8 lines with
     * no ellipsis give false. An exception, such as a null layout, is swallowed: the callback
     * never runs, and the entry stays unmeasured.
     */
    private static void getNeedLineCountInTextView(final TextView textView, final GroupBulletinContent chatMsg,
                                                   final OnTextLineCountInterface onTextLineCountInterface) {
        textView.setTag(chatMsg.getId());
        textView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    int realCount = textView.getLayout().getLineCount();
                    Layout layout = textView.getLayout();
                    // A nonzero ellipsis count on the last displayed line means the text was cut.
                    // That counts as over the limit even when the line count is 10 or less.
                    int ellipsisCount = layout.getEllipsisCount(textView.getLineCount() - 1);
                    PalLog.d(BaseBulletinListAdapter.class.getSimpleName(), "getNeedLineCountInTextView:realCount=" + realCount);

                    if (chatMsg.getId().equals(textView.getTag().toString())) {
                        onTextLineCountInterface.onLineCallBack(ellipsisCount > 0 ? true : realCount > MAX_LINE_COUNT ? true : false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setDrawableRight(TextView textView, Drawable drawable) {
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates extends TypeAbstractViewHolder. An out-of-range
        // position throws from get.
        GroupBulletinContent chatMsg = mChatMsgList.get(position);
        ((TypeAbstractViewHolder) holder).bindHolder(chatMsg, mChatMsgList, position);
    }

    /**
     * 删除一条聊天记录
     *
     * @param positon
     */
    synchronized public void removeChatMsg(int positon) {
        // Positions outside 0 to size-1 are ignored.
        PalLog.d(TAG, "removeChatMsg position");
        if (this.mChatMsgList != null
                && positon >= 0 && positon < this.mChatMsgList.size()) {
            this.mChatMsgList.remove(positon);
        }
    }

    /**
     * Is an inner class, so it reads the adapter's context, listeners and shared touch position.
     */
    protected class BaseNotifacationVH extends TypeAbstractViewHolder<GroupBulletinContent> {
        protected LinearLayout contentLayout;
        protected TextView unReadTextView;
        protected TextView titleTextView;
        protected EmojiconTextView msgContentTextView;
        protected TextView msgTimeTextView;
        protected TextView mPinTop, mNewUserNotify;
        private TextView mExpandTv;
        private View mExpandDivider;

        public BaseNotifacationVH(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.layout_content);
            unReadTextView = (TextView) itemView.findViewById(R.id.tv_unread);
            titleTextView = (TextView) itemView.findViewById(R.id.tv_title);
            msgContentTextView = (EmojiconTextView) itemView.findViewById(com.pelnenex.tortatix.R.id.expandable_text);
            msgTimeTextView = (TextView) itemView.findViewById(R.id.tv_msg_time);
            mPinTop = (TextView) itemView.findViewById(R.id.tv_bulletin_pin_top);
            mNewUserNotify = (TextView) itemView.findViewById(R.id.tv_bulletin_new_user_notify);
            mExpandTv = itemView.findViewById(com.pelnenex.tortatix.R.id.expand_collapse);
            mExpandDivider = itemView.findViewById(R.id.id_bulletin_expand_divider);
        }

        /**
         * If flag is true, the toggle and divider are hidden and maxLines is left as it is.
         * Otherwise isExpand chooses the result: expand(false, true) shows the collapse label with
         * unlimited lines, and expand(false, false) shows the expand label with 10 lines.
         */
        private void expand(boolean flag, boolean isExpand) {
            if (flag) {
                mExpandTv.setVisibility(View.GONE);
                mExpandDivider.setVisibility(View.GONE);
            } else {
                mExpandTv.setVisibility(View.VISIBLE);
                mExpandDivider.setVisibility(View.VISIBLE);

                if (isExpand) {
                    mExpandTv.setText(R.string.group_bulletin_collapse);
                    setDrawableRight(mExpandTv, mContext.getResources().getDrawable(R.drawable.ic_bulletin_collapse));
                    msgContentTextView.setMaxLines(Integer.MAX_VALUE);
                } else {
                    mExpandTv.setText(R.string.group_bulletin_expand);
                    setDrawableRight(mExpandTv, mContext.getResources().getDrawable(R.drawable.ic_bulletin_expand));
                    msgContentTextView.setMaxLines(MAX_LINE_COUNT);
                }
            }
        }

        @Override
        public void bindHolder(GroupBulletinContent chatMsg, List<GroupBulletinContent> mChatMsgList, int position) {
            if (chatMsg == null) {
                PalLog.d(TAG, "bindHolder chatMsg is null>error!");
                return;
            }

            String showTime;
            long updatedAt = chatMsg.getUpdatedAt();
            long createdAt = chatMsg.getCreatedAt();
            boolean updated = false;
            // Stored times are seconds and are multiplied by 1000. The update time is shown only
            // when it is positive and differs from the creation time. For example, created 1500
            // and updated 1500 shows the creation time as 1500000 ms.
            if (updatedAt > 0 && updatedAt != createdAt) {
                //有更新信息
                showTime = DateUtil.getShowTime(mContext, updatedAt * 1000L, 0);
                updated = true;
            } else {
                if (createdAt <= 0) {
                    // A missing creation time falls back to now, which is already in milliseconds,
                    // so it is not multiplied.
                    createdAt = System.currentTimeMillis();
                } else {
                    createdAt = createdAt * 1000L;
                }
                showTime = DateUtil.getShowTime(mContext, createdAt, 0);
            }
            String time = mContext.getResources().getString(updated ? R.string.group_bulletin_update_at : R.string.group_bulletin_create_at, showTime);
            // The title is left empty here. GroupBulletinListAdapter fills it after this method
            // returns.
            titleTextView.setText("");//清空公告的标题
            msgTimeTextView.setText(time);
            // Only the value 1 shows the badge. Any other value hides it.
            if (chatMsg.getPintop() == 1) {
                mPinTop.setVisibility(View.VISIBLE);
            } else {
                mPinTop.setVisibility(View.GONE);
            }
            if (chatMsg.getNewUserNotice() == 1) {
                mNewUserNotify.setVisibility(View.VISIBLE);
            } else {
                mNewUserNotify.setVisibility(View.GONE);
            }
            msgContentTextView.setText(chatMsg.getContent());
            addUrlSpan(msgContentTextView);//识别文本中的超链接

            // A null flag means the entry has not been measured yet. The toggle is hidden until
            // the posted measurement shows it collapsed and caches the result on the entry. Once
            // the flag is set, a rebound view restores the toggle and the expanded state straight
            // from the entry.
            if (chatMsg.getContentOverMaxLine() == null) {
                expand(true, false);
                getNeedLineCountInTextView(msgContentTextView, chatMsg, new OnTextLineCountInterface() {
                    @Override
                    public void onLineCallBack(boolean overMaxLine) {
                        expand(!overMaxLine, false);
                        chatMsg.setContentOverMaxLine(overMaxLine);
                    }
                });
            } else {
                expand(!chatMsg.getContentOverMaxLine(), chatMsg.getExpand());
            }
            mExpandTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Applies the opposite of the stored state before flipping it, so expand still
                    // sees the old value.
                    expand(!chatMsg.getContentOverMaxLine(), !chatMsg.getExpand());
                    chatMsg.setExpand(!chatMsg.getExpand());
                }
            });
            // The listeners return false, so each touch still reaches the click, long-click and
            // link handling. They only record the position for the long press.
            contentLayout.setOnTouchListener(new MyOnTouchListener());
            msgContentTextView.setOnTouchListener(new MyOnTouchListener());
            contentLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemOnLongClickListener != null) {
                        mItemOnLongClickListener.onItemLongClick(view, mRawX, mRawY, chatMsg);
                    }
                    // Returns true even without a listener, so a long press never also fires a
                    // click.
                    return true;
                }
            });
            msgContentTextView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mItemOnLongClickListener != null) {
                        mItemOnLongClickListener.onItemLongClick(view, mRawX, mRawY, chatMsg);
                    }
                    return true;
                }
            });
        }
    }

    public interface ItemOnLongClickListener {
        void onItemLongClick(View itemView, float rawX, float rawY, GroupBulletinContent chatMsg);
    }

    public interface OnUrlClickListener {
        void onUrlClick(View v, String url);
    }

    private class MyOnTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            mRawX = motionEvent.getRawX();
            mRawY = motionEvent.getRawY();
            return false;
        }
    }

    /**
     * Reads mOnUrlClickListener at tap time, so a listener set after binding still receives
     * clicks.
     */
    private class MyURLSpan extends ClickableSpan {
        private String url;

        public MyURLSpan(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View widget) {
            if (mOnUrlClickListener != null) {
                mOnUrlClickListener.onUrlClick(widget, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Links are drawn blue with no underline, overriding the default span look.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(false);
        }
    }
}

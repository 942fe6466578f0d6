/*
 * Builds the action menu for one chat message as a popup that holds a grid of icon items. The
 * caller sets the message and the conversation flags through the setters, then calls
 * hideOrShowMenu with the touched view and the message's item type. That call clears the item
 * list, runs each hideOrShow check against ChatMsgAdapter's type arrays and the flags, and ends in
 * initData, which sizes the grid and the popup and hands the sorted list to the adapter. A tap on
 * an item comes back through onItemClick and is passed on to the listener given in the
 * constructor. setChatMsg has to run before hideOrShowMenu, because most checks read the message
 * without a null test.
 */
package com.pelnenex.tortatix.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ChatMsgAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.view.chatroom.popmenu.PopMenuAdapter;
import com.pelnenex.tortatix.view.chatroom.popmenu.PopMenuItem;
import com.pelnenex.tortatix.view.chatroom.popmenu.PopMenuType;
import com.pelnenex.tortatix.view.decoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PopWinClickChatMenu extends PopupWindow implements PopMenuAdapter.PopMenuItemClickListener {
    /**
     * Tag key that hideOrShowMenu reads from the touched view to set mIsLongClickTxtInMsg. Only a
     * Boolean stored under this key counts; an absent tag or a value of any other type is treated
     * as false.
     */
    public static int LONG_CLICK_TXT_IN_MSG_KEY = -16777200;

    /**
     * Upper limit on grid columns. initData lowers the span when there are fewer items, and at
     * this count or more the popup goes full width.
     */
    private final int ROW_COUNT = 6;

    private View mainView;
    private Context mContext;

    private ChatMsg mChatMsg;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;

    private PopMenuAdapter mPopMenuAdapter;
    private List<PopMenuItem> mPopMenuItemList;

    private ParamOnClickListener mParamOnClickListener;
    private int mChatLevel;
    private boolean mIsSupportCloudPiercingArrow;// 会话是否支持云穿信

    private boolean mIsGroup = false;
    /**
     * Only matters for incoming group messages. When it is false, such a message never gets the
     * withdraw item, whatever its age.
     */
    private boolean mIsShowWithdrawMenu = false;
    private boolean isGroupLock;// 是否群锁定

    private boolean mIsSystem;// 是否是系统消息

    private boolean mIsLongClickTxtInMsg = false;
    /**
     * Defaults to true, and only the reference check reads it.
     */
    private boolean isCanSendMsg = true;

    private GridLayoutManager mGridLayoutManager;
    private RecyclerView mRlPopWinMenu;

    /**
     * Row holder of the message the menu belongs to. It is only stored so that onItemClick can
     * hand it back.
     */
    private ChatMsgAdapter.ViewHolder mHolder;

    /**
     * A requested MATCH_PARENT width or height is turned into WRAP_CONTENT here. initData may
     * later replace the width, depending on how many items end up in the menu.
     */
    public PopWinClickChatMenu(Activity context,
                               ParamOnClickListener paramOnClickListener, int width, int height,
                               ChatMsgAdapter.ViewHolder holder) {
        super(context);

        mPopMenuItemList = new ArrayList<>();

        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_chat_click_menu_new, null);
        mContext = context;
        mRlPopWinMenu = (RecyclerView) mainView.findViewById(R.id.id_rlv_chat_msg_menu);

        mParamOnClickListener = paramOnClickListener;

        setContentView(mainView);

        if (width == LayoutParams.MATCH_PARENT) {
            this.setWidth(LayoutParams.WRAP_CONTENT);
        } else {
            this.setWidth(width);
        }

        if (height == LayoutParams.MATCH_PARENT) {
            this.setHeight(LayoutParams.WRAP_CONTENT);
        } else {
            this.setHeight(height);
        }
        this.setAnimationStyle(R.style.AnimPopWinSmallLarge);

        // Transparent background drawable. With it set, setOutsideTouchable lets a touch outside
        // the popup dismiss it.
        this.setBackgroundDrawable(new ColorDrawable(0));
        // 设置PopupWindow是否能响应外部点击事件
        setOutsideTouchable(true);

        mHolder = holder;

        // Must run after mRlPopWinMenu is found, because it attaches the layout manager, adapter
        // and spacing decoration to that view. initData depends on the manager and decoration
        // created here.
        initAdapter();

    }

    /**
     * Appends one item without checking for duplicates. The index is taken from the type, and the
     * name is resolved from resources at the moment the item is added.
     */
    private void addPopMenuItem(PopMenuType type, int iconResId, int nameResId) {
        PopMenuItem item = new PopMenuItem();
        item.setItemType(type);
        item.setItemIcon(iconResId);
        item.setItemName(mContext.getResources().getString(nameResId));
        item.setItemIndex(item.getItemType().getIndex());
        mPopMenuItemList.add(item);
    }

    /**
     * 86400000 is 24*60*60*1000 milliseconds, compared against wall-clock time. A message sent 23
     * hours ago gives 82800000 <= 86400000 and passes, while one 25 hours old fails. A timestamp
     * in the future gives a negative difference and also passes.
     */
    private boolean checkMsgTimeIsShowWithdraw() {
        long timestamp = mChatMsg.getTime();
        // 24小时内的消息可撤回
        return System.currentTimeMillis() - timestamp <= 86400000L;
    }

    /**
     * No cloud drive item for a message whose send failed or while the group is locked. Otherwise
     * the item appears only for types in SHOW_CLOUD_DRIVE_TYPE.
     */
    private void hideOrShowCloudDrive(int itemType) {
        if (mChatMsg.getSendState() == ChatMsg.SEND_STATE_FAIL) {
            return;
        }
        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_CLOUD_DRIVE_TYPE, itemType)) {// 显示云盘菜单项
                addPopMenuItem(PopMenuType.CLOUD_DRIVE, R.drawable.icon_popmenu_cloud_drive,
                        R.string.cloud_drive);
            }
        }
    }

    /**
     * Needs a group chat, no group lock, and a type in SHOW_GROUP_SPACE_TYPE.
     */
    private void hideOrShowGroupSpace(int itemType) {
        if (!isGroupLock) {
            if (mIsGroup) {
                if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_GROUP_SPACE_TYPE, itemType)) {// 显示群空间菜单项
                    addPopMenuItem(PopMenuType.GROUP_SPACE,
                            R.drawable.icon_popmenu_group_space, R.string.group_cloud_drive);
                }
            }
        }
    }

    /**
     * Skipped for a long press on text or a locked group.
     */
    private void hideOrShowMore(int itemType) {
        if (mIsLongClickTxtInMsg) {
            return;
        }

        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_MORE_MENU_TYPE, itemType)) {
                addPopMenuItem(PopMenuType.MORE, R.drawable.icon_popmenu_more, R.string.more);
            }
        }
    }

    /**
     * Unlike most checks, this one ignores the group lock. It needs a non-system message and
     * isCanSendMsg instead.
     */
    private void hideOrShowRefMsgMenu(int itemType) {
        if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_REF_MSG_TYPE, itemType)) {
            if (!mIsSystem && isCanSendMsg) {// 系统消息不能引用
                addPopMenuItem(PopMenuType.REFERENCE, R.drawable.icon_popmenu_reference, R.string.reference_menu);
            }
        }
    }

    /**
     * The spacing uses the 32dip and 20dip dimensions, which initData also uses to compute the
     * popup width. Changing one of them here means changing it there too.
     */
    private void initAdapter() {
        mGridLayoutManager = new GridLayoutManager(mContext, ROW_COUNT);
        mRlPopWinMenu.setLayoutManager(mGridLayoutManager);
        if (mPopMenuAdapter == null) {
            mPopMenuAdapter = new PopMenuAdapter(mContext);
        }
        mRlPopWinMenu.setAdapter(mPopMenuAdapter);
        mPopMenuAdapter.setMPopMenuItemClickListener(this);

        int mHorizontalSpacing = (int) mContext.getResources().getDimension(R.dimen.dimen_32_dip);
        int mEdgeSpacing = (int) mContext.getResources().getDimension(R.dimen.dimen_20_dip);
        mGridSpacingItemDecoration = new GridSpacingItemDecoration(ROW_COUNT, mHorizontalSpacing, false, mEdgeSpacing);
        mRlPopWinMenu.addItemDecoration(mGridSpacingItemDecoration);
    }

    private void initData() {
        int size = ListUtil.listSize(mPopMenuItemList);
        // With fewer items than ROW_COUNT, the grid shrinks to one column per item; with ROW_COUNT
        // items or more, it is set back to ROW_COUNT columns.
        int spanCount = Math.min(size, ROW_COUNT);
        mGridLayoutManager.setSpanCount(spanCount);
        mGridSpacingItemDecoration.setSpanCount(spanCount);
        // With fewer items than ROW_COUNT, the popup width is sized to fit: size cells, size + 1
        // gaps and two edge paddings. For example, if the dimensions resolve to 88, 32 and 20 px,
        // three items give 3*88 + 4*32 + 2*20 = 432 px.
        if (size < ROW_COUNT) {
            // A single item leaves the width as it was before: either the constructor's value or
            // the last width initData set.
            if (size > 1) {
                int cellWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_88_dip) * size;
                int spaceWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_32_dip) * (size + 1);
                int paddingWidth = (int) mContext.getResources().getDimension(R.dimen.dimen_20_dip) * 2;
                int popupWidth = cellWidth + spaceWidth + paddingWidth;
                setWidth(popupWidth);
            }
        } else {
            // With ROW_COUNT items or more, the popup spans the full width.
            setWidth(LayoutParams.MATCH_PARENT);
        }

        // Because sorting happens here, display order comes from PopMenuItemComparator rather than
        // from the order in which the hideOrShow checks ran.
        Collections.sort(mPopMenuItemList, new PopMenuItem.PopMenuItemComparator());
        mPopMenuAdapter.setPopMenuItemList(mPopMenuItemList);
        // Full refresh, since the whole list may have been rebuilt.
        mPopMenuAdapter.notifyDataSetChanged();
    }

    /**
     * The chat level is only stored and returned; no menu check in this class reads it.
     */
    public int getChatLevel() {
        return mChatLevel;
    }

    public View getMainView() {
        return mainView;
    }

    /**
     * The only check that tolerates a null message. EmotionManager decides, using the message
     * body's original-file md5 and replaced path.
     */
    public void hideOrShowAddToStickersMenu(int itemType) {
        if (mChatMsg == null) {
            return;
        }

        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_ADD_TO_STICKERS_TYPE, itemType)) {
                ChatMsg.Body body = mChatMsg.getBody();
                String origin_file_md5 = body.getOriginfilemd5();
                String replacedFilePath = body.getReplacedFilePath();
                EmotionManager.getInstance().checkIfShowAddToStickersMenu(MyAppApplication.getContext(),
                        "2", mChatMsg, origin_file_md5, replacedFilePath,
                        new EmotionManager.CheckIfShowAddToStickersMenuListener() {
                            @Override
                            public void ifShow(boolean ifShow) {
                                if (ifShow) {
                                    // 添加到表情menu
                                    addPopMenuItem(PopMenuType.ADD_EMOJI, R.drawable.icon_popmenu_emoji, R.string.add_to_stickers);
                                    // Runs initData again so the span, width and order include the
                                    // added item.
                                    initData();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Skipped for a long press on text or a locked group. Otherwise it depends only on
     * SHOW_ARCHIVE_MENU_TYPE.
     */
    public void hideOrShowArchiveMenu(int itemType) {
        if (mIsLongClickTxtInMsg) {
            return;
        }

        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_ARCHIVE_MENU_TYPE, itemType)) {// 归档
                addPopMenuItem(PopMenuType.ARCHIVE, R.drawable.icon_popmenu_archive, R.string.archive);
            }
        }
    }

    /**
     * Ignores the group lock. It needs the conversation support flag set through
     * setIsSupportCloudPiercingArrow.
     */
    public void hideOrShowCloudPiercingArrowMenu(int itemType) {
        if (mIsLongClickTxtInMsg) {
            return;
        }

        if (mIsSupportCloudPiercingArrow) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_CLOUD_PIERCING_ARROW_TYPE, itemType)) {// 云穿信
                addPopMenuItem(PopMenuType.CLOUD_PIERCING_ARROW, R.drawable.icon_popmenu_arrow, R.string.cloud_piercing_arrow);
            }
        }
    }

    /**
     * Shares SHOW_COPY_MENU_TYPE with hideOrShowCopyMenu but applies only to rich messages, so at
     * most one of copy and copy link appears. A long press on text does not force this item.
     */
    public void hideOrShowCopyLinkMenu(int itemType) {
        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_COPY_MENU_TYPE, itemType)
                    && ChatMsg.isRichMsgMsg(mChatMsg)) {
                addPopMenuItem(PopMenuType.COPY_LINK, R.drawable.icon_popmenu_copy_link, R.string.copy_link);
            }
        }
    }

    public void hideOrShowCopyMenu(int itemType) {
        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_COPY_MENU_TYPE, itemType)
                    || mIsLongClickTxtInMsg) {
                if (!ChatMsg.isRichMsgMsg(mChatMsg)) {
                    // 复制
                    addPopMenuItem(PopMenuType.COPY, R.drawable.icon_popmenu_copy, R.string.copy);
                }
            }
        }
    }

    /**
     * Ignores both the group lock and the illegal flag. Apart from a long press on text, any type
     * not listed in NOT_SUPPORT_DELETE_MENU gets delete.
     */
    public void hideOrShowDeleteMenu(int itemType) {
        if (mIsLongClickTxtInMsg) {
            return;
        }

        if (!CommonUtil.containInIntArray(ChatMsgAdapter.NOT_SUPPORT_DELETE_MENU, itemType)) {
            addPopMenuItem(PopMenuType.DELETE, R.drawable.icon_popmenu_delete, R.string.delete);
        }
    }

    /**
     * Rebuilds the whole menu for one message; itemName is not used. The list is cleared first
     * because addPopMenuItem does not remove duplicates from an earlier opening.
     */
    public void hideOrShowMenu(View view, int itemType, String itemName) {
        mPopMenuItemList.clear();

        Object mIsLongClickTxtInMsgObj =view.getTag(LONG_CLICK_TXT_IN_MSG_KEY);
        if (mIsLongClickTxtInMsgObj instanceof Boolean) {
            mIsLongClickTxtInMsg = (Boolean) mIsLongClickTxtInMsgObj;
        } else {
            mIsLongClickTxtInMsg = false;
        }

        // A normal message goes through every check, and the call order does not affect display
        // order.
        if (!mChatMsg.isIllegalMsg()) {
            hideOrShowCloudPiercingArrowMenu(itemType);// 云穿信
            hideOrShowTodoMenu(itemType);// 待办
            hideOrShowTransportMenu(itemType);// 转发
            hideOrShowCopyMenu(itemType);// 复制
            hideOrShowRefMsgMenu(itemType);// 引用
            hideOrShowArchiveMenu(itemType);// 归档
            hideOrShowMore(itemType);// 更多
            hideOrShowCloudDrive(itemType);// 云盘
            hideOrShowGroupSpace(itemType);// 群空间
            hideOrShowShareMenu(itemType);// 分享
            hideOrShowAddToStickersMenu(itemType);// 添加到表情
            hideOrShowCopyLinkMenu(itemType);// 复制链接
            hideOrShowWithdrawMenu(itemType);// 撤回
        } else {
            // A message flagged illegal gets at most three items. It gets withdraw unless its type
            // is excluded, copy only for a mix-type body with an illegal attachment, and then
            // delete below.
            if (!CommonUtil.containInIntArray(ChatMsgAdapter.ILLEGAL_MSG_NOT_SHOW_WITHDRAW_TYPE, itemType)) {
                //风险消息撤回显示
                hideOrShowWithdrawMenu(itemType);// 撤回
            }
            //附件风险消息复制
            ChatMsg.Body body = mChatMsg.getBody();
            if ("mix".equals(body.getType()) && ChatMsgHelper.isIllegalMsgForAttach(mChatMsg)) {
                hideOrShowCopyMenu(itemType);// 复制
            }
        }

        // Reached for both normal and illegal messages.
        hideOrShowDeleteMenu(itemType);// 删除

        initData();
    }

    public void hideOrShowShareMenu(int itemType) {
        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_SHARE_MENU_TYPE, itemType)) {
                addPopMenuItem(PopMenuType.SHARE, R.drawable.icon_popmenu_share, R.string.share);
            }
        }
    }

    /**
     * Forced on by a long press on text, but still hidden while the group is locked.
     */
    public void hideOrShowTodoMenu(int itemType) {
        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_TODO_TYPE, itemType)
                    || mIsLongClickTxtInMsg) {
                addPopMenuItem(PopMenuType.TODO, R.drawable.icon_popmenu_todo, R.string.todo_menu);
            }
        }
    }

    public void hideOrShowTransportMenu(int itemType) {
        if (!isGroupLock) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_TRANSPONE_MENU_TYPE, itemType)
                    || mIsLongClickTxtInMsg) {
                addPopMenuItem(PopMenuType.TRANSPORT, R.drawable.icon_popmenu_transport, R.string.transpont);
            }
        }
    }

    /**
     * A long press on text or a failed send ends the check at once. In a group, the type must be
     * in SHOW_GROUP_WITHDRAW_MENU_TYPE; an own message then needs only the 24-hour window, while
     * an incoming one also needs mIsShowWithdrawMenu. In a one-to-one chat,
     * SHOW_WITHDRAW_MENU_TYPE plus the window is enough. The group lock is never checked.
     */
    public void hideOrShowWithdrawMenu(int itemType) {

        if (mIsLongClickTxtInMsg) {
            return;
        }

        boolean drawWithdraw = false;

        if (mChatMsg.getSendState() == ChatMsg.SEND_STATE_FAIL) {
            // 发送状态为3时不显示撤回
            return;
        }

        if (mIsGroup) {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_GROUP_WITHDRAW_MENU_TYPE, itemType)) {

                // Compares the message with the signed-in user's code taken from MemoryMgr.
                boolean ifIsComingMessage = ChatMsg.isComingMessage(MemoryMgr.getInstance().getSelfCode(), mChatMsg);
                // 是否是接收到的消息
                if (ifIsComingMessage) {
                    if (mIsShowWithdrawMenu) {
                        drawWithdraw = checkMsgTimeIsShowWithdraw();
                    }
                } else {
                    drawWithdraw = checkMsgTimeIsShowWithdraw();
                }
            }
        } else {
            if (CommonUtil.containInIntArray(ChatMsgAdapter.SHOW_WITHDRAW_MENU_TYPE, itemType)) {
                drawWithdraw = checkMsgTimeIsShowWithdraw();
            }
        }

        if (drawWithdraw) {// 显示撤回菜单项
            // 撤回菜单
            addPopMenuItem(PopMenuType.WITHDRAW, R.drawable.icon_popmenu_withdraw, R.string.withdraw);
        }
    }

    /**
     * Does nothing when no listener was passed in. The position is not forwarded.
     */
    @Override
    public void onItemClick(View view, int position, PopMenuItem itemType) {
        if (mParamOnClickListener != null) {
            mParamOnClickListener.onParamOnClickListener(view, mChatMsg, mHolder, itemType, mIsLongClickTxtInMsg);
        }
    }

    public void setCanSendMsg(boolean canSendMsg) {
        isCanSendMsg = canSendMsg;
    }

    public void setChatLevel(int chatLevel) {
        mChatLevel = chatLevel;
    }

    /**
     * Must be set before hideOrShowMenu, which reads the message's body, send state and illegal
     * flag.
     */
    public void setChatMsg(ChatMsg chatMsg) {
        mChatMsg = chatMsg;
    }

    public void setGroupLock(boolean groupLock) {
        isGroupLock = groupLock;
    }

    public void setIsSupportCloudPiercingArrow(boolean isSupportCloudPiercingArrow) {
        mIsSupportCloudPiercingArrow = isSupportCloudPiercingArrow;
    }

    public void setIsSystem(boolean isSystem) {
        mIsSystem = isSystem;
    }

    /**
     * Only affects incoming messages in group chats.
     */
    public void setisShowWithdrawMenu(boolean isShowWithdrawMenu) {
        mIsShowWithdrawMenu = isShowWithdrawMenu;
    }

    public void setmIsGroup(boolean isGroup) {
        mIsGroup = isGroup;
    }

    /**
     * Receives each menu tap together with the message, the row holder, and the long-press flag
     * captured when the menu was built.
     */
    public interface ParamOnClickListener {

        void onParamOnClickListener(View view, ChatMsg chatMsg, ChatMsgAdapter.ViewHolder holder, PopMenuItem itemType, boolean isLongClickTxtInMsg);

    }
}

/*
 * A popup menu for a chat message with three action rows, all of which report clicks to a single
 * callback along with the message and list position set beforehand. Callers set the message and
 * position, then call showMenu to decide whether the third row is visible. onClick passes on the
 * clicked view, which is the only thing that differs between the three actions. The static check
 * shows that row only for bodies of type txt, img, mix or note whose owner code, read from the app
 * data, differs from the current user's code.
 */
package com.pelnenex.tortatix.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.CommonUtil;

public class PopWinClickArchiveMenu extends PopupWindow implements View.OnClickListener {

    private View mainView;
    private LinearLayout mTranspontButton;
    private LinearLayout mDeleteButton;
    private LinearLayout mTransferNote;
    private ParamOnClickListener mParamOnClickListener;
    private ChatMsg mChatMsg;
    private int mPosition;

    /**
     * Body types for which the extra row may be shown, matched against the message body's type
     * through CommonUtil.
     */
    private static final String[] SHOW_NOTE_MENU_TYPE = {"txt", "img", "mix", "note"};

    /**
     * @param context         上下文
     * @param listener        传递view,obj,position 过来用
     * @param width_ConverDP  pop宽,可以使用wrap_content(传递-1),其他值直接作为宽度
     * @param height_ConverDP pop高,可以使用wrap_content(传递-1),其他值直接作为高度
     */
    public PopWinClickArchiveMenu(Activity context, ParamOnClickListener listener, int width_ConverDP,
                                  int height_ConverDP) {
        super(context);
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_archive_click_menu, null);
        mTranspontButton = (LinearLayout) mainView.findViewById(R.id.id_ll_popwin_item_transpont);
        mDeleteButton = (LinearLayout) mainView.findViewById(R.id.id_ll_popwin_item_delete);
        mTransferNote = (LinearLayout) mainView.findViewById(R.id.id_ll_popwin_item_as_note);
        mParamOnClickListener = listener;
        // 设置按钮监听
        mTranspontButton.setOnClickListener(this);
        mDeleteButton.setOnClickListener(this);
        mTransferNote.setOnClickListener(this);
        // 设置视图
        this.setContentView(this.mainView);
        // -1 selects wrap-content; any other value goes to setWidth unchanged, which takes pixels.
        if (width_ConverDP == -1) {
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的宽
        } else {
            this.setWidth(width_ConverDP);
        }

        if (height_ConverDP == -1) {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        } else {
            this.setHeight(height_ConverDP);
        }
        // 设置动画
        this.setAnimationStyle(R.style.AnimPopWinSmallLarge);
        // 设置背景色
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);// 实例化一个ColorDrawable颜色为透明

    }

    public static boolean showNoteMenu(ChatMsg item) {
        // A null message gives false, so the row is hidden when showMenu runs before setChatMsg.
        if (item == null) {
            return false;
        }

        String type = item.getBody().getType();
        if (CommonUtil.containInStringArray(SHOW_NOTE_MENU_TYPE, type)) {
            String owner = NoteChatMsgBinder.INSTANCE.getOwnerCode(item.getBody().getAppData());
            //如果是自己的收藏，不用显示有转发为收藏的按钮
            if (!TextUtils.equals(owner, MemoryMgr.getInstance().getSelfCode())) {
                return true;
            }
        }

        return false;
    }

    public View getMainView() {
        return mainView;
    }

    @Override
    public void onClick(View v) {
        // mChatMsg and mPosition are whatever was set last; nothing here clears them between uses
        // of the popup.
        if (mParamOnClickListener != null) {
            mParamOnClickListener.onParamOnClickListener(v, mChatMsg, mPosition);
        }
    }

    public void setChatMsg(ChatMsg chatMsg) {
        mChatMsg = chatMsg;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    public void showMenu() {
        // Must follow setChatMsg, because the row's visibility is decided from the message stored
        // at that moment.
        if (PopWinClickArchiveMenu.showNoteMenu(mChatMsg)) {
            mTransferNote.setVisibility(View.VISIBLE);
        } else {
            mTransferNote.setVisibility(View.GONE);
        }

    }

    /**
     * 自定义的点击接口,点击时执行接口（可以传递任意对象）
     */
    public interface ParamOnClickListener {
        void onParamOnClickListener(View view, ChatMsg item, int position);
    }
}

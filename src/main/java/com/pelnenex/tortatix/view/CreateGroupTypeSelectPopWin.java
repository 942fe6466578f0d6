/*
 * Popup that shows three item rows and forwards any tap on them to one caller-supplied callback.
 * The callback receives the tapped row view and can tell rows apart by id. The constructor
 * inflates the layout, wires the rows, sizes the window, and applies the animation style and a
 * transparent background.
 */
package com.pelnenex.tortatix.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.pelnenex.tortatix.R;

/**
 * 选择群聊类型PopWin
 */
public class CreateGroupTypeSelectPopWin extends PopupWindow {
    private View mainView;

    private LinearLayout layoutChatGroup;     //群聊
    private LinearLayout layoutScan;          //扫描
    private LinearLayout layoutAddNote;       //备注

    private OnClickPopWinItem mOnClickPopWinItem;

    /**
     * Shared by all three rows; when no callback is set, taps are ignored.
     */
    View.OnClickListener onClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnClickPopWinItem != null) {
                mOnClickPopWinItem.onClick(v);
            }
        }
    };

    public View getMainView() {
        return mainView;
    }

    public CreateGroupTypeSelectPopWin(Activity context, OnClickPopWinItem onClickItem, int width,
                                       int height) {
        super(context);
        mOnClickPopWinItem = onClickItem;
        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(R.layout.popwin_create_group_type_select, null);
        layoutChatGroup = (LinearLayout) mainView.findViewById(R.id.layout_chat_group);
        layoutScan = (LinearLayout) mainView.findViewById(R.id.layout_scan);
        layoutAddNote = (LinearLayout) mainView.findViewById(R.id.layout_note);
        // The scan row is forced visible whatever the layout declares.
        layoutScan.setVisibility(View.VISIBLE);
        layoutChatGroup.setOnClickListener(onClick);
        layoutScan.setOnClickListener(onClick);
        layoutAddNote.setOnClickListener(onClick);

        this.setContentView(mainView);
        // 设置弹出窗体的宽
        if (width == -1) {
            // The value -1, which is also the value of MATCH_PARENT, is turned into WRAP_CONTENT;
            // any other value is used directly as pixels, and the height below follows the same
            // rule.
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.setWidth(width);
        }
        // 设置弹出窗体的高
        if (height == -1) {
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            this.setHeight(height);
        }
        this.setAnimationStyle(R.style.AnimPopWin);
        // Colour 0 is fully transparent, so only the inflated layout's own backgrounds show.
        ColorDrawable dw = new ColorDrawable(0);
        this.setBackgroundDrawable(dw);
    }

    public interface OnClickPopWinItem {
        void onClick(View view);
    }
}

/*
 * A popup window with three buttons: create group, rename category and remove category. The
 * constructor inflates the layout and routes every button's click to this class's onClick. onClick
 * forwards the clicked view to the OnClickPopWinItem passed in, so callers tell the buttons apart
 * by view id. Size, animation and background are fixed when the window is built.
 */
package com.pelnenex.tortatix.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.pelnenex.tortatix.R;

public class GroupCategoryPopwindow extends PopupWindow implements View.OnClickListener {

    private View mainView;
    private Button mCreateGroup;
    private Button mRenameCategory;
    private Button mRemoveCategory;

    private OnClickPopWinItem mOnClickPopWinItem;

    public View getMainView() {
        return mainView;
    }

    public GroupCategoryPopwindow(Context context, OnClickPopWinItem listener, int widthWrap, int heightWrap) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        mainView = inflater.inflate(R.layout.popwin_group_category, null);
        mCreateGroup = (Button) mainView.findViewById(R.id.id_bt_create_group);
        mRenameCategory = (Button) mainView.findViewById(R.id.rename_category);
        mRemoveCategory = (Button) mainView.findViewById(R.id.remove_category);
        mCreateGroup.setOnClickListener(this);
        mRenameCategory.setOnClickListener(this);
        mRemoveCategory.setOnClickListener(this);
        mOnClickPopWinItem = listener;

        this.setContentView(mainView);
        // -1 is read as "wrap content", and any other value is used as a size in pixels.
        // ViewGroup.LayoutParams.MATCH_PARENT is also -1, so passing it gives wrap content here.
        if (widthWrap == -1)
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            this.setWidth(widthWrap);
        if (heightWrap == -1)
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        else
            this.setHeight(heightWrap);
        this.setAnimationStyle(R.style.AnimPopWin);
        // A PopupWindow background drawable is set explicitly; the colour value is zero, so it is
        // fully transparent.
        ColorDrawable dw = new ColorDrawable(0x0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Clicks are dropped quietly when the listener passed to the constructor was null.
     */
    @Override
    public void onClick(View v) {
        if (mOnClickPopWinItem != null)
            mOnClickPopWinItem.onPopWinItemClick(v);
    }

    public interface OnClickPopWinItem {
        void onPopWinItemClick(View v);
    }
}

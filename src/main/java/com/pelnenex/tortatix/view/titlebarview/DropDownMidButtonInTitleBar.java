/*
 * A title-bar middle button made of a title text and a drop-down arrow image, inflated from a
 * layout into this RelativeLayout. It starts collapsed. setExpand turns the arrow 180 degrees when
 * expanded and back to 0 when collapsed, and setSelectTitle changes the text.
 */
package com.pelnenex.tortatix.view.titlebarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.utils.PalLog;

public class DropDownMidButtonInTitleBar extends RelativeLayout {

    private static final String TAG = "DropDownMidButtonInTitleBar";
    private ImageView mDropDownImageView;
    private TextView mSelectTitleTextView;

    private Context mContext;
    /**
     * Defaults to false, so the setExpand(false) call in init returns early and leaves the arrow
     * unrotated.
     */
    private boolean isExpand;

    public DropDownMidButtonInTitleBar(Context context) {
        this(context, null);
    }

    public DropDownMidButtonInTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMidButtonInTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // The layout is inflated with attachToRoot false so it gets layout params from this
        // parent, then it is added explicitly below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_titlebar_dropdown_mid_button, this,
                false);

        mSelectTitleTextView = view.findViewById(R.id.tv_select_title);
        mDropDownImageView = view.findViewById(R.id.iv_drop_down);

        addView(view);

        setExpand(false);
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        PalLog.d(TAG, "setExpand isExpand=" + expand);
        // Calling again with the current state only logs and returns, so the arrow is not rotated
        // again.
        if (isExpand() == expand)
            return;

        isExpand = expand;

        // The pivot is set on this container, while the rotation below is applied to the arrow
        // image; before the first layout, width and height are 0.
        setPivotX(getWidth() / 2);
        setPivotY(getHeight() / 2);

        if (isExpand) {
            mDropDownImageView.setRotation(180);
        } else {
            mDropDownImageView.setRotation(0);
        }
    }

    /**
     * resId is passed to TextView.setText(int), so it must be a string resource.
     */
    public void setSelectTitle(int resId) {
        PalLog.d(TAG, "setSelectTitle resId=" + resId);
        mSelectTitleTextView.setText(resId);
    }
}

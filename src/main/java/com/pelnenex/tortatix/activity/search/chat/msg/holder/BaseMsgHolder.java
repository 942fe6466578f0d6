/*
 * Base view holder for one attachment cell in chat search results. It finds the root, checkbox and
 * image views and makes the root square at the given item width. Each bind wires the checkbox and
 * the root click to a single ItemListener. Subclasses override the ChatMsg bind to fill in their
 * image and text, and they call super first so the listeners point at the current message.
 */
package com.pelnenex.tortatix.activity.search.chat.msg.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;

public abstract class BaseMsgHolder extends BaseSearchHolder {
    /**
     * 是否选中
     */
    private CheckBox mCheckBox;
    /**
     * 根布局
     */
    private RelativeLayout mRlRoot;

    protected ImageView mIvAttachmentImage;

    protected int itemWidth;
    private ItemListener mItemListener;

    /**
     * initView runs inside this constructor, so a subclass's own fields are still unset at that
     * point, and subclasses look up their views after super returns.
     */
    public BaseMsgHolder(View itemView, int itemWidth) {
        super(itemView);
        this.itemWidth = itemWidth;
        initView();
    }

    public void initView() {
        mRlRoot = ((RelativeLayout) itemView.findViewById(R.id.rl_search_attachment_msg));
        mCheckBox = (CheckBox) itemView.findViewById(R.id.id_iv_attachment_check);
        mIvAttachmentImage = ((ImageView) itemView.findViewById(R.id.id_iv_attachment_img));
        setItemWidth();
    }

    public void setItemWidth() {
        // A width of zero or less keeps the layout's own size; e.g. 240 sets both width and height
        // to 240 pixels.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams layoutParams = mRlRoot.getLayoutParams();
            layoutParams.width = layoutParams.height = itemWidth;
            mRlRoot.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onBindItemViewHolder(Object data, boolean showCheck) {
        if (data instanceof ChatMsg) {
            onBindItemViewHolder((ChatMsg) data);
        }
        // The check state is set after the bind, so the new listener fires with this item's
        // message if the state changes; e.g. rebinding a checked holder with showCheck false
        // reports an unselect for the new message.
        mCheckBox.setChecked(showCheck);
    }

    public void onBindItemViewHolder(final ChatMsg data) {
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (mItemListener != null) {
                    mItemListener.onItemSelect(b, data);
                }
            }
        });
        mRlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mItemListener != null) {
                    mItemListener.onItemClick(data, view);
                }
            }
        });
    }

    public interface ItemListener {

        void onItemClick(ChatMsg data, View view);

        void onItemSelect(boolean isCheck, ChatMsg data);
    }

    public void setmItemListener(ItemListener mItemListener) {
        this.mItemListener = mItemListener;
    }

}

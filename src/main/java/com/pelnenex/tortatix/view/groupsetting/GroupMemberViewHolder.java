/*
 * Binds one group member row. The member's name goes through the memo-name loader into the name
 * text. The avatar is drawn from a head-image URL read from a cache, together with the name and a
 * background color worked out from the member code. A tap anywhere on the row reports the layout
 * position and the member to the adapter's click listener. Views are looked up once in the
 * constructor and reused on every bind.
 */
package com.pelnenex.tortatix.view.groupsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.loader.MemoNameLoader;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.groupconference.TypeAbstractViewHolder;

public class GroupMemberViewHolder extends TypeAbstractViewHolder<Group.FrontUser, GroupSettingAdapter.GroupHeadMemberItemClickListener> {

    public static final String TAG = "GroupMemberViewHolder";


    private AvatarImageView mGroupMemberHeadView;
    private TextView mGroupMemberName;

    private LinearLayout mGroupMemberItemLayout;

    @Override
    public void bindHolder(final Group.FrontUser dataModel, final GroupSettingAdapter.GroupHeadMemberItemClickListener listener) {
        // A null item leaves the row's views as a recycled holder last set them.
        if (dataModel == null) {
            PalLog.e(TAG, "bindHolder dataModel->error");
            return;
        }

        String memberName = dataModel.getUser_group_name();
        MemoNameLoader.loadMemoName(dataModel.getCode(), memberName, dataModel.getCode(), mGroupMemberName);

        // Starts empty so that a failed cache read still passes a non-null URL to the avatar call.
        String userHeadUrl = "";
        try {
            userHeadUrl = ImageUrlCache.readUserHead(dataModel.getCode());
        } catch (Exception e) {
            e.printStackTrace();
        }

        int bgColor = ImageLoaderUtils.checkContactBgColorByCode(MyAppApplication.getContext(), dataModel.getCode());

        ImageLoaderUtils.withAvatarImageDefaultByText(MyAppApplication.getContext(), mGroupMemberHeadView, userHeadUrl,
                memberName, bgColor);

        // A new listener is set on each bind, so the captured item always matches the row's
        // current data after recycling.
        mGroupMemberItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(getLayoutPosition(), dataModel);

                }
            }
        });
    }

    public GroupMemberViewHolder(View itemView) {
        super(itemView);

        mGroupMemberHeadView = (AvatarImageView) itemView.findViewById(R.id.id_iv_head);
        mGroupMemberName = (TextView) itemView.findViewById(R.id.group_member_name);
        mGroupMemberItemLayout = (LinearLayout) itemView.findViewById(R.id.ll_group_setting_item);

    }
}

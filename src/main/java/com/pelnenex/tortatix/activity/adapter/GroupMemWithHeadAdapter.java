/*
 * Fills a BaseAdapter list with group members, each row showing a name and an avatar. A regular
 * member's avatar is loaded from its avatar URL. If that URL is empty, it falls back to a head URL
 * read from ImageUrlCache by the member's code, and it is passed a background color derived from
 * the code plus the user group name. The entry with the special code is drawn instead with the
 * fixed all-members label and drawable. Rows are recycled through a ViewHolder kept in the view's
 * tag.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GroupMemWithHeadAdapter extends BaseAdapter {

    private static final String TAG = "GroupMemWithHeadAdapter";

    private Context mContext;

    /**
     * The list is held by reference, not copied, and a null list gives a count of 0.
     */
    private List<GroupUserRelate> mGroupUserRelateList;

    public GroupMemWithHeadAdapter(Context context, List<GroupUserRelate> groupUserRelateList) {
        this.mContext = context;
        this.mGroupUserRelateList = groupUserRelateList;
    }

    @Override
    public int getCount() {
        return mGroupUserRelateList == null ? 0 : mGroupUserRelateList.size();
    }

    @Override
    public Object getItem(int position) {
        return mGroupUserRelateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow row order rather than the member.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a freshly inflated row looks up its child views; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.item_group_member_with_head_list, null);
            holder.headView = (AvatarImageView) convertView.findViewById(R.id.iv_head);
            holder.groupMemNameTextView = (TextView) convertView
                    .findViewById(R.id.tv_group_member_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GroupUserRelate groupUserRelate = mGroupUserRelateList.get(position);
        if (groupUserRelate != null) {
            String code = groupUserRelate.getCode();
            // "000000" is the code of the "all members" entry
            if (!"000000".equals(code)) {
                String headUrl = groupUserRelate.getAvatar();
                holder.groupMemNameTextView.setText(groupUserRelate.getShowName2());
                // An empty avatar URL triggers the cache lookup by code. If that lookup throws,
                // the stack trace is printed and headUrl stays empty.
                if (StringUtils.isEmpty(headUrl)) {
                    try {
                        headUrl = ImageUrlCache.readUserHead(groupUserRelate.getCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The loader gets the color and the user group name along with the URL, which can
                // still be empty at this point.
                int codeColor = ImageLoaderUtils.checkContactBgColorByCode(mContext, groupUserRelate.getCode());
                ImageLoaderUtils.withAvatarImageDefaultByText(
                        mContext, holder.headView, headUrl, groupUserRelate.getUserGroupName(), codeColor);
            } else {
                holder.groupMemNameTextView.setText(mContext.getResources().getText(R.string.at_all_members));
                // The URL is empty, so the all_members drawable given as the default is what the
                // row shows.
                ImageLoaderUtils.loadPicWithDefault(holder.headView, StringUtils.EMPTY, R.drawable.all_members);
            }
        }

        return convertView;
    }

    /**
     * Holds the two child views of one row so getView skips findViewById when a row is reused.
     */
    class ViewHolder {
        AvatarImageView headView;
        TextView groupMemNameTextView;

    }
}

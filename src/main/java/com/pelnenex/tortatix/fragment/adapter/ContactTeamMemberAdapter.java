/*
 * Shows one ListView that mixes department rows (TeamCategoryInfo) and member rows (TeamUserInfo)
 * from a single list of Objects. The view type is chosen from each item's class. newView inflates
 * the matching layout, and the holder's initView stores the holder in the view tag. bindView then
 * takes the holder back from the tag and hands it the item. Clicks on either kind of row go to one
 * OnTeamItemClickListener, with the index they were bound at.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.MyBaseAdapter;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.inter.team.OnTeamItemClickListener;
import com.pelnenex.tortatix.model.team.TeamCategoryInfo;
import com.pelnenex.tortatix.model.team.TeamUserInfo;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ViewHolder.AbstractViewHolder;

public class ContactTeamMemberAdapter extends MyBaseAdapter<Object> {
	private static final String TAG = "ContactTeamMemberAdapter";
	public static final int ITEM_TYPE_DEPARTMENT = 0;
	public static final int ITEM_TYPE_MEMBER = 1;

	/**
	 * Its length gives a view type count of 2, and both type values fall in 0..1 as ListView
	 * requires.
	 */
	public int[] typArr = {ITEM_TYPE_DEPARTMENT, ITEM_TYPE_MEMBER};

	@Override
	public int getViewTypeCount() {
		return typArr.length;
	}

	@Override
	public int getItemViewType(int position) {
		// Every item that is not a TeamCategoryInfo, null included, is treated as a member row.
		Object item = getItem(position);
		if (item instanceof TeamCategoryInfo) {
			return ITEM_TYPE_DEPARTMENT;
		}

		if (item instanceof TeamUserInfo) {
			return ITEM_TYPE_MEMBER;
		}
		return ITEM_TYPE_MEMBER;
	}

	public ContactTeamMemberAdapter(Context context) {
		super(context);
	}

	@Override
	public long getItemId(int position) {
		// Uses the item's hashCode, or 0 for null, so two different items can share an id.
		Object item = getItem(position);
		return item == null ? 0 : item.hashCode();
	}

	@Override
	protected void bindView(View view, int index, Object data) {
		// The holder was stored here by initView when newView created the row.
		AbstractViewHolder viewHolder = (AbstractViewHolder) view.getTag();

		// Null data is logged and the row is left as it was, still showing its last bound content.
		if (data == null) {
			PalLog.e(TAG, "bindView:data is null>error!");
			return;
		}
		// The holder's type was chosen from this item's class, so the data matches the holder that
		// expects it.
		viewHolder.bindHolder(data, index);
	}

	@Override
	protected View newView(Context context, final int index, ViewGroup parent, Object data) {
		View root_view = null;
		// The type is worked out again from the index rather than from the data passed in.
		int typ = getItemViewType(index);
		if (typ == ITEM_TYPE_DEPARTMENT) {
			PalLog.d(TAG, "newView:create Department view!");
			root_view = mInflater.inflate(R.layout.item_contact_team_member_info_list, parent, false);
			// The holder stays alive only through the setTag call inside initView.
			new DepartmentViewHolder().initView(root_view);
		} else if (typ == ITEM_TYPE_MEMBER) {
			PalLog.d(TAG, "newView:create UserDeptRelate view!");
			root_view = mInflater.inflate(R.layout.item_contact_department_user_info_list, parent, false);
			new MemberViewHolder().initView(root_view);
		} else {
			PalLog.e(TAG, "newView type >error!");
			return root_view;
		}
		return root_view;
	}

	public class MemberViewHolder extends AbstractViewHolder<TeamUserInfo> {

		AvatarImageView ivHead;
		TextView userName;
		TextView teamIdentity;
		LinearLayout llItem;

		MemberViewHolder() {
		}

		public View initView(View root_view) {
			ivHead = (AvatarImageView) root_view.findViewById(R.id.id_rv_department_user_head);
			userName = (TextView) root_view.findViewById(R.id.id_tv_department_user_name);
			llItem = (LinearLayout) root_view.findViewById(R.id.id_rl_department_user_item);
			teamIdentity = (TextView) root_view.findViewById(R.id.id_tv_user_identity);
			root_view.setTag(this);
			return root_view;
		}

		@Override
		public void bindHolder(final TeamUserInfo dataModel, final int index) {
			PalLog.d(TAG, "bindHolder:MemberViewHolder view!");
			// The background colour comes from the member's code and sits behind the text fallback
			// built from the username.
			int bgColor = ImageLoaderUtils.checkContactBgColorByCode(MyAppApplication.getContext(), dataModel.getCode());
			ImageLoaderUtils.withAvatarImageDefaultByText(MyAppApplication.getContext(), ivHead, dataModel.getAvatar(), dataModel.getUsername(), bgColor);
			String mCode = MyAppSetting.getCode(mContext);
			// When the row's code equals the non-empty code from MyAppSetting, the name is shown
			// through User.getShowSelfMeWithName.
			if (!TextUtils.isEmpty(mCode) && TextUtils.equals(mCode, dataModel.getCode())) {
				userName.setText(User.getShowSelfMeWithName(MyAppApplication.getContext(), dataModel.getUsername()));
			} else {
				userName.setText(dataModel.getUsername());
			}

			// A role of 1 or more shows the admin label; 0 or a negative role hides it.
			if (dataModel.getRole() > 0) {//管理员
				teamIdentity.setText(mContext.getResources().getString(R.string.depart_setting_admin));
				teamIdentity.setVisibility(View.VISIBLE);
			} else {
				teamIdentity.setVisibility(View.GONE);
			}

			llItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						// Reports the index captured at bind time, which is the position this row
						// was bound for.
						itemClickListener.onUserItemClick(index, dataModel);
					}
				}
			});
		}
	}

	public class DepartmentViewHolder extends AbstractViewHolder<TeamCategoryInfo> {

		AvatarImageView ivHead;
		TextView teamName;
		LinearLayout llTeamItem;
		ImageView teamMemberRightArrow;
		TextView teamMemberNum;

		DepartmentViewHolder() {
		}

		public View initView(View root_view) {
			ivHead = (AvatarImageView) root_view.findViewById(R.id.id_rv_team_head);
			teamName = (TextView) root_view.findViewById(R.id.id_tv_team_name);
			llTeamItem = (LinearLayout) root_view.findViewById(R.id.id_rl_team_item);
			teamMemberRightArrow = (ImageView) root_view.findViewById(R.id.id_iv_team_member_right_arrow);
			teamMemberNum = (TextView) root_view.findViewById(R.id.id_tv_team_member_num);
			root_view.setTag(this);
			return root_view;
		}

		@Override
		public void bindHolder(final TeamCategoryInfo dataModel, final int index) {
			PalLog.d(TAG, "bindHolder:DepartmentViewHolder view!");
			// The fallback image comes from the department itself through getDefaultAvatarRes.
			ImageLoaderUtils.loadPicWithDefault(ivHead, dataModel.getDeptAvatar(), dataModel.getDefaultAvatarRes());
			teamName.setText(dataModel.getDeptName());
			// The count appears only when above zero; for example, 12 members shows as "(12)".
			if (dataModel.getNumber() > 0) {
				teamMemberNum.setVisibility(View.VISIBLE);
				teamMemberNum.setText(getStaffNumString(dataModel.getNumber()));
			} else {
				teamMemberNum.setVisibility(View.GONE);
			}
			llTeamItem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (itemClickListener != null) {
						itemClickListener.onDeptItemClick(index, dataModel);
					}
				}
			});
		}

		/**
		 * 成员人数显示样式
		 */
		private String getStaffNumString(int member_num) {
			StringBuilder builder = new StringBuilder();
			builder.append("(").append(member_num).append(")");
			return builder.toString();
		}
	}

	/**
	 * Shared by both holder classes; while it is null, row clicks are ignored.
	 */
	private OnTeamItemClickListener itemClickListener;

	public void setItemClickListener(OnTeamItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
}

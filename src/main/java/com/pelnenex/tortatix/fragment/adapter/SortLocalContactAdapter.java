/*
 * Turns a list of User contacts into swipeable list rows showing an avatar, a name, an optional
 * section letter, a "historical contacts" title and a robot or service label, and acts as a
 * SectionIndexer over each contact's sort letters. setUserList replaces the backing list. The base
 * swipe adapter calls generateView to inflate or reuse a row and fillValues to bind it. fillValues
 * runs the title, catalog and robot helpers before it sets the final swipe state. Send-message
 * taps go through one shared listener that reads the row position from the view tag, and remove
 * taps go to a DeleteUserListener set from outside.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.SingleChatActivity;
import com.pelnenex.tortatix.activity.robot.LabelViewUtil;
import com.pelnenex.tortatix.cache.model.ImageUrlCache;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.AppBusinessCommonUtils;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.DrawableTintUtils;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.SwipeLayout;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.swipe.adapters.BaseSwipeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SortLocalContactAdapter extends BaseSwipeAdapter implements
		SectionIndexer {
	private static final String TAG = "SortLocalContactAdapter";
	private Context mContext;
	/**
	 * Backing list owned by the adapter; setUserList copies the given entries into it, so a
	 * caller's later changes to its own list do not reach the rows.
	 */
	private List<User> mLocalContact = new ArrayList<>();
	private boolean ifShowAdapterTitle = true;		//默认显示头部title
	private int mCatalogBgResId = R.color.white;
	private boolean mIsShowLabel;					//是否显示标签
	private boolean isSwipeEnable = true;			//是否可以右滑出现删除按钮
	/**
	 * Set once at construction; fillValues checks it for the value 3 to pick the label rule, and
	 * the send handler passes it as the analytics type.
	 */
	private int from;

	public SortLocalContactAdapter(Context context, int from) {
		mContext = context;
		this.from = from;
	}

	public void setIfShowAdapterTitle(boolean ifShowAdapterTitle) {
		this.ifShowAdapterTitle = ifShowAdapterTitle;
	}

	public void setSwipeEnable(boolean swipeEnable) {
		this.isSwipeEnable = swipeEnable;
	}

	public void setCatalogBgResId(int catalogBgResId) {
		this.mCatalogBgResId = catalogBgResId;
	}

	public void setIsShowLabel(boolean isShowLabel) {
		this.mIsShowLabel = isShowLabel;
	}

	/**
	 * Clears first, so a list that ListUtil rejects leaves the adapter empty instead of keeping
	 * the old contacts.
	 */
	public void setUserList(List<User> list) {
		mLocalContact.clear();
		if (ListUtil.isListAvailable(list)) {
			mLocalContact.addAll(list);
		}
	}

	@Override
	public View generateView(int position, ViewGroup parent, View convertView) {
		PalLog.d(TAG, "generateView");
		ViewHolder holder = null;
		// Only inflates the row and caches its subviews in a ViewHolder stored as the view tag;
		// fillValues later reads that tag to bind data.
		if(null == convertView) {
			holder = new ViewHolder();
			View v = LayoutInflater.from(mContext).inflate(R.layout.item_local_contact_list, parent, false);
			// The swipe layout id comes from getSwipeLayoutResourceId, which returns R.id.swipe
			// for every position.
			holder.swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
			holder.removeContactLayout = (LinearLayout) v.findViewById(R.id.ll_menu_remove_contact);
			holder.headImageView = (AvatarImageView) v.findViewById(R.id.iv_head);
			holder.tvTitle = (TextView) v.findViewById(R.id.title);
			holder.tvLetter = (TextView) v.findViewById(R.id.catalog);
			holder.tvName = (TextView) v.findViewById(R.id.tv_name);
			holder.sendMsgButton = (ImageView) v.findViewById(R.id.ibtn_send_msg);
			holder.opearteLayout = (LinearLayout) v.findViewById(R.id.layout_operate);
			holder.badgeView = (TextView) v.findViewById(R.id.tv_badge);
			holder.tvLabel = (TextView) v.findViewById(R.id.tv_group_genre);
			v.setTag(holder);
			convertView = v;
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		return convertView;
	}
	@Override
	public void fillValues(final int position,  View convertView) {
		final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		// With an empty list nothing is bound, and a recycled row keeps whatever it showed before.
		if (mLocalContact == null || mLocalContact.size() <= 0) {
			return;
		}
		Drawable partySend = DrawableTintUtils.selectorTint(R.drawable.ic_quickchat, R.color.selector_operator_imagebtn);
		viewHolder.sendMsgButton.setImageDrawable(partySend);
		// position and localContact are final so the remove listener below reports the contact of
		// this binding.
		final User localContact = mLocalContact.get(position);
		//移除好友
		viewHolder.removeContactLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick (View view) {
				PalLog.d(TAG, "remove_contact position=" + position);
				if(mDeleteUserListener != null) {
					mDeleteUserListener.onItemClick(position, localContact);
				}
                // Closes the swiped row after notifying, whether or not a listener is set.
                viewHolder.swipeLayout.close();
			}
		});

		// One listener serves every row; the position tag tells it which contact was tapped.
		viewHolder.sendMsgButton.setOnClickListener(onClickListner);
		viewHolder.sendMsgButton.setTag(position);

		// A null contact still gets its click listeners but skips all visible content.
		if (localContact == null) {
			return;
		}
		showOrHideTitleView(localContact, viewHolder, position);
		showOrHideCatalog(localContact, viewHolder, position);
		// dealRobotShowView sets swipe enabled, but the self and robot checks further down run
		// after it and decide the final swipe state.
		dealRobotShowView(localContact, viewHolder, position);

		//显示头像
		String code = localContact.getCode();
		String username = localContact.getUsername();
		String show_name = localContact.getShowName2();
		String avaterStr = localContact.getAvatar();
		// With no avatar on the contact, falls back to the cached head for its code; a failure is
		// printed and the empty value is passed on.
		if(TextUtils.isEmpty(avaterStr)){
			try {
				avaterStr = ImageUrlCache.readUserHead(code);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		int contactBgColor = ImageLoaderUtils.checkContactBgColorByCode(mContext, code);
		ImageLoaderUtils.withAvatarImageDefaultByText(mContext, viewHolder.headImageView,
				AppBusinessCommonUtils.getAvaterUrl(avaterStr), username,
				contactBgColor);

		//显示名字，成员是自己的话显示name（我）
		viewHolder.tvName.setText(show_name);
		setOpearteLayoutVisible( viewHolder, View.VISIBLE);
		// The current user's own row shows the self text and can never be swiped.
		if (MemoryMgr.getInstance().getSelfCode().equals(code) ){
			String showSelfMe = localContact.getShowSelfMe(mContext);
			viewHolder.tvName.setText(showSelfMe);
			viewHolder.swipeLayout.setSwipeEnabled(false);
		}else{
			//如果是机器人就不能删除好友和发起聊天
			if(User.isRobot(localContact)){
				viewHolder.swipeLayout.setSwipeEnabled(false);
			}else{
				// Other non-robot contacts follow the setSwipeEnable flag.
				viewHolder.swipeLayout.setSwipeEnabled(isSwipeEnable);
			}
			viewHolder.tvName.setTextColor(mContext.getResources()
					.getColor(R.color.text_black));
		}

		// Hidden on every bind so a recycled row does not keep a label from an earlier contact.
		viewHolder.tvLabel.setVisibility(View.GONE);
		if(mIsShowLabel){
			String reply_type = localContact.getReply_type();
			if(localContact.getIs_robot() == User.IS_ROBOT && !TextUtils.isEmpty(reply_type)){
				//reply_type 为 "0" 时是人工服务账号
				if(from == 3) {  //此来源下只给非人工服务账号显示机器人标签
					if(!TextUtils.equals(reply_type, "0")) {
						LabelViewUtil.setRobotAccountLabel(viewHolder.tvLabel);
					}
				} else {
					if(TextUtils.equals(reply_type, "0")) {
						LabelViewUtil.setServiceAccountLabel(viewHolder.tvLabel);
					} else {
						LabelViewUtil.setRobotAccountLabel(viewHolder.tvLabel);
					}
				}

			}
		}
	}

	View.OnClickListener onClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			int i = view.getId();
			// The int tag was set in fillValues to the row position.
			int position = (int) view.getTag();
			if (i == R.id.ibtn_send_msg) {
				User user = mLocalContact.get(position);
				String code = user.getCode();
				String username = user.getShowName();
				// Chat opens only when both code and show name are non-empty, but the analytics
				// event below is logged either way.
				if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(username)) {
					SingleChatActivity.gotoSingleChatActivity(mContext, code, username);
				}
				GetAnalyUtil.eventAction("aConMsg", BuildMapUtil.getTypeMap("" + from));
			}
		}
	};

	/**
	 * Hides the send button in every branch; robots lose swipe and others get it enabled, which
	 * fillValues may then override.
	 */
	private void dealRobotShowView(User localContact, ViewHolder holder, int position) {
		if (User.isRobot(localContact)) {
			if (localContact.isRobot_sendMsgAuth()) {
				holder.sendMsgButton.setVisibility(View.GONE);
			} else {
				holder.sendMsgButton.setVisibility(View.GONE);
			}
			holder.swipeLayout.setSwipeEnabled(false);
		} else {
			holder.sendMsgButton.setVisibility(View.GONE);
			holder.swipeLayout.setSwipeEnabled(true);//显示删除按钮
		}
	}

	@Override
	public int getCount() {
		return mLocalContact == null ? 0 : mLocalContact.size();
	}

	@Override
	public Object getItem(int i) {
		return mLocalContact.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	@Override
	public int getSectionForPosition(int position) {
		// Returns the first char of sortLetters as an int, for example 66 for "B"; it returns 0
		// for an out-of-range position, a null user or empty letters.
		String sectionString = "";
		try {
			if (mLocalContact != null && position < mLocalContact.size()) {
				User mContent = mLocalContact.get(position);
				if (mContent != null) {
					sectionString = mContent.sortLetters;
					if(!TextUtils.isEmpty(sectionString)){
						return sectionString.charAt(0);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@Override
	public int getPositionForSection(int section) {
		// Linear scan comparing the upper-cased first char with section, so 66 matches the first
		// user whose letters start with 'b' or 'B'; returns -1 when none match.
		for (int i = 0; i < getCount(); i++) {
			User data = mLocalContact.get(i);
			if(data != null) {
				String sortStr = data.sortLetters;
				if (!TextUtils.isEmpty(sortStr) && sortStr.toUpperCase()
						.charAt(0) == section) {
					return i;
				}
			}
		}
		return -1;
	}


	@Override
	public Object[] getSections() {
		return null;
	}

	class ViewHolder {
		public AvatarImageView headImageView;			//头像
		public TextView badgeView;
		public TextView tvTitle;						//title lable
		public TextView tvName;							//名字
		public TextView tvLetter;						//索引字符
		public ImageView sendMsgButton;					//发消息按钮
		public LinearLayout opearteLayout;				//操作菜单的layout布局
		public  TextView tvLabel;						//机器人/人工服务账号标识
		SwipeLayout swipeLayout;						//该item布局对象
		LinearLayout removeContactLayout;				//删除好友布局
	}

	/**
	 * A row starts a section when it is the only row, the first row, or its first-letter code
	 * differs from the row before. For example, letters A, A, B mark positions 0 and 2.
	 */
	private boolean isFirstSection(int position) {
		if (getCount() <= 0 || position > getCount()) {
			return false;
		}
		// 是第一个section
		if (getCount() == 1) {
			return true;
		}

		// 第一个元素
		if (position == 0) {
			return true;
		}
		if (getSectionForPosition(position) != getSectionForPosition(position - 1)) {
			return true;
		}
		return false;
	}

	private void showOrHideCatalog(User user, ViewHolder viewHolder, int position) {
		String catalog = null;
		boolean showCatalog = isFirstSection(position);

		// The letter header appears only at a section start with non-empty letters, using the
		// background set through setCatalogBgResId.
		if (showCatalog && user != null) {
			catalog = user.sortLetters;
		}

		if (showCatalog && !TextUtils.isEmpty(catalog)) {
			// 当前位置是新一类的第一个,那么就显示catalog的view
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setBackgroundResource(mCatalogBgResId);
			viewHolder.tvLetter.setText(catalog);
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
	}

	/**
	 * 是否显示title的view
	 */
	private void showOrHideTitleView(User user, ViewHolder viewHolder, int position) {
		if (!ifShowAdapterTitle) {
			viewHolder.tvTitle.setVisibility(View.GONE);
		} else {
			String title = null;
			boolean showCatalog = false;

			User preUser = null;
			// The title shows on the first row and on any row that follows a robot, so the
			// "historical contacts" heading separates a run of robots from the contacts after it.
			if (position - 1 >= 0 && position - 1 < getCount()) {
				preUser = mLocalContact.get(position - 1);
			}
			if (preUser == null || User.isRobot(preUser)) {
				showCatalog = true;
				title = mContext.getString(R.string.historical_contacts);
			}

			if (showCatalog && !TextUtils.isEmpty(title)) {
				//前一项不存在或是机器人时显示title的view
				viewHolder.tvTitle.setVisibility(View.VISIBLE);
				viewHolder.tvTitle.setText(title);
			} else {
				viewHolder.tvTitle.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Receives the position and contact whose remove menu was tapped.
	 */
	public interface DeleteUserListener {
		void onItemClick(int position , User user);
	}

	private DeleteUserListener mDeleteUserListener;

	public DeleteUserListener getmDeleteUserListener() {
		return mDeleteUserListener;
	}

	public void setmDeleteUserListener(DeleteUserListener deleteUserListener) {
		mDeleteUserListener = deleteUserListener;
	}

	/**
	 * fillValues always passes VISIBLE here when binding a non-null contact.
	 */
	protected void setOpearteLayoutVisible( ViewHolder viewHolder, int visibility) {
		viewHolder.opearteLayout.setVisibility(visibility);
	}
}

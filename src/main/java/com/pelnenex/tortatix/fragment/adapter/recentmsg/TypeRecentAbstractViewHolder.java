/*
 * Base holder for recent-message rows that remembers the chat room of the row it is bound to. A
 * later highlight request runs the animation only when it names that same room. Subclasses supply
 * the view to animate by overriding getHighLightView. The default null makes highLight log an
 * error and do nothing.
 */
package com.pelnenex.tortatix.fragment.adapter.recentmsg;

import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.activity.chat.highlight.ChatMsgTxtHighLightAnimManager;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.groupconference.TypeAbstractViewHolder;

public abstract class TypeRecentAbstractViewHolder
		extends TypeAbstractViewHolder<RecentMsgPojo, Object> {
	private static final String TAG = "TypeRecentAbstractViewHolder";
	String mCurrentChatRoomId = "";

	@SuppressWarnings("unchecked")
	@Override
	public void bindHolderWithPosition(RecentMsgPojo rmPojo, int pos, Object listener) {
		// Set on every bind, so a recycled holder always compares against the room of the row it
		// currently shows.
		mCurrentChatRoomId = rmPojo.getChatroomId();
		super.bindHolderWithPosition(rmPojo, pos, listener);

	}

	public View getHighLightView() {
		return null;
	}

	public TypeRecentAbstractViewHolder(View v) {
		super(v);
	}

	// 高亮功能
	public void highLight(String chatRoomId) {
		PalLog.d(TAG, "highLight:entry!");
		// TextUtils.equals treats two nulls as equal, so a null request still matches a row whose
		// pojo returned a null room id.
		if (!TextUtils.equals(chatRoomId, mCurrentChatRoomId)) {
			PalLog.e(TAG, "highLight:error! chatRoomId=" + chatRoomId
					+ " mCurrentChatRoomId="
					+ mCurrentChatRoomId);
			return;
		}
		View highLightView = getHighLightView();
		if (highLightView == null) {
			PalLog.e(TAG, "highLight:highLightView is null>error!");
			return;
		}
		ChatMsgTxtHighLightAnimManager.doHighlightAnimation(highLightView, 0);
	}
}

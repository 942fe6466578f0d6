/*
 * Lists incoming requests (friend requests, group join requests and chat authorisations) in a
 * pull-to-refresh list and lets the user open, accept, delete or clear them. NewRequestPresenter
 * delivers results through showNewRequest, which refills mApplyFriendList in place and creates or
 * notifies the adapter. Accepting dispatches by invitee type to a FriendRequest or GroupRequest
 * call. Success marks the local Invite row with state 1 and leads to a reload, often by posting
 * EBRefreshApplyFriend, which this activity handles itself. EBApplyItemDelete removes a single
 * entry from the database and the adapter. On finish, the first remaining invite is written to the
 * recent-message list in the background, or that entry is removed.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.ApplyFriendAdapter;
import com.pelnenex.tortatix.activity.invite.GroupInviteActivity;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.config.ContactSettingSp;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.impl.InviteDaoImpl;
import com.pelnenex.tortatix.eventbus.EBRefreshApplyFriend;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshUnReadApplyFriend;
import com.pelnenex.tortatix.eventbus.RefreshCustomContact;
import com.pelnenex.tortatix.eventbus.apply.EBApplyItemDelete;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.presenter.NewInviteDeletePresenter;
import com.pelnenex.tortatix.presenter.NewRequestPresenter;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.FriendRequest;
import com.pelnenex.tortatix.retorfit.request.GroupRequest;
import com.pelnenex.tortatix.utils.BuildMapUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.RefreshTime;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import retrofit2.Response;

public class ApplyFriendActi extends BaseActivity implements
		XListView.IXListViewListener, ApplyFriendAdapter.AcceptButtonClickListener {

	private XListView mXListView;
	private List<Invite> mApplyFriendList;
	private ApplyFriendAdapter mAdapter;

	public static final String FROM_TYPE_KEY = "from_type";
	public static final int FROM_TYPE_CREATE_TEAM_ENTRY = 1;
	public static final int FROM_TYPE_MAIN = 2;
	/**
	 * Decides what afterUpdateState does after an accept; it stays FROM_TYPE_MAIN only when no
	 * extras arrive at all.
	 */
	private int mFromType = FROM_TYPE_MAIN;
	private NewInviteDeletePresenter mNewInviteDeletePresenter;
	private NewRequestPresenter mNewRequestPresenter;

	/**
	 * 界面启动的跳转
	 * 
	 * @param context
	 */
	public static void gotoThisPage(Context context, int fromType) {
		Bundle bundle = new Bundle();
		bundle.putInt(FROM_TYPE_KEY, fromType);
		GotoUtil.goToActivityFromRight2Left(context, ApplyFriendActi.class,
				bundle);
	}

	/**
	 * 初始化从Intent传递过来的数据
	 */
	private void initIntentData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Bundle.getInt returns 0 for a missing key, which matches neither constant, so
			// afterUpdateState would then neither navigate nor reload.
			mFromType = bundle.getInt(FROM_TYPE_KEY);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: the view must exist before presenter callbacks touch mXListView, and the
		// presenter must exist before initData calls it.
		initIntentData();
		initView();
		initPresenter();
		initData();
	}

	/**
	 * 初始化展示视图
	 */
	private void initView() {
		setMidText(R.string.new_request);
		setContentView(R.layout.page_apply_friend);
		setRightTvBackground(R.drawable.butn_clearmsg);
		setRightLayoutVisible(View.GONE);
		mXListView = (XListView) findViewById(R.id.listView);
		TextView emptyTextView = (TextView)findViewById(R.id.tv_apply_msg_empty);
		mXListView.setFooterDividersEnabled(false);
		mXListView.setPullRefreshEnable(true);
		mXListView.setPullLoadEnable(false);
		mXListView.setXListViewListener(this);
		mXListView.setEmptyView(emptyTextView);
		mXListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {

				// The row id is used as the index into mApplyFriendList and is bounds-checked
				// first, so header or footer rows do nothing.
				int index = (int) id;
				if (ListUtil.isIndexAvailableInList(index, mApplyFriendList)) {
					Invite invite = mApplyFriendList.get(index);
					// Types 0 and 4 open the remote user's profile, type 3 opens the group invite,
					// and any other type is ignored. A missing remote code only logs.
					int type = invite.getInviteeType();
					if (type == 0
							|| type == 4) {
						String useraccount = Invite.getRemoteCode(invite);
						if(TextUtils.isEmpty(useraccount)) {
							PalLog.e(TAG, "onItemClick remoteCode is null>error!");
							return;
						}
						ProfileActivity.gotoThisPage(ApplyFriendActi.this, useraccount, invite);
					} else if (type == 3) {
						GroupInviteActivity.gotoThisPage(ApplyFriendActi.this,
								invite.getGroup_id(), invite);
					}
				}
			}

		});
	}

	/**
	 * presenter的初始化
	 */
	private void initPresenter() {
		NewRequestPresenter.NewRequestView view = new NewRequestPresenter.NewRequestView() {
			@Override
			public void showNewRequest(List<Invite> newRequest) {
				PalLog.d(TAG, "showNewRequest:callback");
				// Stops the loading indicator and the pull-refresh state, then refills the same
				// list instance, because the adapter holds that reference. A null result leaves an
				// empty list.
				if (isProgressIng()){
					dismissProgressDialog();
				}
				onLoad();
				if (mApplyFriendList == null) {
					mApplyFriendList = new ArrayList<Invite>();
				}
				mApplyFriendList.clear();
				if (newRequest!=null){
					mApplyFriendList.addAll(newRequest);
				}
				initAdapter();
			}

			@Override
			public void showGetNewRequestError(String retMsg) {
				//网络请求失败的处理,目前不需要在这里做任何操作
			}
		};
		mNewRequestPresenter = new NewRequestPresenter(view);

		mNewInviteDeletePresenter = new NewInviteDeletePresenter(new NewInviteDeletePresenter.DeleteNewRequestView() {
			@Override
			public void deleteNewRequestSuccess(String retMsg) {
				dismissProgressDialog();
				// The list is reloaded through the event handler below rather than edited locally.
				de.greenrobot.event.EventBus.getDefault().post(new EBRefreshApplyFriend());
			}

			@Override
			public void deleteNewRequestError(String retMsg) {
				dismissProgressDialog();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only the request presenter is detached here.
		if (mNewRequestPresenter != null) {
			mNewRequestPresenter.detach();
			mNewRequestPresenter = null;
		}
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		showLoadingPager(R.string.req_apply_friend_list_ing);
		// Each creation loads the local and network lists and resets the new-invite unread count.
		mNewRequestPresenter.getLocalAndNetNewRequest();
		cleanUnRead();
	}


	/**
	 * 好友申请列表的刷新.
	 */
	public void onEventMainThread(EBRefreshApplyFriend event){
		PalLog.d(TAG, "EBRefreshApplyFriend");
		// Events arriving while the page is closing are dropped, so no reload is started.
		if (isFinishing()){
			return;
		}
		if (mNewRequestPresenter != null) {
			mNewRequestPresenter.getNewRequest();
		}
	}

	public void onEventMainThread(EBApplyItemDelete event) {
		PalLog.d(TAG, "EBApplyItemDelete ");
		Invite invite = event.getInvite();
		String requestId = event.getRequestId();
		// Without an Invite, the request id is looked up in the adapter. A found invite is deleted
		// first from the database in the background, then from the adapter.
		if (invite == null) {
			if (!TextUtils.isEmpty(requestId)) {
				if (mAdapter != null) {
					invite = mAdapter.getInvite(requestId);
				}
			}
			if (invite == null) {
				return;
			}
		}
		deleteApplyItemFromDb(invite);
		deleteApplyItemFromAdapter(invite);
	}

	/**
	 * 同意入群申请等操作后,如果服务器返回该条申请不存在,删除该条申请等操作
	 * @param invite
	 * @param code
	 */
	private void checkApplyItemNotExist(Invite invite, int code) {
		// Status 2 from an accept call posts EBApplyItemDelete for that invite, which the handler
		// above turns into a database and adapter delete; any other status returns here.
		if (code != 2) {
			return;
		}
		if (invite == null) {
			PalLog.d(TAG, "checkApplyItemNotExist applyItem->error");
		} else {
			de.greenrobot.event.EventBus.getDefault().post(new EBApplyItemDelete(invite));
		}
	}

	/**
	 * 删除本地好友申请表中的该条申请
	 * @param invite
	 */
	private void deleteApplyItemFromDb(final Invite invite) {
		if (invite == null) {
			PalLog.d(TAG, "deleteApplyItemFromDb invite ->error");
			return;
		}
		// The database delete runs on the bolts background executor. The adapter removal that
		// follows in the caller does not wait for it.
		bolts.Task.call(new Callable<Object>() {
			@Override
			public Object call() {
				DaoFactory.getDaoImpl(InviteDaoImpl.class).deleteByRequestId(invite.getRequest_id());
				return null;
			}
		}, bolts.Task.BACKGROUND_EXECUTOR);
	}

	/**
	 * 删除适配器中的申请列表
	 * @param invite
	 */
	private void deleteApplyItemFromAdapter(Invite invite) {
		mAdapter.deleteItem(invite);
	}

	@Override
	protected void clickReload() {
		super.clickReload();
		if (mNewRequestPresenter != null) {
			mNewRequestPresenter.getNewRequest();
		}
	}

	/**
	 * 每次进入该页面,清理消息列表的未读标记
	 */
	private void cleanUnRead() {
		// After the count is reset, EBRefreshUnReadApplyFriend is posted so subscribers can redraw
		// the unread badge.
		BizFactory.getBizImpl(RecentMsgBizImpl.class).cleanNewInviteUnReadCount();
		de.greenrobot.event.EventBus.getDefault().post(new EBRefreshUnReadApplyFriend());
	}

	private void initAdapter() {
		// The adapter is built once around mApplyFriendList; later loads only notify it. The
		// clear-all button is shown only while the list has entries.
		if (mAdapter == null) {
			mAdapter = new ApplyFriendAdapter(this, mApplyFriendList);
			mAdapter.setAcceptButtonClickListener(this);
			mXListView.setAdapter(mAdapter);
		}else {
			mAdapter.notifyDataSetChanged();
		}
		if (ListUtil.isListAvailable(mApplyFriendList)) {
			setRightLayoutVisible(View.VISIBLE);
		} else {
			setRightLayoutVisible(View.GONE);
		}
	}

	@Override
	public void onRefresh() {
		// The time is stored before reloading; onLoad shows it when results arrive.
		saveLastRefreshTime();
		if (mNewRequestPresenter != null) {
			mNewRequestPresenter.getLocalAndNetNewRequest();
		}
	}

	/**
	 * 保存刷新时间
	 */
	private void saveLastRefreshTime() {
		RefreshTime.setRefreshTime(
				this,
				"apply_friend_list_refresh_time",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
						.getDefault()).format(new Date()));
	}


	@Override
	public void onLoadMore() {

	}

	/**
	 * 刷新界面
	 */
	private void onLoad() {
		// Called from showNewRequest to end the pull-refresh animation once data is in.
		mXListView.setRefreshTime(RefreshTime.getRefreshTime(this,
				"apply_friend_list_refresh_time"));
		mXListView.stopRefresh();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.rightLayout:
				showEnsureDialog();
				break;
			default:
				break;
		}
	}

	/**
	 * 清空表
	 */
	private void showEnsureDialog() {
		// On confirm, a progress dialog is shown and every request is deleted through the
		// presenter. deleteNewRequestSuccess then posts EBRefreshApplyFriend to reload.
		new AlertDialog(this).builder().setCancelable(false)
				.setTitle(getResources().getString(R.string.hint))
				.setMsg(getResources().getString(R.string.sure_to_clean_invite_list))
				.setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						showProgressDialog("");
						mNewInviteDeletePresenter.deleteAllNewRequest();
					}
				}).setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).show();
	}


	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so the recent-message entry reflects the list as it stands when
		// the user leaves.
		updateNewRequestRecentMsg();
	}

	/**
	 * 同意后,根据来源跳转主页或刷新申请列表
	 */
	private void afterUpdateState() {
		// When opened from the create-team entry, an accept opens MainActivity with 3 and finishes
		// every other activity. When opened from main, only the list is reloaded.
		if (mFromType == FROM_TYPE_CREATE_TEAM_ENTRY) {
			MainActivity.gotoThisPage(this, 3);
			mActiMgr.finishAllActiExcept(MainActivity.class);
		}else if (mFromType == FROM_TYPE_MAIN) {
			if (mNewRequestPresenter !=null){
				mNewRequestPresenter.getNewRequest();
			}
		}
	}

	/**
	 * 同意好友请求
	 *
	 * @param applyFriend
	 */
	private void doFriendPromise(final Invite applyFriend) {
		final String request_id = applyFriend.getRequest_id();
		showProgressDialog("");
		// Status 0 marks the invite with state 1 locally, then refreshes both the request list and
		// the contacts. A nonzero status shows the server message instead. onServerFail hands the
		// status to checkApplyItemNotExist.
		FriendRequest.friendPromise(request_id, new BusinessCallback<BaseEntity<Map<String, String>>>(this,true,false) {
			@Override
			public void onNetworkSuccess(BaseEntity<Map<String, String>> data, Response<BaseEntity<Map<String, String>>> response) {
				int code = data.getStatus();
				String retMsg = data.getMsg();
				if (code == 0){
					toast(R.string.todo_operate_success);
					String inviterUserName = applyFriend.getInviteeCode();
					DaoFactory.getDaoImpl(InviteDaoImpl.class)
							.updateInviteState(applyFriend.getRequest_id(), 1);
					//刷新好友申请列表
					de.greenrobot.event.EventBus.getDefault().post(new EBRefreshApplyFriend());
					//刷新通讯录
					de.greenrobot.event.EventBus.getDefault().post(new RefreshCustomContact(true));
				}else {
					toast(retMsg);
				}
				dismissProgressDialog();
			}
			@Override
			public void onFail() {
				super.onFail();
				dismissProgressDialog();
			}
			@Override
			public void onServerFail(int status) {
				super.onServerFail(status);
				checkApplyItemNotExist(applyFriend, status);
			}
		});
		// The analytics event is sent as soon as the request is issued, whatever its outcome.
		GetAnalyUtil.eventAction("aFriendAccept", BuildMapUtil.getTypeMap("0"));
	}

	/**
	 * 同意加群申请
	 * @param applyFriend
	 */
	private void doJoinGroupPromise(final Invite applyFriend) {
		PalLog.d(TAG, "doJoinGroupPromise");
		String request_id = applyFriend.getRequest_id();
		showProgressDialog("");
		GroupRequest.permitGroupRequest(request_id, new BusinessCallback<BaseEntity<String>>(this,true,false) {
			@Override
			public void onSuccess(BaseEntity<String> data) {
				super.onSuccess(data);
				dismissProgressDialog();
				DaoFactory.getDaoImpl(InviteDaoImpl.class)
						.updateInviteState(applyFriend.getRequest_id(), 1);//在好友申请表里更新
				afterAcceptSuccess(ApplyFriendActi.this);
				HashMap<String, String> map = BuildMapUtil.buildFromMap("0");
				// The type attribute is 1 when the invite carries appdata and 0 otherwise.
				map.put("type", ""+(applyFriend.getAppdata() == null ? 0: 1));
				GetAnalyUtil.eventAction("aAcceptGroup", map);
			}
			@Override
			public void onFail() {
				super.onFail();
				dismissProgressDialog();
			}
			@Override
			public void onServerFail(int status) {
				super.onServerFail(status);
				checkApplyItemNotExist(applyFriend, status);
			}
		});
	}

	/**
	 * 接受聊天授权
	 */
	private void acceptChatAuth(final Invite invite) {
		showProgressDialog("");
		FriendRequest.acceptChatAuth(invite.getRequest_id(), new BusinessCallback<BaseEntity<Object>>(this,true,false) {
			@Override
			public void onSuccess(BaseEntity<Object> data) {
				super.onSuccess(data);
				dismissProgressDialog();
				// State 1 is written before afterAcceptSuccess, so the reload it may trigger
				// already sees the accepted state.
				DaoFactory.getDaoImpl(InviteDaoImpl.class)
						.updateInviteState(invite.getRequest_id(), 1);
				afterAcceptSuccess(ApplyFriendActi.this);
				de.greenrobot.event.EventBus.getDefault().post(new EBRefreshApplyFriend());
			}
			@Override
			public void onFail() {
				super.onFail();
				dismissProgressDialog();
			}
			@Override
			public void onServerFail(int status) {
				super.onServerFail(status);
				checkApplyItemNotExist(invite, status);
			}
		});
	}

	/**
	 * Only forwards to afterUpdateState on the given activity.
	 */
	private static void afterAcceptSuccess(ApplyFriendActi moduleActi) {
		moduleActi.afterUpdateState();
	}

	/**
	 * 删除好友申请
	 */
	@Override
	public void onItemDelClick(Invite invite) {
		// Nothing happens without a delete presenter. On success the list reloads through
		// EBRefreshApplyFriend.
		if (mNewInviteDeletePresenter != null) {
			String request_id = invite.getRequest_id();
			showProgressDialog("");
			mNewInviteDeletePresenter.deleteNewRequest(request_id);
		}
	}

	/**
	 * 同意好友请求的回调
	 */
	@Override
	public void onAcceptButtonClick(Invite invite) {
		// Dispatches on inviteeType.
		if (invite.getInviteeType() == 0) {
			// Any type other than 0, 3 or 4 gets no action.
			doFriendPromise(invite);
		} else if (invite.getInviteeType() == 3) {
			doJoinGroupPromise(invite);
		} else if (invite.getInviteeType() == 4) {
			acceptChatAuth(invite);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The entry time is stored on every resume, not only on first display.
		ContactSettingSp.setAppFriendEntryTime(System.currentTimeMillis());
	}

	/**
	 * 在后台更新消息列表中的好友申请记录
	 */
	private void updateNewRequestRecentMsg() {
		// Only the first invite is captured on the main thread before the background task runs. A
		// null or empty list deletes the "newInvite" recent-message entry instead.
		final Invite firstInvite = (mApplyFriendList != null && mApplyFriendList.size() != 0)
				? mApplyFriendList.get(0) : null;
		bolts.Task.call(new Callable<Void>() {
			@Override
			public Void call() {
				RecentMsgBizImpl recentMsgBizImpl = BizFactory.getBizImpl(RecentMsgBizImpl.class);
				if (firstInvite != null) {
					recentMsgBizImpl.saveOrUpdateNewInviteRecentMsg(firstInvite, 0);
				} else {
					recentMsgBizImpl.deleteRecentMsg("newInvite");
				}
				// The chat-fragment refresh goes through EBDownFrequencyManager, while the
				// request-list refresh is posted to EventBus directly.
				EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
				de.greenrobot.event.EventBus.getDefault().post(new EBRefreshApplyFriend());
				return null;
			}
		}, bolts.Task.BACKGROUND_EXECUTOR);
	}
}

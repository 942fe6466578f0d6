/*
 * Full-screen pager for viewing the media of chat messages. The static launch methods first
 * install a gallery data provider on GalleryPresenter and then pass the message id, start index
 * and action option in a Bundle; getIntentExtras reads these back. initData asks the presenter for
 * the message list, and its callback builds the GalleryViewPagerAdapter and schedules a watermark
 * for when the queue is idle. A long press builds an action sheet whose items follow actionOption,
 * while a background QR decode may add one more item later. Reject events, back, tap and close all
 * go through finishPage, which chooses between the exit animation and a plain finish; finish
 * clears the shared static message id.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.gallery.BaseGalleryActivity;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage.ActionOptionEnum;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg.Body;
import com.pelnenex.tortatix.eventbus.EBFinishGalleryUrlActivity;
import com.pelnenex.tortatix.eventbus.chat.EBReceiveMsgReject;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.model.msg.ChatMsgHelper;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.WaterMarkPresenter;
import com.pelnenex.tortatix.presenter.chatroom.gallery.GalleryPresenter;
import com.pelnenex.tortatix.presenter.cloud.SaveCloudFilePresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileTypeCheckUtil;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.ActionSheetDialog.OnDismissListener;
import com.pelnenex.tortatix.view.ActionSheetDialog.OnSheetItemClickListener;
import com.pelnenex.tortatix.view.ActionSheetDialog.OnShowListener;
import com.pelnenex.tortatix.view.ActionSheetDialog.SheetItemColor;
import com.pelnenex.tortatix.view.Viewpager.GalleryViewPagerAdapter;
import com.pelnenex.tortatix.view.Viewpager.ViewPagerScroller;
import com.pelnenex.tortatix.zxing.decoding.QRCodeDecodUtil;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class GalleryUrlActivity extends BaseGalleryActivity implements
		ViewPager.OnPageChangeListener, GalleryViewPagerAdapter.GalleryViewListener {
	ChatroomPresenter mChatroomPresenter;

	GalleryPresenter mGalleryPresenter;

	SaveCloudFilePresenter mSaveCloudFilePresenter;
	private GalleryViewPagerAdapter mPagerAdapter;
	/**
	 * Static, so it is shared by every instance: set from the launch extras, read by
	 * getCurChatMsgId, and reset to null in finish.
	 */
	private static String mCurChatMsgId;
	public static final String CUR_CHAT_MSG = "cur_chat_msg";
	/**
	 * Starts as ALL and is overwritten from the extras; each menu action is tested against it
	 * through GalleryActionManage.isActionNeedShow.
	 */
	int actionOption = ActionOptionEnum.ALL.getAction();
	/**
	 * Despite its name, this key carries the integer action option; both launch methods write
	 * actionOption under it, and getIntentExtras reads it back with ALL as the default.
	 */
	public static final String IS_MESSAGE_ONLY_IN_INTERNAL = "is_message_only_in_internal";
	public static final String CUR_IMAGE_INDEX = "cur_image_index";

	private int curImageIndex;
	private WaterMarkPresenter mWaterMarkPresenter;

	/**
	 * Posted over the event bus so other screens can close the viewer; it takes the same
	 * finishPage route as the back button.
	 */
	public void onEventMainThread(EBFinishGalleryUrlActivity eb) {
		PalLog.d(TAG, "EBFinishGalleryUrlActivity");
		finishPage();
	}

	/**
	 * 消息拒绝
	 * @param eb
	 */
	public void onEventMainThread(EBReceiveMsgReject eb) {
		String remoteCode = eb.getRemoteCode();
		ChatMsg msg = eb.getChatMsg();
		if (msg == null) {
			//数据不符合要求
			return;
		}
		final List<ChatMsg> datas = mPagerAdapter.getAllData();
		if (datas == null)  {
			return;
		}
		// The chatroom is identified by the remote code of the first message in the pager;
		// rejections for any other room are ignored.
		String curChatRoomId = ChatMsg.getRemoteCode(datas.get(0));
		if (!curChatRoomId.equals(remoteCode)) {
			PalLog.d(TAG, "EBReceiveMsgReject:not same chatroom!");
			return;
		}
		// Only rejections that ChatMsgHelper marks as illegal attachments are acted on; other
		// rejections leave the pager unchanged.
		if (!ChatMsgHelper.isIllegalMsgForAttach(msg)){
			PalLog.d(TAG, "EBReceiveMsgReject:not attach illegal!");
			return;
		}
		// If the rejected message is the page being viewed, the whole viewer closes instead of
		// removing the page from under the user.
		int currentIndex = mPagerAdapter.getmCurrentIndex();
		if (ListUtil.isIndexAvailableInList(currentIndex, datas) && datas.get(currentIndex).getId().equals(msg.getId())) {
			PalLog.d(TAG, "EBReceiveMsgReject:reject current msg!");
			//如果正在查看这条消息,则关闭查看
			finishPage();
			return;
		} else {
			// Removes the first message whose id matches; the break right after remove stops the
			// for-each from advancing over the modified list, which would throw
			// ConcurrentModificationException.
			for (ChatMsg msg1 : datas) {
				if (msg1.getId().equals(msg.getId())) {
					datas.remove(msg1);
					PalLog.d(TAG, "EBReceiveMsgReject:find reject msg!");
					break;
				}
			}

			// If the removal leaves no messages, the page closes; otherwise the adapter is given
			// the shortened list.
			if (ListUtil.isListAvailable(datas)) {
				mPagerAdapter.setDataList(datas);
            } else {
				finishPage();
            }
		}
	}

	/**
	 * 打开图片查看界面
	 * @param context
	 * @param curChatMsgId
	 * @param curImageIndex
	 */
	public static void gotoThisPage(Context context, String curChatMsgId, int curImageIndex) {
		// Convenience overload: common chat actions with the flag false, no message, not a URL
		// gallery, no custom provider, and hideRefresh false.
		gotoThisPage(context, curChatMsgId, GalleryActionManage.getCommonChatActionForGallery(false),
				curImageIndex, null, false, null, false);
	}

	/**
	 * 打开图片查看界面
	 * @param context
	 * @param curChatMsgId
	 */
	public static void gotoThisPage(Context context, String curChatMsgId, int actionOption, int curImageIndex, ChatMsg chatMsgList, boolean isUrlGallery, GalleryPresenter.GalleryDataProvider galleryDataProvider, boolean hideRefresh) {
		// The provider must be installed before the activity starts, because the Bundle carries
		// only the id, index and action option and the message list comes from the provider.
		initDataProvider(chatMsgList, isUrlGallery, galleryDataProvider);
		Bundle bundle = new Bundle();
		bundle.putString(CUR_CHAT_MSG, curChatMsgId);
		bundle.putInt(IS_MESSAGE_ONLY_IN_INTERNAL, actionOption);
		bundle.putInt(CUR_IMAGE_INDEX, curImageIndex);
		// Only this launch path sets the common-animation flag; gotoThisWithScaleAnimation leaves
		// it out and uses a shared-element transition from the given view instead.
		bundle.putBoolean("is_common_animation", true);
		GotoUtil.goToActivityFromRight2Left(context, GalleryUrlActivity.class, bundle);
	}

	/**
	 * 带有共享动画的 打开图片查看界面
	 * @param msg
	 * @param context
	 * @param view
	 */
	public static void gotoThisWithScaleAnimation(Context context, ChatMsg msg, int curImageIndex, int actionOption, View view, boolean isUrlGallery, GalleryPresenter.GalleryDataProvider galleryDataProvider, boolean hideRefresh) {
		initDataProvider(msg, isUrlGallery, galleryDataProvider);
		Bundle bundle = new Bundle();
		bundle.putString(CUR_CHAT_MSG, msg.getId());
		bundle.putInt(CUR_IMAGE_INDEX, curImageIndex);
		bundle.putInt(IS_MESSAGE_ONLY_IN_INTERNAL, actionOption);
		GotoUtil.goToActivityWithShareAnimation(context, GalleryUrlActivity.class, bundle, view);
	}

	private static void initDataProvider(ChatMsg msg, boolean isUrlGallery, GalleryPresenter.GalleryDataProvider galleryDataProvider) {
		// A caller-supplied provider is used only for non-URL galleries. For example, provider set
		// and isUrlGallery true still falls to initGalleryDataProvider(msg, true).
		if (galleryDataProvider != null && !isUrlGallery) {
			GalleryPresenter.setGalleryDataProvider(galleryDataProvider);
		} else {
			GalleryPresenter.initGalleryDataProvider(msg, isUrlGallery);
		}
	}

	@Override
	protected void getIntentExtras() {
		super.getIntentExtras();
		Bundle bundle = getIntent().getExtras();
		// Without extras there is no message id or index to show, so the activity closes at once.
		if (bundle == null) {
			PalLog.d(TAG, "bundle:is null>error!");
			finish();
			return;
		}
		mCurChatMsgId = bundle.getString(CUR_CHAT_MSG);
		curImageIndex = bundle.getInt(CUR_IMAGE_INDEX, 0);
		actionOption = bundle.getInt(IS_MESSAGE_ONLY_IN_INTERNAL, GalleryActionManage.ActionOptionEnum.ALL.getAction());
	}

	private GalleryPresenter getGalleryPresenter() {
		if (mGalleryPresenter == null) {
			// Created lazily and kept; its view callback receives the list and the index to open
			// at, builds the pager, then requests the watermark only when the list is non-empty.
			mGalleryPresenter = new GalleryPresenter(new GalleryPresenter.GalleryView() {

				@Override
				public void getChatroomPhotoViewMsgList(List<ChatMsg> chatMsgList, int curShowImgIndex) {
					addData(chatMsgList, curShowImgIndex);
					if (ListUtil.isListAvailable(chatMsgList)) {
						checkAndShowWaterMark(chatMsgList.get(0));
					}
				}

			});
		}
		return mGalleryPresenter;
	}

	private void checkAndShowWaterMark(final ChatMsg msg) {
		// An idle handler runs when the current thread's message queue has nothing pending, so the
		// watermark is built after the pager setup already queued. Returning false removes the
		// handler after that single run.
		Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
			@Override
			public boolean queueIdle() {
				getWaterMarkPresenter().createDefaultWaterMark(GalleryUrlActivity.this);
				return false;
			}
		});
	}

	private void addData(List<ChatMsg> chatMsgList, int curShowIndex) {
		// An empty or missing list leaves nothing to page through, so the activity finishes.
		if (!ListUtil.isListAvailable(chatMsgList)) {
			PalLog.e(TAG, "addData chatMsgList->null");
			this.finish();
			return;
		}
		// The adapter is built only on the first call; later calls keep the existing adapter and
		// only reapply the index and pager setup.
		if (mPagerAdapter == null) {
			mPagerAdapter = new GalleryViewPagerAdapter(this, mViewPager, chatMsgList);
			mPagerAdapter.setGalleryViewListener(this);
		}

		// curShowIndex must be a valid index into chatMsgList, or get throws.
		ChatMsg curChatMesage = chatMsgList.get(curShowIndex);
		// The entry index and the current index both start at the opened page so the adapter knows
		// where viewing began.
		mPagerAdapter.setmEntryIndex(curShowIndex);
		mPagerAdapter.setmCurrentIndex(curShowIndex);
		mViewPager.addOnPageChangeListener(this);
		// Keeps two pages on each side of the current one alive while swiping.
		mViewPager.setOffscreenPageLimit(2);
		// The adapter is set before setCurrentItem so the index applies to a populated pager.
		mViewPager.setAdapter(mPagerAdapter);
		mViewPager.setCurrentItem(curShowIndex);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	protected void initView() {
		super.initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initData() {
		// Only requests the list here; the pager itself is configured later in the presenter
		// callback through addData.
		getGalleryPresenter().getChatPhotoViewList(mCurChatMsgId, curImageIndex);

		//setup scroller
		ViewPagerScroller scroller = new ViewPagerScroller(this);
		// A 500 ms scroll duration slows page settling compared with the default scroller.
		scroller.setScrollerDuration(500);
		//set scroller
		scroller.initViewPagerScroll(mViewPager);
		//set slop
		Field field = null;
		try {
			// Reflection on the private field mTouchSlop sets it to 10 pixels, so a drag is
			// recognised sooner. Any failure, such as the field being absent, is caught and
			// printed, and the default slop stays.
			field = ViewPager.class.getDeclaredField("mTouchSlop");
			field.setAccessible(true);
			field.setInt(mViewPager, 10);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null before any launch and after finish has run.
	 */
	public static String getCurChatMsgId() {
		return mCurChatMsgId;
	}

	@Override
	public void finish() {
		super.finish();
		mCurChatMsgId = null;
		if (mGalleryPresenter != null) {
			mGalleryPresenter.detach();
		}
	}

	@Override
	protected void clickBack() {
		finishPage();
	}

	@Override
	protected void finishPage() {
		// The adapter reports whether closing the current item was handled internally; that result
		// and the launch animation choose the exit path.
		boolean isCloseCurrentInternal = false;
		if (mPagerAdapter != null) {
			mPagerAdapter.setTopOperationBarVisible(false);
			isCloseCurrentInternal = mPagerAdapter.closeCurrentItem();
			mPagerAdapter.cleanData();
		}
		// The exit animation runs only when the adapter did not close the item itself and the
		// launch was not the common animation. It is posted 10 ms later on the decor view, after
		// the bar is hidden and the data cleaned; every other case finishes directly.
		if (!isCloseCurrentInternal && !mIsCommonAnimation) {
			getWindow().getDecorView().postDelayed(new Runnable() {
				@Override
				public void run() {
					exitAnimation();
				}
			}, 10);
		} else {
			finish();
		}
	}

	//触发显示操作条
	@Override
	protected void showTopOperationBarOnViewStateReset() {
		super.showTopOperationBarOnViewStateReset();
		if (mPagerAdapter != null) {
			mPagerAdapter.setTopOperationBarVisible(true);
		}
	}

	//滑动隐藏操作条
	@Override
	protected void hideTopOperationBarOnDrag() {
		super.hideTopOperationBarOnDrag();
		if (mPagerAdapter != null) {
			mPagerAdapter.setTopOperationBarVisible(false);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		PalLog.d(TAG, "onPageSelected");
		// mPagerAdapter is non-null here because addData registers this listener only after the
		// adapter exists.
		mPagerAdapter.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		PalLog.d(TAG, "onPageScrollStateChanged state == " + state);
		mPagerAdapter.onPageScrollStateChanged(state);
	}

	@Override
	public void clickCloseBtn(ChatMsg chatMsg) {
		PalLog.d(TAG, "clickCloseBtn");
		if (chatMsg == null) {
			PalLog.d(TAG, "clickCloseBtn chatMsg is null>error!");
			return;
		}
		finishPage();
	}

	@Override
	public void itemOnClick(ChatMsg chatMsg) {
		if (chatMsg == null) {
			return;
		}
		String type = chatMsg.getBody().getType();
		// A tap closes the viewer only for img and mix messages; other types such as mov keep the
		// page open.
		if ("img".equals(type) || "mix".equals(type)) {
			finishPage();
		}
	}

	@Override
	public void itemOnLongClick(ChatMsg chatMsg) {
		showMoreOperation(chatMsg);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// When the activity is already finishing, the current item is left alone; a plain pause
		// stops it through the adapter.
		if (this.isFinishing()) {
			return;
		}
		//stop current item
		if (mPagerAdapter != null) {
			mPagerAdapter.stopCurrentItem();
		}
	}


	private void saveToLocal(final ChatMsg chatMsg) {
		initSaveCloudFilePresenter();
		// Saving to the device uses the message's local file path and file name, not a remote
		// address.
		String filePath = ChatMsg.getMsgLocalFilePath(chatMsg);
		String fileName = ChatMsg.getMsgFileName(chatMsg);
		mSaveCloudFilePresenter.saveFileToLocal(this, filePath, fileName);
	}

	void saveToMyCloudDrive(final ChatMsg chatMsg) {
		initSaveCloudFilePresenter();
		// An empty first argument and false select the personal drive; the group variant passes
		// the group code and true.
		mSaveCloudFilePresenter.saveFileToCloud("", this, chatMsg, false, true);
	}

	private void saveToGroupCloudDrive(final ChatMsg chatMsg) {
		initSaveCloudFilePresenter();
		mSaveCloudFilePresenter.saveFileToCloud(chatMsg.getGcode(), this, chatMsg, true, true);
	}

	void initSaveCloudFilePresenter(){
		// Built once and reused by all three save paths. Success or failure dismisses the progress
		// dialog, and failure also toasts the string passed back as msgId.
		if (mSaveCloudFilePresenter == null) {
			mSaveCloudFilePresenter = new SaveCloudFilePresenter(new SaveCloudFilePresenter.SaveCloudFileView() {
				@Override
				public void saveFileSuccess(String msgId) {
					dismissProgressDialog();
				}

				@Override
				public void saveFileFailed(String msgId) {
					dismissProgressDialog();
					CommonToast.showToast(msgId);
				}

				@Override
				public void showPageProgressDialog(String msg) {
					showProgressDialog(msg);
				}
			});
		}
	}

	private void addMoreOperationSaveToGroupSpace(ActionSheetDialog optionDialog, final ChatMsg chatMsg) {
		if (optionDialog == null) {
			return;
		}
		optionDialog.addSheetItem(
				getResources().getString(R.string.cloud_drive_file_save_to_group_space),
				SheetItemColor.BLACK, new OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						saveToGroupCloudDrive(chatMsg);
					}
				});
	}

	void addMoreOperationSaveToCloudDrive(ActionSheetDialog optionDialog, final ChatMsg chatMsg) {
		if (optionDialog == null) {
			return;
		}
		optionDialog.addSheetItem(getResources()
				.getString(R.string.cloud_drive_save_to_drive),
				SheetItemColor.BLACK, new OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						saveToMyCloudDrive(chatMsg);
					}
				});
	}

	void addMoreOperationSave(ActionSheetDialog optionDialog, final ChatMsg chatMsg) {
		if(optionDialog == null) {
			return;
		}
		optionDialog.addSheetItem(getSaveLocalString(chatMsg),
				SheetItemColor.BLACK, new OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						saveToLocal(chatMsg);
					}
				});
	}


	/**
	 * Label by type: img gives the album text, mov gives the video album text, and any other type
	 * gives the generic save text.
	 */
	private String getSaveLocalString(ChatMsg chatMsg) {
		String type = chatMsg.getBody().getType();
		if ("img".equals(type)) {
			return getResources().getString(R.string.img_save_into_the_album);
		} else if ("mov".equals(type)) {
			return getResources().getString(R.string.video_save_into_the_album);
		} else {
			return getResources().getString(R.string.cloud_drive_save);
		}
	}

	void showMoreOperation(ChatMsg msg) {
		// A null message, empty id or null body means there is nothing to act on, so no sheet is
		// built.
		if (msg == null) {
			return;
		}
		String id = msg.getId();
		if (StringUtils.isEmpty(id)) {
			return;
		}
		ChatMsg.Body body = msg.getBody();
		if (body == null) {
			return;
		}
		final String type = body.getType();
		String originFilePath = "";
		String filePath = "";
		// The flag decides whether a QR scan runs. img and mix keep it true, and every other type
		// clears it. For mix, only the first entry's path is used and the origin path stays empty.
		boolean existTwoCodeFlag = true;
		if ("img".equals(type)) {
			originFilePath = body.getReplacedOriginImagePath();
			filePath = body.getReplacedFilePath();
			existTwoCodeFlag = true;
		} else if ("mix".equals(type)) {
			List<Body.Mix> mixes = msg.getBody().getMixList();
			if (!ListUtil.isIndexAvailableInList(0, mixes)) {
				return;
			}
			Body.Mix mix = mixes.get(0);
			filePath = mix.getReplacedFilePath();
		} else {
			filePath = body.getReplacedFilePath();
			existTwoCodeFlag = false;
		}

		// A new sheet is built on each long press and stored in the field, so scanQrcode captures
		// this sheet.
		optionDialog = new ActionSheetDialog(this).builder();
		if(GalleryActionManage.isActionNeedShow(actionOption, ActionOptionEnum.FORWARD)) {
			//添加转发选项
			addMoreOperationForward(optionDialog, msg);
		}

		if(GalleryActionManage.isActionNeedShow(actionOption, ActionOptionEnum.ARCHIVE)) {
			//添加收藏选项
			addMoreOperationArchive(optionDialog, msg);
		}


		if(GalleryActionManage.isActionNeedShow(actionOption, ActionOptionEnum.SHARE)) {
			addMoreOperateShare(optionDialog, msg);
		}

		if(GalleryActionManage.isActionNeedShow(actionOption, ActionOptionEnum.SAVE_TO_SYSTEM)) {
			//添加保存到相册选项
			addMoreOperationSave(optionDialog, msg);
		}

		if(GalleryActionManage.isActionNeedShow(actionOption, ActionOptionEnum.CLOUD)) {
			//添加保存到云盘选项
			addMoreOperationSaveToCloudDrive(optionDialog, msg);
		}

		// The group-space item needs both a troop message and the CLOUD action, so personal chats
		// show only the personal drive option.
		if (ChatMsg.isTroopMsg(msg) && GalleryActionManage.isActionNeedShow(actionOption, ActionOptionEnum.CLOUD)) {
			addMoreOperationSaveToGroupSpace(optionDialog, msg);
		}

		optionDialog.setCancelColor(getResources().getColor(R.color.text_blue));

		// Paging is disabled while the sheet is visible and re-enabled when it is dismissed, so a
		// swipe cannot change the page behind the menu.
		optionDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void dissmiss() {
				mViewPager.setScrollable(true);
			}
		});
		optionDialog.setOnShowLisetener(new OnShowListener() {

			@Override
			public void onShow() {
				mViewPager.setScrollable(false);
			}
		});
		// The scan starts before the sheet is shown; its item is added later if a code is found.
		if (existTwoCodeFlag) {
			scanQrcode(originFilePath, filePath);
		}
		// No sheet is shown if the activity is closing, though a started scan still runs.
		if (this.isFinishing()) {
			PalLog.d(TAG, "showMoreOperation:isFinishing>error!");
			return;
		}
		optionDialog.show();

	}

	/**
	 * Kept as a field for the sheet built most recently. scanQrcode captures it when the scan
	 * starts, so the delayed QR item lands on the sheet that started that scan.
	 */
	private ActionSheetDialog optionDialog;
	private String mLastClickMsgId = "";

	private void scanQrcode(final String originFilePath, final String filePath) {
		final ActionSheetDialog dialog = optionDialog;
		bolts.Task.call(
				new Callable<String>() {
					@Override
					public String call() {
						// Prefers the original image over the replaced path; for example, an empty
						// origin path decodes filePath instead.
						String filePathBitmap = !StringUtils.isEmpty(originFilePath) ? originFilePath : filePath;
						String result = QRCodeDecodUtil
								.syncDecodeQRCode(filePathBitmap);
						return result;
					}
				}, bolts.Task.BACKGROUND_EXECUTOR).continueWith(
				new bolts.Continuation<String, Object>() {
					@Override
					public Object then(bolts.Task<String> task) {
						final String result = task.getResult();
						// The continuation runs on the UI thread; an empty or null result means no
						// code was found, so no item is added.
						if (StringUtils.isEmpty(result)) {
							return null;
						}
						// The Handler is created on the UI thread, and the sheet update waits 500
						// ms before running.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								dialog.updateSheetItem(
										getString(R.string.extract_qr_code),
										SheetItemColor.BLACK,
										new OnSheetItemClickListener() {

											@Override
											public void onClick(int which) {
												// Only the progress callbacks do work here;
												// scanRestartPreview and closeActivity are left
												// empty because no camera preview or scan screen
												// belongs to this activity.
												QRCodeDealManager.get().dealResult(result, GalleryUrlActivity.this, new QRCodeDealManager.QRCodeDealResultListener() {
													@Override
													public void scanRestartPreview() {

													}

													@Override
													public void closeActivity() {

													}

													@Override
													public void showProgress(String tips) {
														showProgressDialog(tips);
													}

													@Override
													public void dismissProgress() {
														dismissProgressDialog();
													}
												});
											}
										});
							}
						}, 500);
						return null;
					}
				}, bolts.Task.UI_THREAD_EXECUTOR);
	}

	void addMoreOperationArchive(ActionSheetDialog optionDialog, final ChatMsg chatMsg) {
		if (optionDialog == null) {
			return;
		}
		optionDialog.addSheetItem(getResources().getString(R.string.archive),
				SheetItemColor.BLACK, new OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						// The presenter is created lazily with a null view and shared by the
						// archive, forward and share items; results are reported through the
						// listener.
						if(mChatroomPresenter == null) {
							mChatroomPresenter = new ChatroomPresenter(null);
						}
						mChatroomPresenter.archiveChatMsg(GalleryUrlActivity.this, chatMsg, new ChatroomPresenter.ArchiveResultListener() {
							@Override
							public void onArchiveSuccess() {
								TipDialogUtil.showArchiveSuccess(GalleryUrlActivity.this, getHandler());
							}

							@Override
							public void onArchiveFail(String errorMessage) {
								TipDialogUtil.showArchiveOnFail(GalleryUrlActivity.this, getHandler(), errorMessage);
							}
						});
					}
				});
	}

	void addMoreOperationForward(ActionSheetDialog optionDialog, final ChatMsg chatMsg) {
		if(optionDialog == null) {
			return;
		}
		optionDialog.addSheetItem(getResources().getString(R.string.cloud_drive_forward), SheetItemColor.BLACK, new OnSheetItemClickListener() {
			@Override
			public void onClick(int which) {
				if(mChatroomPresenter == null) {
					mChatroomPresenter = new ChatroomPresenter(null);
				}
				mChatroomPresenter.transpondGotoSelectUserActivity(GalleryUrlActivity.this, chatMsg);
			}
		});
	}

	void addMoreOperateShare(ActionSheetDialog optionDialog, final ChatMsg chatMsg) {
		optionDialog.addSheetItem(getResources().getString(R.string.share),
				SheetItemColor.BLACK, new OnSheetItemClickListener() {

					@Override
					public void onClick(int which) {
						String filePath = ChatMsg.getMsgLocalFilePath(chatMsg);
						String fileName = ChatMsg.getMsgFileName(chatMsg);
						String mediaType = "";
						// The media type comes from the local file path: image, mov, or empty for
						// any other file.
						if (FileTypeCheckUtil.isImageFromPath(filePath)) {
							mediaType = "image";
						} else if (FileTypeCheckUtil.isMovFromPath(filePath)) {
							mediaType = "mov";
						}
						if (mChatroomPresenter == null) {
							mChatroomPresenter = new ChatroomPresenter(null);
						}
						mChatroomPresenter.shareGotoCheckShareJumpActi(GalleryUrlActivity.this, fileName, filePath, mediaType, 0);
					}
				});
	}

	private WaterMarkPresenter getWaterMarkPresenter() {
		if (mWaterMarkPresenter == null) {
			mWaterMarkPresenter = new WaterMarkPresenter(new WaterMarkPresenter.WaterMarkView() {

				@Override
				public void createWaterMarkFail() {
				}

				@Override
				public void createWaterMarkSuccess(Bitmap bitmap) {
					// On success the bitmap is laid over the whole content area as a new full-size
					// ImageView; a null bitmap adds nothing.
					if (bitmap != null) {
						ImageView imageView = new ImageView(GalleryUrlActivity.this);
						RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
								RelativeLayout.LayoutParams.MATCH_PARENT);
						((RelativeLayout) findViewById(R.id.rl_gallery_content)).addView(imageView, lp);
						// An alpha of 0.059 keeps the watermark faint over the media.
						imageView.setAlpha(0.059f);
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
		return mWaterMarkPresenter;
	}

}

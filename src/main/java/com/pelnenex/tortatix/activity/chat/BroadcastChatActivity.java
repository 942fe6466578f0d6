/*
 * A broadcast-message screen: the user picks recipients in another screen and writes either text
 * or one attachment (voice, file or photo), which is sent to every recipient at once. Recipients
 * are rebuilt from SelectUserMemory whenever an EBRefreshMassSendUserList event arrives, shown in
 * a grid, and can be removed by tapping. An attachment is shown in the input box as an image span
 * over its file path, and its MassSendMsgEntity is stored as a tag on the input box. massSendMsg
 * prefers that tagged entity over the typed text and passes the recipient list and entity to
 * ChatroomPresenter.massSend. The attachment panel and the recording panel are toggled so that
 * only one is open at a time.
 */
package com.pelnenex.tortatix.activity.chat;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.adapter.MassSendUserAdapter;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBRefreshChatFragment;
import com.pelnenex.tortatix.eventbus.EBRefreshMassSendUserList;
import com.pelnenex.tortatix.exception.GetUserInfoException;
import com.pelnenex.tortatix.manager.EBDownFrequencyManager;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.view.ChatroomView;
import com.pelnenex.tortatix.utils.BitmapHelper;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.PictureSelectUtil;
import com.pelnenex.tortatix.utils.UriUtils;
import com.pelnenex.tortatix.view.AlertDialog;
import com.pelnenex.tortatix.view.AutofitTextView;
import com.pelnenex.tortatix.view.EnableInsertEditText;
import com.pelnenex.tortatix.view.SwitchButton;
import com.pelnenex.tortatix.view.recordAndPlay.AudioRecorderButton;
import com.pelnenex.tortatix.view.recordAndPlay.MediaManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Description:群发聊天页
 **/
public class BroadcastChatActivity extends BaseActivity implements AudioRecorderButton.OnRecordStateListener{
	public static final int CHAT_READ_LIMIT = 50;
	public static final String PEER = "peer";
	private static final int PHOTO_WITH_ALBUM = 1;
	private static final int PHOTO_WITH_CAMERA = 2;
	/**
	 * Request code for the system file chooser; onActivityResult handles results for this code
	 * only, because photos arrive through the picture-select callback instead.
	 */
	private static final int FILE_SELECT_CODE = 3;
	private static final int VOICE_RECORD_CODE = 4; // 录音
	//单次拍照最大的质量
	public static final int IMAGE_MAX_BYTES = 102400;
	protected TextView mSendCameraButton;//发送拍摄
	protected Button mAtButton;
	protected AutofitTextView mSendMsgButton;
	protected TextView mSendPicButton;
	protected TextView mSendFileButton;
	/*单人或多人*/
	protected LinearLayout mSingleBottomBarLayout;

	protected ImageView mAddFileButton; // 增加
	protected View mAddCategoryContainer;
	protected View mRecordVoiceContainer; // 语音布局容器
	protected View mBarLine;
	protected LinearLayout mInputBarWrap;
	protected AudioRecorderButton mRecordImageView; // 语音按钮
	protected TextView mSlideUpToCancel; // 向上滑动取消
	protected EnableInsertEditText mInputMsgClearEditText;
	protected SwitchButton mSwitchMicButton; // 语音按钮

	/**
	 * Target size passed to BitmapHelper.getFitSampleBitmap when decoding a chosen photo, before
	 * getBitmapMime scales it again for the preview.
	 */
	private static int IMAG_WIDTH = 100;
	private static int IMAG_HEIGHT = 100;
	/**
	 * Zero means the panel has not been measured yet; after the first pre-draw it holds the panel
	 * height and is reused as the slide-in start offset.
	 */
	private int mAddContentHeight; // 附加布局的高度
	private int mRecordPanelHeight; // 录音面板的高度
	private AlertDialog mExitDialog;
	/**
	 * Read by ChatMsg.getActualLevel when sending and by setAudioButtonDefaultColor; nothing in
	 * this class assigns it, so it keeps its default value.
	 */
	private int mLevel; // 群发群等级
	private GridView mGridView;
	/**
	 * Recipient list. The same instance is handed to MassSendUserAdapter, so clearing, refilling
	 * or removing from it and then calling notifyDataSetChanged updates the grid.
	 */
	private List<User> mUserList;
	private MassSendUserAdapter mMassSendUserAdapter;
	private ChatroomPresenter mChatroomPresenter;
	/**
	 * Holds only the most recent scaled preview made by getBitmapMime; each new attachment
	 * replaces the reference, and finish recycles whatever is left.
	 */
	private Bitmap mScaleBm;
	@Override
	public boolean isCanRunRecord() {
		// Recording is allowed at any time on this screen.
		return true;
	}

	@Override
	public void onRecordState(View view, int onState) {
		view.getId();
		// States 1 and 2 hide the input bar and show the slide-up-to-cancel hint, state 4 shows
		// the hint line with empty text, and any other state restores the input bar and hides the
		// hint.
		if(onState == 2){
			mInputBarWrap.setVisibility(View.GONE);
			mSlideUpToCancel.setVisibility(View.VISIBLE);
			mSlideUpToCancel.setText(getResources().getText(R.string.record_slide_up_to_cancel));
		} else if(onState == 4){
			mInputBarWrap.setVisibility(View.GONE);
			mSlideUpToCancel.setVisibility(View.VISIBLE);
			mSlideUpToCancel.setText("");
		} else if(onState == 1) {
			mInputBarWrap.setVisibility(View.GONE);
			mSlideUpToCancel.setVisibility(View.VISIBLE);
			mSlideUpToCancel.setText(getResources().getText(R.string.record_slide_up_to_cancel));
		} else {
			mInputBarWrap.setVisibility(View.VISIBLE);
			mSlideUpToCancel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish(float second, String filePath, int audioTime) {
		PalLog.d(TAG, "record succ seconds=" + second + ",filePath=" + filePath);
		// An empty path means nothing usable was recorded, so the panels are left as they are.
		// Otherwise the voice is inserted as a span and the screen returns to the input bar.
		if(!TextUtils.isEmpty(filePath)) {
			SpannableString spannableString = getBitmapMime(BitmapFactory.decodeResource(getResources(), R.drawable.ic_voice_img), filePath);
			ChatroomPresenter.MassSendMsgEntity massSendMsgEntity = new ChatroomPresenter.MassSendMsgEntity();
			massSendMsgEntity.setMsgType("audio");
			massSendMsgEntity.setFilePath(filePath);
			// The cast truncates fractional seconds, so a 3.8-second recording is stored with a
			// duration of 3.
			massSendMsgEntity.setDuration((int)second);
			insertIntoEditText(spannableString, massSendMsgEntity);

			mRecordVoiceContainer.setVisibility(View.GONE);
			mInputBarWrap.setVisibility(View.VISIBLE);
			mSlideUpToCancel.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		int i = v.getId();
		if (i == R.id.btn_send_msg) {
			PalLog.d(TAG, "click btn_send_msg");
			massSendMsg();
		} else if (i == R.id.btn_add_file) {
			PalLog.d(TAG, "single add file");
			// The attach button toggles its panel. The recording panel is closed before opening,
			// so the two panels never show together; the mic branch below mirrors this.
			if (mAddCategoryContainer.getVisibility() == View.VISIBLE) {
				hideAddContent();
			} else {
				hideRecordPanel(); // 隐藏
				showAddContent(); // 显示
			}
		} else if (i == R.id.tv_send_msg_camera) {
			doTakePhoto();
		} else if (i == R.id.tv_send_msg_pic) {
			doGetFromAlbum();
		} else if (i == R.id.tv_send_msg_file) {
			showFileChooser();
		} else if(i == R.id.btn_switch_mic){
			PalLog.d(TAG, "click switch mic button");
			if (mRecordVoiceContainer.getVisibility() == View.VISIBLE) {
				hideRecordPanel();
			} else {
				hideAddContent();
				showRecordPanel();
			}
		} else if(i == R.id.rightLayout) {
			// The selector receives a copy of the recipients, so it cannot change mUserList
			// directly; changes come back through the refresh event.
			List<User> selectedUserList = new ArrayList<>();
			selectedUserList.addAll(mUserList);
			SelectUserActivity.gotoThisPage(BroadcastChatActivity.this, null, 9, null, selectedUserList);
		}
	}

	@Override
	public void onBackPressed() {
		// Back press and the title's left button both go through the exit confirmation instead of
		// closing at once.
		showExitDialog();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initView looks up the views that setListener attaches to. initData
		// creates mUserList and the presenter, which the grid click listener and massSendMsg read
		// only later, when they run.
		initView();
		setListener();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the proximity sensor used by MediaManager while the page is not in the foreground.
		MediaManager.staticStopProximitySensor();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void clickLeftLayout() {
		showExitDialog();
	}

	@Override
	public void finish() {
		super.finish();
		// Clearing the text and recycling the preview bitmap happen after super.finish, so they
		// run on every path that closes the page: successful send, exit dialog, or direct call.
		if(mInputMsgClearEditText != null) {
			mInputMsgClearEditText.setText("");
		}
		if(mScaleBm != null && !mScaleBm.isRecycled()){
			mScaleBm.recycle();
			mScaleBm = null;
		}
		MediaManager.staticPause();
		MediaManager.staticRelease();
	}

	protected void initData() {
		mUserList = new ArrayList<>();
		// The presenter reports back here; a dialog is shown only when no sendable user codes came
		// back and the error is a GetUserInfoException.
		mChatroomPresenter = new ChatroomPresenter(new ChatroomView(){
			@Override
			public void getCanSendUserCodeListResult(List<User> canSendUserList, List<String> userCodeList, Exception e) {
				PalLog.d(TAG, "getCanSendUserCodeListResult");
				if(!ListUtil.isListAvailable(userCodeList) && e instanceof GetUserInfoException) {
					showCannotSendMsgDialog((GetUserInfoException) e);
				}
			}

			@Override
			public void showToast(int id) {

			}
		});
	}

	protected void initView() {
		setMidText(R.string.broadcast_group);
		setLeftTvBackground(R.drawable.ic_title_bar_back);
		setRightTvText(R.string.add);
		setContentView(R.layout.page_broadcast_chat);
		mSingleBottomBarLayout = (LinearLayout) findViewById(R.id.single_bottom_input_bar);
		mGridView = findViewById(R.id.gridview);
		// This page always uses the single-chat bottom bar, so it is forced visible.
		mSingleBottomBarLayout.setVisibility(View.VISIBLE);
		mAddFileButton = mSingleBottomBarLayout.findViewById(R.id.btn_add_file);
		mSendMsgButton = mSingleBottomBarLayout.findViewById(R.id.btn_send_msg);
		mInputMsgClearEditText = mSingleBottomBarLayout.findViewById(R.id.et_input_msg);
		mAddCategoryContainer = mSingleBottomBarLayout.findViewById(R.id.rl_chat_add_content);
		mSendCameraButton = mSingleBottomBarLayout.findViewById(R.id.tv_send_msg_camera);
		mSendPicButton = mSingleBottomBarLayout.findViewById(R.id.tv_send_msg_pic);
		mBarLine = mSingleBottomBarLayout.findViewById(R.id.v_bar_line);

		mSendFileButton = mSingleBottomBarLayout.findViewById(R.id.tv_send_msg_file);
		mSwitchMicButton = mSingleBottomBarLayout.findViewById(R.id.btn_switch_mic); // 按钮切换
		mRecordVoiceContainer = mSingleBottomBarLayout.findViewById(R.id.rl_record_voice);
		mRecordImageView = mSingleBottomBarLayout.findViewById(R.id.iv_record);

		// These two views are looked up on the whole page rather than inside the bottom bar;
		// onRecordState swaps between them.
		mInputBarWrap = (LinearLayout) findViewById(R.id.ll_inputbar_wrap);
		mSlideUpToCancel = (TextView) findViewById(R.id.tv_up_slide_to_cancel);
	}

	protected void setListener() {
		mInputMsgClearEditText.setTextEmptyListener(new EnableInsertEditText.TextEmptyInterface() {

			@Override
			public void textEmpty(View view, boolean isEmpty) {
				doInputTextEmpty(isEmpty);
			}
		});
		mSwitchMicButton.setOnClickListener(this);
		mAddFileButton.setOnClickListener(this);
		mSendMsgButton.setOnClickListener(this);
		mRecordImageView.setOnRecordStateListener(this);
		mInputMsgClearEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//隐藏语音
				InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// If the keyboard request succeeds, both bottom panels are hidden so they do not
				// stack under the keyboard. Returning false lets the EditText still handle the
				// touch, for example to place the cursor.
				boolean isSuccess = mInputMethodManager.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
				if (isSuccess) {
					mAddCategoryContainer.setVisibility(View.GONE);
					mRecordVoiceContainer.setVisibility(View.GONE);
				}
				return false;
			}
		});
		mSendCameraButton.setOnClickListener(this);
		mSendPicButton.setOnClickListener(this);
		mSendFileButton.setOnClickListener(this);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The bounds check ignores taps on positions outside the current list, such as
				// extra cells the adapter might show.
				if(position >= 0 && position < mUserList.size()){
					mUserList.remove(position);
					mMassSendUserAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 选择文件， 发送
	 */
	protected void showFileChooser() {
		PermissionRequestUtils.filePermissions(BroadcastChatActivity.this, new PermissionRequestUtils.OnPermissionListener() {

			@Override
			public void gotPermissions() {
				// Any MIME type is allowed, but only openable content, so the returned Uri can be
				// read as a file.
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);

				try {
					startActivityForResult(Intent.createChooser(intent, getString(R.string.select_update_file)), FILE_SELECT_CODE);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				hideAddContent();
			}

			@Override
			public void rejectPermissions(List<String> deniedPermissions) {

			}

			@Override
			public boolean showDialog(Activity act, final PermissionRequestUtils.Request back) {
				return false;
			}
		});
	}

	protected void doTakePhoto() {
		// Camera and media permissions are requested first; on success the picker opens in camera
		// mode and the attachment panel closes.
		PermissionRequestUtils.cameraAndMediaPermissions(this, new PermissionRequestUtils.OnPermissionListener() {

			@Override
			public void gotPermissions() {
				dealPicSourceSelect(true);
				hideAddContent();
			}

			@Override
			public void rejectPermissions(List<String> deniedPermissions) {
			}

			@Override
			public boolean showDialog(Activity act, final PermissionRequestUtils.Request back) {
				return false;
			}
		});
	}

	protected void doGetFromAlbum() {
		// Same flow as doTakePhoto but in gallery mode; only this path shows a toast when
		// permission is refused.
		PermissionRequestUtils.requestCompatPicVideoPermission(this, new PermissionRequestUtils.OnPermissionListener() {
			@Override
			public void gotPermissions() {
				dealPicSourceSelect(false);
				hideAddContent();
			}

			@Override
			public void rejectPermissions(List<String> deniedPermissions) {
				toast(R.string.no_sdcard_read_write_permission);
			}

			@Override
			public boolean showDialog(Activity act, final PermissionRequestUtils.Request back) {
				return false;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PalLog.d(TAG, "onActivityResult");
		if (RESULT_OK == resultCode ) {
			// Photo results arrive through the picture-select callback instead.
			if (FILE_SELECT_CODE == requestCode && data != null) {
				Uri uri = data.getData();
				PalLog.d(TAG, "uri=" + uri.toString());
				// The Uri is resolved to a local file; if no existing file results, the selection
				// is dropped without feedback.
				File selectFile = UriUtils.uri2File(uri);
				if(!FileUtils.isFileExists(selectFile)) {
					return;
				}
				String filePath = selectFile.getAbsolutePath();
				PalLog.d(TAG, "file realPath=" + filePath);
				SpannableString spannableString = getBitmapMime(BitmapFactory.decodeResource(getResources(), R.drawable.ic_file), filePath);
				ChatroomPresenter.MassSendMsgEntity massSendMsgEntity = new ChatroomPresenter.MassSendMsgEntity();
				massSendMsgEntity.setMsgType("file");
				massSendMsgEntity.setFilePath(filePath);
				insertIntoEditText(spannableString, massSendMsgEntity);
			}
		}
	}

	/**
	 * 发送群发消息
	 */
	private void massSendMsg() {
		PalLog.d(TAG, "massSendMsg");
		hideSoftInputFromWindow();
		// Sending with no recipients is refused with a toast before anything is read from the
		// input.
		if(mUserList == null || mUserList.size() == 0) {
			toast(R.string.group_send_members_can_not_be_empty);
			return;
		}
		// A tagged entity means an attachment was inserted and wins over the typed text. For
		// example, with an img entity tagged, the message goes out as that image and any text
		// typed around the span is not sent.
		Object massSendData = mInputMsgClearEditText.getTag(R.id.send_msg);
		ChatroomPresenter.MassSendMsgEntity massSendMsgEntity;
		if(massSendData != null && massSendData instanceof ChatroomPresenter.MassSendMsgEntity) {
			massSendMsgEntity = (ChatroomPresenter.MassSendMsgEntity)massSendData;
		} else {
			String content = mInputMsgClearEditText.getText().toString().trim();
			massSendMsgEntity = new ChatroomPresenter.MassSendMsgEntity();
			//长文本
			if (ChatMsg.checkTextIsLongMsg(content)) {
				massSendMsgEntity.setMsgType("longtxt");
			} else {
				massSendMsgEntity.setMsgType("txt");
			}
			//设置消息类型是短信息还是长信息
			massSendMsgEntity.setContent(content);
		}
		showProgressDialog(R.string.sending);
		boolean isToRooms = true;
		int newLevel = ChatMsg.getActualLevel(isToRooms, "", mLevel, massSendMsgEntity.getMsgType());
		// The listener is built with the recipient count, and onAllFinished receives the failure
		// lists. The trailing true is a presenter flag whose meaning is set inside massSend.
		mChatroomPresenter.massSend(mUserList, massSendMsgEntity, newLevel, new ChatroomPresenter.OnMassSendListener(mUserList.size()) {

			@Override
			public void onAllFinished(List<String> failUserCodeList, final List<String> muteNotSendCodeList) {
				super.onAllFinished(failUserCodeList, muteNotSendCodeList);
				// onAllFinished may run off the main thread, so the UI work is posted to bolts'
				// UI-thread executor.
				bolts.Task.call(new Callable<Void>() {
					@Override
					public Void call() throws Exception {
						// If any recipient is in muteNotSendCodeList, only the progress dialog is
						// closed and the page stays open. Otherwise the chat list refresh is
						// posted, the shared selection is cleared and the page finishes.
						dismissProgressDialog();
						// 有失败的则不提示
						if(muteNotSendCodeList != null && muteNotSendCodeList.size() > 0){
						} else {
							// 群发消息成功，通知UI刷新
							EBDownFrequencyManager.getInstance().postDownFrequency(new EBRefreshChatFragment());
							SelectUserMemory.cleanSelectUserData();
							finish();
						}
						return null;
					}
				}, bolts.Task.UI_THREAD_EXECUTOR);
			}
		}, true);

	}

	private SpannableString getBitmapMime(Bitmap bitmap, String text) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Width and height are scaled independently, so the aspect ratio can change. Example: on a
		// 1080 by 1920 screen the limits are 756 and 384; a 1000 by 400 bitmap gets scales 0.756
		// and 0.96. A side below its limit keeps scale 1.
		int scaleWidth = (int) (DisplayUtil.getScreenWidth(this) * 0.7);
		int scaleHeight = DisplayUtil.getScreenHeight(this) / 5;
		float xScale = 1f;
		float yScale = 1f;
		// 按照固定大小对图片进行缩放
		if(width >= scaleWidth){
			xScale = (float)scaleWidth / width;
		}
		if(height >= scaleHeight){
			yScale = (float)scaleHeight / height;
		}
		Matrix matrix = new Matrix();
		matrix.setScale(xScale, yScale);
		mScaleBm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

		SpannableString spannableString = new SpannableString(text);
		ImageSpan span = new ImageSpan(this, mScaleBm);

		// The span covers the whole path string, so the input shows only the image while its text
		// is still the file path.
		spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	/**
	 * 显示用户头像
	 */
	private void showUserAdapter(){
		PalLog.d(TAG, "showUserAdapter");
		// Rebuilt from scratch each time, so the grid follows the map's iteration order and its
		// current contents, not earlier local removals.
		mUserList.clear();
		Map<String, User> selectUserList = SelectUserMemory.getSelectUserList();
		if(selectUserList != null && selectUserList.size() > 0){
			for(Map.Entry<String, User> entry : selectUserList.entrySet()){
				User user = entry.getValue();
				mUserList.add(user);
			}
		}

		// The adapter is created once on the first refresh; later refreshes only notify it,
		// because it already holds mUserList.
		if(mMassSendUserAdapter == null){
			mMassSendUserAdapter = new MassSendUserAdapter(this, mUserList);
			mGridView.setAdapter(mMassSendUserAdapter);
		} else {
			mMassSendUserAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called with a refresh event after the recipient selection changes; it rebuilds the grid from
	 * SelectUserMemory.
	 */
	public void onEventMainThread( EBRefreshMassSendUserList eBRefreshMassSendUserList){
		PalLog.d(TAG, "onEventMainThread-->EBRefreshMassSendUserList");
		showUserAdapter();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		//横竖屏切换
		if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){ //切换为横屏 转成竖屏
			newConfig.orientation = Configuration.ORIENTATION_PORTRAIT;
			newConfig.setTo(newConfig);
		}
		super.onConfigurationChanged(newConfig);
	}

	public void setAudioButtonDefaultColor() {
		if(mRecordImageView==null){
			PalLog.e(TAG,"setAudioButtonDefaultColor:mRecordImageView is null>error!");
			return;
		}
		// Only levels 0 and 2 set a colour, both the same; any other level keeps the button's
		// current circle colour.
		if(mLevel==0){
			mRecordImageView.setmCircleColor(getResources().getColor(R.color.color_audio_record_init));
		}
		if(mLevel==2){
			mRecordImageView.setmCircleColor(getResources().getColor(R.color.color_audio_record_init));
		}
	}

	/**
	 * 显示附加的布局部分
	 */
	private void showAddContent() {
		// The keyboard is hidden first so the panel takes its place. On first show the height is
		// still unknown, so it is read in a pre-draw callback and the slide starts then.
		hideSoftInputFromWindow(mInputMsgClearEditText);
		mAddCategoryContainer.setVisibility(View.VISIBLE);
		if (mAddContentHeight == 0) {
			mAddCategoryContainer.getViewTreeObserver()
					.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

						@Override
						public boolean onPreDraw() {
							// The listener is never removed; this check makes it do nothing once a
							// height is stored, and returning true lets every draw proceed.
							if (mAddContentHeight == 0) {
								mAddContentHeight = mAddCategoryContainer.getHeight();
								startBottomAni(mAddContentHeight);
							}
							return true;
						}
					});
		} else {
			startBottomAni(mAddContentHeight);
		}

	}

	/**
	 * 显示录音面板
	 */
	private void showRecordPanel() {
		hideSoftInputFromWindow(mInputMsgClearEditText);
		// The recording panel opens only after audio permission is granted, and the button colour
		// is set before the panel becomes visible. Measuring and animating follow the same steps
		// as showAddContent.
		PermissionRequestUtils.recordAudioPermissions(this, new PermissionRequestUtils.OnPermissionListener() {
			@Override
			public void gotPermissions() {
				setAudioButtonDefaultColor();
				mRecordVoiceContainer.setVisibility(View.VISIBLE);
				if (mRecordPanelHeight == 0) {
					mRecordVoiceContainer.getViewTreeObserver()
							.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

								@Override
								public boolean onPreDraw() {
									if (mRecordPanelHeight == 0) {
										mRecordPanelHeight = mRecordVoiceContainer.getHeight();
										startBottomAni(mRecordPanelHeight);
									}
									return true;
								}
							});
				} else {
					startBottomAni(mRecordPanelHeight);
				}
			}

			@Override
			public void rejectPermissions(List<String> deniedPermissions) {

			}

			@Override
			public boolean showDialog(Activity act, final PermissionRequestUtils.Request back) {
				return false;
			}
		});
	}

	private void hideAddContent() {
		if (mAddCategoryContainer != null) {
			mAddCategoryContainer.setVisibility(View.GONE);
		}
	}

	private void hideRecordPanel() {
		if (mRecordVoiceContainer != null) {
			mRecordVoiceContainer.setVisibility(View.GONE);
		}
	}

	private void dealPicSourceSelect(final boolean isCamera) {
		PalLog.d(TAG, "--> dealPicSourceSelect() isCamera=" + isCamera);
		// The picture-select fragment and its callback are created once and reused; each call only
		// sets camera or gallery mode and then calls select.
		if(pictureSelectFragment == null) {
			pictureSelectFragment = PictureSelectUtil.with(this)
					.setCallback(new PictureSelectUtil.OnCallback() {
						@Override
						public void onCancel() {

						}

						@Override
						public void onCallback(Uri uri) {
							PalLog.d(TAG, "--> dealPicSourceSelect() onCallback");
							dealSelectCoverUri(uri);
						}

						@Override
						public void hasNoPermission(List<String> deniedPermissions) {
							PalLog.d(TAG, "--> hasNoPermission() onCallback");
							// A denied CAMERA permission gets the camera message; any other denial
							// is reported as missing file-read permission.
							if(deniedPermissions.contains(Manifest.permission.CAMERA)){
								CommonToast.showToast(R.string.no_camera_permission);
							} else {
								CommonToast.showToast(R.string.no_file_read_permission);
							}
						}
					});
		}
		if(isCamera) {
			pictureSelectFragment.camera();
		} else {
			pictureSelectFragment.gallery();
		}
		pictureSelectFragment.select();
	}

	private PictureSelectUtil.PictureSelectFragment pictureSelectFragment;
	private void dealSelectCoverUri(Uri mUri) {
		// A missing or unresolvable file is ignored. Otherwise a small sampled bitmap becomes the
		// span preview and an "img" entity carries the full path.
		File selectFile = UriUtils.uri2File(mUri);
		if(!FileUtils.isFileExists(selectFile)) {
			return;
		}
		String path = selectFile.getAbsolutePath();
		Bitmap bitmap = BitmapHelper.getFitSampleBitmap(path, IMAG_WIDTH, IMAG_HEIGHT);
		SpannableString spannableString = getBitmapMime(bitmap, path);
		ChatroomPresenter.MassSendMsgEntity massSendMsgEntity = new ChatroomPresenter.MassSendMsgEntity();
		massSendMsgEntity.setMsgType("img");
		massSendMsgEntity.setFilePath(path);
		insertIntoEditText(spannableString, massSendMsgEntity);
	}

	private void insertIntoEditText(SpannableString spannableString, ChatroomPresenter.MassSendMsgEntity massSendMsgEntity) {
		// The span is inserted at the cursor and the cursor is moved just past it.
		// setEnableInsert(false) is applied on the EditText.
		Editable editable = mInputMsgClearEditText.getText();
		int start = mInputMsgClearEditText.getSelectionStart();
		editable.insert(start, spannableString);
		mInputMsgClearEditText.setText(editable);
		mInputMsgClearEditText.setSelection(start + spannableString.length());
		mInputMsgClearEditText.setEnableInsert(false);
		// Only one entity is kept: a second attachment replaces the tag, so massSendMsg sends the
		// latest one.
		mInputMsgClearEditText.setTag(R.id.send_msg, massSendMsgEntity);
	}

	private void startBottomAni(int height) {
		// Slides the bottom bar from height pixels below its place up to its place over 250 ms;
		// isGroup returns false, so the bar is always animated.
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, height, 0);
		translateAnimation.setDuration(250);
		if(isGroup()){
		} else {
			mSingleBottomBarLayout.startAnimation(translateAnimation);
		}
	}

	private void doInputTextEmpty(boolean isEmpty){
		// Once the input is empty, the attach and mic controls come back and the send button
		// hides. The tag is cleared, so deleting an attachment span also drops its pending entity.
		if(isEmpty){
			mAddFileButton.setVisibility(View.VISIBLE);
			findViewById(R.id.layout_switch_mic).setVisibility(View.VISIBLE); // 语音按钮显示
			mSendMsgButton.setVisibility(View.GONE); // 发送消息按钮
			// Without this, a later text-only message would still be sent as the old attachment.
			mInputMsgClearEditText.setTag(R.id.send_msg, null);
		} else {
			mAddFileButton.setVisibility(View.GONE);
			findViewById(R.id.layout_switch_mic).setVisibility(View.GONE); // 语音按钮隐藏
			mSendMsgButton.setVisibility(View.VISIBLE);
		}

	}

	//发送者信息不可见
	private void showCannotSendMsgDialog(final GetUserInfoException exception){
		if(exception == null){
			return;
		}
		int msgResId = R.string.not_viewable_send_msg_tip;
		// A nonzero resource id from the exception replaces the default message.
		if(exception.getErrorResId() != 0){
			msgResId = exception.getErrorResId();
		}
		new AlertDialog(this).builder().setCancelable(false)
				.setMsg(getString(msgResId))
				.setPositiveButton(getString(R.string.ok), new View.OnClickListener() {

					@Override
					public void onClick(View view) {

					}
				}).show();
	}

	private boolean isGroup(){
		return false;
	}

	private void showExitDialog() {
		// The exit dialog is built on first use and reused; confirming finishes the page, and
		// cancel only closes the dialog.
		if(mExitDialog == null){
			mExitDialog = new AlertDialog(this).builder().setTitle(getString(R.string.hint)).setMsg(getString(R.string.are_you_sure_to_exit_group_send)).
					setPositiveButton(getString(R.string.ok), new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							finish();
						}
					}).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
		}
		mExitDialog.show();
	}
}

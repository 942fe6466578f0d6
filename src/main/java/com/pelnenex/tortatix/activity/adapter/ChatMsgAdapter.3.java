package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;
import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.chat.msgdownload.MovMsgDownload;
import com.pelnenex.tortatix.activity.chat.msgdownload.MsgDownLoadProgressFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.ContentData;
import com.pelnenex.tortatix.database.dao.domain.JsonContent;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.loader.FileReaderUtils;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.MeetingMessageTodoStatusBean;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.MessageRequest;
import com.pelnenex.tortatix.utils.CommonUtil;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.ChatItemLayout;
import com.pelnenex.tortatix.view.progress.ProgressPieView;
import com.selrovel.core.utils.AppHelper;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import j0.f_2;
import j0.g_2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifImageView;

import app.net.tls.ImageLoader2;
import app.net.tls.ImageOptions;

public class ChatMsgAdapter extends BaseAdapter {
	
	/**
	 * Types listed here fail hasCommonView, so initCommonView skips binding the shared date,
	 * avatar, name and bubble views.
	 */
	public static final int[] NOT_SUPPORT_COMMON_LAYOUT = { 22 };
	private Context mCon;
	/**
	 * 当前用户的编码
	 */
	private String mSelfCode;
	/**
	 * 当前正在聊天对象的编码；
	 */
	private String remoteCode;
	private Map<String, Boolean> mFileDownError; // 记录重新下载文件是否错误
	private OnHeadLongClickListener mOnHeadLongClickListener;
	private OnHeadClickListener mOnHeadClickListener;
	private OnChatMenuLongClickListener mOnChatMenuLongClickListener;
	private OnDoubleTextClickListener mOnDoubleTextClickListener;
	private List<ChatMsg> mChatList;
	private boolean mIsUserDeleted = false;

	/**
	 * 聊天界面头像的双击事件监听
	 */
	public interface OnHeadClickListener {
		public void onHeadDoubleClick(View view, ChatMsg chatMsg);

		public void onHeadClick(View view, ChatMsg chatMsg);
	}

	public interface OnHeadLongClickListener {
		public void onHeadLongClick(View view, final int position);
	}

	public interface OnChatMenuLongClickListener {
		public void onLongClick(View pTargetView, ChatMsg pChatMsg, ViewHolder pViewHolder);
	}

	public interface OnDoubleTextClickListener {
		void onDoubleClick(View v, ChatMsg chatMsg, float x);
	}

	/***
	 * 下载文件 不包含短视频，视频，录音
	 * 
	 * @param msg
	 *            消息
	 * @param holder
	 *            消息控件
	 */
	private void downFile(ChatMsg msg, final ViewHolder holder) {
		if (msg == null || holder == null) {//不需要log
			return;
		}
		// 状态是否是file
		if (!TextUtils.equals("file", msg.getBody().getType())) {// 不需要log
			return;
		}

		ChatMsg.Body body = msg.getBody();
		if (body == null) {//不需要log
			return;
		}

		if (msg.isIllegalMsg()){
			return;
		}

		// 本地保存路径
		String localPath = body.getReplacedFilePath();
		String fileName = body.getFname();
		// 文件下载链接
		String downUrl = body.getContent();
		long msgTime = msg.getTime();

		// Download when there is a remote URL but no local path yet, or when canDownFileAgain
		// accepts the local path for this message time.
		if ((TextUtils.isEmpty(localPath) && !TextUtils.isEmpty(downUrl)) || canDownFileAgain(localPath, msgTime)) {
			// Integer.MAX_VALUE means a file message has no practical attempt limit, unlike long
			// text and video previews, which allow 5 per message id.
			if (canDownloadFile(msg.getId(), Integer.MAX_VALUE)) {
				String saveFilePath = FileDownloader.getFilePath(FileUtils.getFolderChatFileWithChatRoom(remoteCode),
						fileName, 1);
				MsgDownLoadProgressFactory.getMsgDownloadProgress(msg.getBody().getType(), msg)
						.downloadFile(mCon, msg, holder, this, saveFilePath);
			}
		}
	}

	private void downLongFileSuccess(final String filePath, final ChatMsg chatMsg) {
		if (StringUtils.isEmpty(filePath)) {
			PalLog.d("ChatMsgAdapter", "downLongFileSuccess filePath->error");
			return;
		}

		if (chatMsg == null) {
			PalLog.d("ChatMsgAdapter", "downLongFileSuccess chatMsg->error");
			return;
		}

		final ChatMsg.Body body = chatMsg.getBody();
		if (body == null) {
			PalLog.d("ChatMsgAdapter", "downLongFileSuccess body->error");
			return;
		}

		// 后台读取长文本内容，主线程刷新界面
		g_2.d(new Callable<String>() {
			@Override
			public String call() {
				String longTextContent = body.getContent();
				// Null or content under 10 characters counts as not loaded, so the text is read
				// from the downloaded file with a limit of 300. Content of 10 or more characters
				// is kept and the file is not read.
				if (longTextContent == null || longTextContent.length() < 10) {
					longTextContent = FileReaderUtils.readFile(new File(filePath), 300);
				}
				return longTextContent;
			}
		}, g_2.i).j(new f_2<String, Void>() {
			@Override
			public Void then(g_2<String> task) {
				String content = task.s();
				if (!StringUtils.isEmpty(content)) {
					body.setContent(content);
				}
				// The file path is recorded even when the read gives nothing. An empty result
				// leaves the old content in place.
				body.setFilePath(filePath);
				// Only this message's row is refreshed, and then the message is saved.
				notifyDataSetChanged(getPositionByChatMsg(chatMsg));
				ChatMsgAdapter.saveOrUpdateChatMsg(chatMsg);
				return null;
			}
		}, g_2.k);
	}

	/**
	 * 下载长文本 一个消息只能下载5次，5次后可以点击下载
	 *
	 * @param chatMsg
	 *            消息
	 * @param holder
	 *            消息控件
	 */
	private void downLongTxtFile(final ChatMsg chatMsg, final ViewHolder holder) {
		if (chatMsg != null && holder != null) {
			final ChatMsg.Body body = chatMsg.getBody();
			if (body == null) {
				PalLog.e("ChatMsgAdapter", "chatMsg body is null>error!");
				return;
			}

			if (!StringUtils.isEmpty(body.getReplacedFilePath())) {// 下载到本地
				return;
			}

			final String url = body.getDetails(); // 下过长文本的链接
			if (StringUtils.isEmpty(url)) {
				PalLog.d("ChatMsgAdapter", "downLongTxtFile url->error");
				return;
			}

			if (canDownloadFile(chatMsg.getId(), 5)) {// 每个消息下载 最多5次
				String localPath = getDownFileFoldDir(body.getSubtype());// 文件本地存储的文件夹;
				String saveFilePath = FileDownloader.getFilePath(localPath, url, 4);

				// The message is marked true in the download map before the request starts.
				// Failure sets it back to false; success calls setFileDownloadOver.
				updateFileDownloadMap(chatMsg.getId(), true);
				FileDownloader.downloadMessageFileWithDynamicUrlSync(url, saveFilePath, false, false,
						new FileDownloader.FileDownloadListener() {
							@Override
							public void onFailed() {
								callUpdateFileDownloadMap(ChatMsgAdapter.this, chatMsg.getId(), false);
								notifyDataSetChanged(getPositionByChatMsg(chatMsg));
								ChatMsgAdapter.saveOrUpdateChatMsg(chatMsg);
								// When the download fails, the full-text button is hidden, and the
								// message is still refreshed and saved.
								setViewVisible(holder.llFullTextView, View.GONE);
							}

							@Override
							public void onSuccess(String filePath) {
								setFileDownloadOver(chatMsg.getId());
								callDownLongFileSuccess(ChatMsgAdapter.this, filePath, chatMsg);
							}

						});
			} else {// 已经超过最大的下载次数 显示“点击下载”
				if (isMoreThanDownLoadTimes(chatMsg.getId())) {
					body.setDownloadFail(true);
					notifyDataSetChanged();
				}
			}

			// This runs on every bind, whether or not a download started, so a reused holder
			// always shows the current state.
			updateDownloadingViewState(chatMsg, holder, url);
		} else {
			PalLog.d("ChatMsgAdapter", "downLongTxtFile 参数为空");
		}
	}

	/**
	 * 下载小视频前缀图
	 * 
	 * @param smallVideoChatMsg
	 *            小视频消息
	 * @param holder
	 *            消息控件
	 */
	private void downloadSmallVideoPrePic(final ChatMsg smallVideoChatMsg, final ViewHolder holder) {
		String remotePreImageUrl;
		if ((smallVideoChatMsg == null) || (holder == null)) {
			PalLog.d("ChatMsgAdapter", "downloadSmallVideoPrePic :smallVideoChatMsg or holder is null>error!");
			return;
		} else {
			final ChatMsg.Body body = smallVideoChatMsg.getBody();
			if (body == null) {
				PalLog.d("ChatMsgAdapter", "downloadSmallVideoPrePic:body is null>error!");
				return;
			}
			remotePreImageUrl = body.getPreviewimageurl();
			String localPreImageUrl = body.getLocalPreviewImageUrl();
			long msgTime = smallVideoChatMsg.getTime();
			// This uses the same rule as file messages, applied to the preview image. It is stored
			// in the per-room image folder, with at most 5 attempts per message id.
			if ((TextUtils.isEmpty(localPreImageUrl) && !TextUtils.isEmpty(remotePreImageUrl))
					|| canDownFileAgain(localPreImageUrl, msgTime)) {
				if (canDownloadFile(smallVideoChatMsg.getId(), 5)) {
					// 文件本地存储的文件夹;
					String localPath = getDownFileFoldDir("img");
					String saveFilePath = FileDownloader.getFilePath(localPath, remotePreImageUrl, 2);
					updateFileDownloadMap(smallVideoChatMsg.getId(), true);
					FileDownloader.downloadMessageFileWithDynamicUrlSync(remotePreImageUrl, saveFilePath, false, false,
							new FileDownloader.FileDownloadListener() {
								@Override
								public void onFailed() {
									// A failed download only refreshes the row and does not save
									// the message. On success, the local preview path is stored
									// and saved.
									callUpdateFileDownloadMap(ChatMsgAdapter.this, smallVideoChatMsg.getId(), false);
									notifyDataSetChanged(getPositionByChatMsg(smallVideoChatMsg));
								}

								@Override
								public void onSuccess(String filePath) {
									setFileDownloadOver(smallVideoChatMsg.getId());
									body.setLocalPreviewImageUrl(filePath);
									notifyDataSetChanged(getPositionByChatMsg(smallVideoChatMsg));
									saveOrUpdateChatMsg(smallVideoChatMsg);
								}

							});
				}
			}
			updateDownloadingViewState(smallVideoChatMsg, holder, remotePreImageUrl);
			setViewVisible(holder.durationTextView, View.VISIBLE);
			// The duration is multiplied by 1000 for timeParse; a duration of 75 is passed as
			// 75000.
			setViewText(holder.durationTextView, DateUtil.timeParse(body.getDuration() * 1000));
			String videoPath = body.getContent();
			String localVideoPath = body.getReplacedFilePath();
			// The cast requires the factory to return a MovMsgDownload for this body type; any
			// other implementation throws ClassCastException here. Both setup calls run only while
			// the video itself is not local; otherwise dealSendStatus shows the send state.
			if ((TextUtils.isEmpty(localVideoPath) && !TextUtils.isEmpty(videoPath))
					|| canDownFileAgain(localVideoPath, msgTime)) {
				MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg)
						.initDownLoadStatusView(mCon, smallVideoChatMsg, holder, this);
				((MovMsgDownload) MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg))
						.initPreSmallVideoStatus(mCon, smallVideoChatMsg, holder, this);
			} else {
				MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg).dealSendStatus(
						mCon, smallVideoChatMsg, holder, this);
			}
			// The progress listener is attached in both branches, so progress updates reach the
			// holder whether or not the video is local.
			MsgDownLoadProgressFactory.getMsgDownloadProgress(body.getType(), smallVideoChatMsg).initProgressListener(
					mCon, smallVideoChatMsg, holder, this);
		}
	}

	/**
	 * These static accessors expose private fields to code outside this class.
	 */
	static boolean accessIsUserDeleted(ChatMsgAdapter adapter) {
		return adapter.mIsUserDeleted;
	}

	static OnChatMenuLongClickListener accessOnChatMenuLongClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnChatMenuLongClickListener;
	}

	static OnDoubleTextClickListener accessOnDoubleTextClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnDoubleTextClickListener;
	}

	static OnHeadClickListener accessOnHeadClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnHeadClickListener;
	}

	static OnHeadLongClickListener accessOnHeadLongClickListener(ChatMsgAdapter adapter) {
		return adapter.mOnHeadLongClickListener;
	}

	private boolean hasCommonView(int type) {
		return !CommonUtil.containInIntArray(NOT_SUPPORT_COMMON_LAYOUT, type);
	}

	/**
	 * The lock only serializes reading the clock. Two calls in the same millisecond still return
	 * the same value.
	 */
	private synchronized static long getDownLoadFileTime() {
		return System.currentTimeMillis();
	}

	/**
	 * 获取文件的本地存储地址
	 * 
	 * @param subType
	 *            消息类型
	 */
	private String getDownFileFoldDir(String subType) {
		// Unknown subtypes return "", so the caller builds the save path from an empty folder.
		String localDir = "";
		// "img" and "mix" share the per-room image folder, while audio and long text use folders
		// that are not per room.
		if ("img".equals(subType) || "mix".equals(subType)) {
			localDir = FileUtils.getFolderChatImageWithChatRoom(remoteCode);
		} else if ("audio".equals(subType)) {
			localDir = FileUtils.getFolderChatAudio();
		} else if ("file".equals(subType)) {
			localDir = FileUtils.getFolderChatFileWithChatRoom(remoteCode);
		} else if ("longtxt".equals(subType)) {
			localDir = FileUtils.getFolderLongText();
		}
		return localDir;
	}

	private Map<String, Boolean> getFileDownErrorMap() {
		if (mFileDownError == null) {
			mFileDownError = new HashMap<>();
		}
		return mFileDownError;
	}

	/**
	 * 生成图片下载后保存的文件名：原文件名 + 时间戳 + 扩展名
	 */
	public static String getImageDownLoadFileName(String source, String fileName, String format) {
		String defaultExtension;
		if (StringUtils.isEmpty(format)) {
			defaultExtension = "png";
		} else {
			defaultExtension = format.toLowerCase();
		}
		String downLoadFileName;
		if (StringUtils.isEmpty(fileName)) {
			downLoadFileName = getDownLoadFileTime() + "." + defaultExtension;
		} else {
			String extensionName = FileUtils.getExtensionName(fileName);
			String extension = !TextUtils.isEmpty(extensionName) ? extensionName : defaultExtension;
			downLoadFileName = FileUtils.getFileNameNoEx(fileName) + getDownLoadFileTime() + "." + extension;
		}
		return downLoadFileName;
	}

	private int getMessageCount() {
		return mChatList == null ? 0 : mChatList.size();
	}

	/**
	 * The multiplication is done before the division to keep precision in long arithmetic: 512 of
	 * 2048 with max 100 gives 25. contentLen must be non-zero, or the division throws
	 * ArithmeticException.
	 */
	private int getProgress(long currentSize, long contentLen, int maxProgress) {
		return (int) (currentSize * maxProgress / contentLen);
	}

	private String getReadNum(ChatMsg chatMsg) {
		if (chatMsg == null) {// 无需打印日志
			return "";
		}
		ChatMsg.Body body = chatMsg.getBody();
		if (body == null) {
			return "";
		}
		List<ChatMsg.Body.MarkRead> readNumList = body.getMarkReadList();
		if (ListUtil.isListAvailable(readNumList)) {
			int all = readNumList.size();
			int isRead = 0;
			for (ChatMsg.Body.MarkRead item : readNumList) {
				if (item.isRead()) {
					isRead++;
				}
			}
			// For example, 3 of 5 entries marked read gives "3/5". A null message, a null body or
			// an empty list gives "".
			return isRead + "/" + all;
		} else {
			return "";
		}
	}

	/**
	 * 初始化各类消息共有的View
	 */
	private void initCommonView(View convertView, ViewHolder holder, int type, ChatMsg chatMsg) {
		// Returning here also skips the arrow lookup below, so arrowMsgTypeImageView is not set
		// for this type.
		if (type == 54){// 该类型直接跳过其他共同的Item.
			return;
		}

		if (hasCommonView(type)) {
			// ChatMsg(中间日期， 头像、时间、)
			holder.item = (ChatItemLayout) convertView.findViewById(R.id.layout_chat_item_all);
			holder.item.setBackgroundResource(R.drawable.shape_rectangle_transparent);
			holder.dateTextView = (TextView) convertView.findViewById(R.id.tv_date);
			setMsgDateTextSize(holder.dateTextView);
			ChatMsg.isComingMessage(mSelfCode, chatMsg);
			holder.headAvatarImageView = (AvatarImageView) convertView.findViewById(R.id.iv_head);
			holder.usernameTextView = (TextView) convertView.findViewById(R.id.tv_name);
			setMsgUserNameTextSize(holder.usernameTextView);
			setViewVisible(holder.headAvatarImageView, View.VISIBLE);
			// 正文（文本/报告）
			holder.bubbleView = convertView.findViewById(R.id.layout_bubble);
			holder.sendStateImageView = (ImageView) convertView.findViewById(R.id.iv_send_state);
			holder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
			setEveryMsgTimeTextSize(holder.timeTextView);

			holder.tvIllegalNotice = (TextView) convertView.findViewById(R.id.id_tv_chat_show_illegal_notice);
			holder.tvIllegalAttachNotice = (TextView) convertView.findViewById(R.id.id_tv_attach_illegal);
			holder.ivIllegalAttachNotice = (ImageView) convertView.findViewById(R.id.id_iv_attach_illegal);
			holder.llIllegalAttachNotice = (LinearLayout) convertView.findViewById(R.id.id_ll_attach_illegal);
			holder.progress = convertView.findViewById(R.id.progress);
		} else {
			PalLog.e("ChatMsgAdapter", "initCommonView:hasCommonView is false! type=" + type);
		}
		// The arrow is looked up even when the common views were skipped. It is optional in
		// layouts and hidden by default.
		View arrowImageView = convertView.findViewById(R.id.iv_arrow_msg_type);
		if (arrowImageView != null) {
			holder.arrowMsgTypeImageView = (ImageView) arrowImageView;
			holder.arrowMsgTypeImageView.setVisibility(View.GONE);
		}
	}

	private void initContactView(View convertView, ViewHolder holder, int type) {
		holder.contactAvatarImageView = (AvatarImageView) convertView.findViewById(R.id.iv_contact_head);
		holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
		setMsgContentTextSize(holder.contentTextView);
	}

	private void initFileView(View convertView, ViewHolder holder, int type) {
		holder.fileNameTextView = (TextView) convertView.findViewById(R.id.tv_file_name);
		setMsgContentTextSize(holder.fileNameTextView);
		holder.fileSizeTextView = (TextView) convertView.findViewById(R.id.tv_file_size);
		setMsgDateTextSize(holder.fileNameTextView);
		holder.fileImageView = (ImageView) convertView.findViewById(R.id.iv_content);
		holder.progressPieView = (ProgressPieView) convertView.findViewById(R.id.pv_load);
	}

	private void initHistoryMsgView(View convertView, ViewHolder holder, int type) {
		holder.titleTextView = (EmojiconTextView) convertView.findViewById(R.id.tv_title);
		holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
		setMsgContentTextSize(holder.titleTextView);
		setMsg12dpTextSize(holder.contentTextView);
	}

	private void initImageView(View convertView, ViewHolder holder, int type) {
		holder.chatImageView = (GifImageView) convertView.findViewById(R.id.iv_chat_image);
		holder.progressPieView = (ProgressPieView) convertView.findViewById(R.id.pv_load);
		holder.tvLongImageTag = (TextView) convertView.findViewById(R.id.tv_long_img_tag);
	}

	private void initMeetingInvitationView(View convertView, JsonContent jsonContent) {
		View clInvitation = convertView.findViewById(R.id.cl_container);
		TextView tvInvitationTitle = convertView.findViewById(R.id.tv_title);
		TextView tvInvitationContent = convertView.findViewById(R.id.tv_content);
		TextView tvGoDetail = convertView.findViewById(R.id.tv_go_detail);
		ImageView ivInvitationImage = convertView.findViewById(R.id.iv_pic);
		TextView tvBtn = convertView.findViewById(R.id.tv_btn);

		// Only type 2 hides an empty title, content or link. For other types an empty field stays
		// visible with its layout text.
		final int type = jsonContent.getType();
		final ContentData data = jsonContent.getData();
		// With no data, nothing is bound and no click listener is set.
		if (data == null) return;

		String title = data.getTitle();
		if (!TextUtils.isEmpty(title)) {
			tvInvitationTitle.setText(title);
		} else {
			//类型为2时，title隐藏掉
			if (type == 2) {
				tvInvitationTitle.setVisibility(View.GONE);
			}
		}
		String content = data.getContent();
		if (!TextUtils.isEmpty(content)) {
			tvInvitationContent.setText(content);
		} else {
			//类型为2时，content隐藏掉
			if (type == 2) {
				tvInvitationContent.setVisibility(View.GONE);
			}
		}
		String clickText = data.getClickText();
		if (!TextUtils.isEmpty(clickText)) {
			tvGoDetail.setText(clickText);
		} else {
			//类型为2时，查看详情隐藏掉
			if (type == 2) {
				tvGoDetail.setVisibility(View.GONE);
			}
		}
		String imgUrl = data.getImgUrl();
		// The image is shown only with a URL and positive width and height.
		if (TextUtils.isEmpty(imgUrl) || data.getWidth() <= 0 || data.getHeight() <= 0) {
			ivInvitationImage.setVisibility(View.GONE);
		} else {
			ivInvitationImage.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams layoutParams = ivInvitationImage.getLayoutParams();
			layoutParams.width = AppHelper.dpToPx(convertView.getContext(), 238.0F);
			// This keeps the image's aspect ratio at a fixed 238dp width. If 238dp is 714px and
			// the data is 400 wide by 300 high, the height is 714 * 300 / 400 = 535 after
			// truncation. The guard above makes sure the width is never zero here.
			layoutParams.height = (int) (layoutParams.width * data.getHeight() / data.getWidth());
			ivInvitationImage.setLayoutParams(layoutParams);
			ImageLoader2.with(ivInvitationImage).load(imgUrl).apply(ImageOptions.defaultOptions()).into(ivInvitationImage);
		}
		if (data.getTodoJsonBody() != null && !TextUtils.isEmpty(data.getTodoJsonBody().getSourceKey())) {
			tvBtn.setVisibility(View.VISIBLE);
			MessageRequest.queryMeetingMessageTodoStatus(data.getTodoJsonBody().getSourceKey(), new BusinessCallback<BaseEntity<MeetingMessageTodoStatusBean>>(MyAppApplication.getContext(), false, true) {
				@Override
				public void onFail() {
					ChatMsgAdapter.callInitMeetingTodo(ChatMsgAdapter.this, tvBtn, data.getTodoJsonBody());
				}

				@Override
				public void onSuccess(BaseEntity<MeetingMessageTodoStatusBean> entity) {
					if (entity.getPayload() != null) {
						if (entity.getPayload().getExist()) {
							tvBtn.setEnabled(false);
							tvBtn.setText("已添加到待办");
						} else {
							ChatMsgAdapter.callInitMeetingTodo(ChatMsgAdapter.this, tvBtn, data.getTodoJsonBody());
						}
					}
				}
			});
		} else {
			tvBtn.setVisibility(View.GONE);
		}
		clInvitation.setOnClickListener(view1 -> onMeetingInvitationClick(data, type, convertView, view1));
	}
}

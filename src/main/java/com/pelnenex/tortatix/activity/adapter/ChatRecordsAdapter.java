/*
 * Shows a list of chat messages as read-only record rows in a RecyclerView. getChatMsgType maps
 * each message body's type string to a view type, and each view type has its own layout and holder
 * subclass. Each holder's bindHolder first lets BaseViewHolder fill the sender avatar, name and
 * time, then fills its own views. When a file the row needs is not on disk, bindHolder starts
 * downloadImage, downloadLongTxt or downloadAudio; these write to a temp_-prefixed file, rename it
 * when decryption succeeds, and store the final path back on the message body or mix part. The
 * click listener installed in onBindViewHolder routes by view type to a viewer page or to an
 * optional ClickListener, and mTierIndex limits how deep nested history records can be opened.
 */
package com.pelnenex.tortatix.activity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.carbs.android.avatarimageview.library.AvatarImageView;

import com.velvalia.activity.VelvaLiaDetailActivity;
import com.velvalia.model.VelvaLiaItemPojo;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.ArchiveDetailActivity;
import com.pelnenex.tortatix.activity.ShowTextActivity;
import com.pelnenex.tortatix.activity.adapter.chat.NoteChatMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TextMsgBinder;
import com.pelnenex.tortatix.activity.adapter.chat.TodoChatMsgBinder;
import com.pelnenex.tortatix.activity.archive.note.CreateNoteActivity;
import com.pelnenex.tortatix.activity.chat.ChatRecordsActivity;
import com.pelnenex.tortatix.activity.chatroom.viewholder.base.TypeAbstractViewHolder;
import com.pelnenex.tortatix.activity.cloud.ShowChatRoomFileActivity;
import com.pelnenex.tortatix.activity.gallery.GalleryActionManage;
import com.pelnenex.tortatix.activity.profile.ProfileActivity;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.filedownloader.DownLoadStatus;
import com.pelnenex.tortatix.filedownloader.DownloaderListener;
import com.pelnenex.tortatix.filedownloader.DownloaderListenerWithTag;
import com.pelnenex.tortatix.filedownloader.FileDownloaderManager;
import com.pelnenex.tortatix.filedownloader.ProgressData;
import com.pelnenex.tortatix.font.textsize.TextSizeManager;
import com.pelnenex.tortatix.loader.AvatarLoader;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.manager.QRCodeDealManager;
import com.pelnenex.tortatix.model.msg.AppData;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.DateUtil;
import com.pelnenex.tortatix.utils.FileImgUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ImageLoaderUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.MD5Util;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PreviewUtil;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import bolts.Continuation;
import bolts.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 聊天记录列表
 *
 */
public class ChatRecordsAdapter extends RecyclerView.Adapter<ChatRecordsAdapter.BaseViewHolder> {

    private static final String TAG = "ChatRecordsAdapter";

    /**
     * Optional click handler set through setClickListener. When present, it receives audio,
     * non-rich mix and history clicks in place of opening ArchiveDetailActivity or
     * ChatRecordsActivity. Rich clicks and every other row type ignore it.
     */
    private ClickListener mClickListener;

    private Context mContext;

    /**
     * Adapter-owned list of message references, filled by the constructor and setData with addAll.
     * Later changes to the caller's list are not seen here, and notifyChatMsgChanged finds rows in
     * this list by object identity.
     */
    private List<ChatMsg> mChatRecordsList;

    /**
     * Chat room code. getFilePath uses it to pick the per-room image, video and file folders, and
     * the click handler forwards it to the pages it opens.
     */
    private String mRemoteCode;

    // 是否是只源流转的私聊消息
    private boolean mIsMessageOnlyInInternal;

    /** 历史记录层级 */
    private int mTierIndex;
    /**
     * Depth limit for nested history records. A page whose mTierIndex is 3 or more shows a
     * not-shown notice in its history rows and ignores clicks on them. Below the limit, a click
     * opens the next page with mTierIndex + 1; for example, a page at tier 2 opens tier 3, where
     * nested history rows are blocked.
     */
    private static final int MAX_TIER_INDEX = 3;

    /**
     * Download listeners keyed by message id. downloadImage submits nothing when an id already has
     * a listener here, so rebinding a row while its picture downloads does not start a second
     * download. downloadLongTxt and downloadAudio reuse an existing listener but still append a
     * new task with it.
     */
    private Map<String, DownloaderListener> mDownloaderListenerWithTagMap;


    /**
     * Shorthand for a body that is neither a video preview nor a mix part; it delegates with
     * isPreviewImage false and no mix.
     */
    public static String getFilePath(ChatMsg.Body body, String chatRoomCode) {
        return getFilePath(body, chatRoomCode, false);
    }

    /**
     * Same as the four-argument form with no mix part. isPreviewImage only changes the result for
     * mov bodies.
     */
    public static String getFilePath(ChatMsg.Body body, String chatRoomCode, boolean isPreviewImage) {
        return getFilePath(body, chatRoomCode, isPreviewImage, null);
    }

    /**
     * 这个方法得到的路径，用于存储下载的文件
     *
     * @param isPreviewImage 是否是预览图
     */
    public static String getFilePath(ChatMsg.Body body, String chatRoomCode, boolean isPreviewImage, ChatMsg.Body.Mix mix) {
        // Returns null when the body, or the value a file name is built from, is missing. Returns
        // an empty string for txt without the longtxt subtype, for mix with no mix part, and for
        // any type not handled below, so callers test the result with TextUtils.isEmpty rather
        // than for null.
        if (body == null) {
            return null;
        }
        String filePath = "";
        String type = body.getType();
        // Long text goes in the long-text folder, named by the 32-character MD5 of details.
        // TxtChatRecordsHolder passes the same details value to downloadLongTxt as the download
        // source.
        if ("txt".equals(type)) {
            if ("longtxt".equals(body.getSubtype())) {
                String details = body.getDetails();
                if (TextUtils.isEmpty(details)) {
                    return null;
                }
                String detailsMd5 = MD5Util.get32MD5(details);
                filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderLongText(), detailsMd5, 4);
            }
        } else if ("img".equals(type)) { // 是图片
            // Images are named by getImageDownLoadFileName from the content URL and the body's
            // ftype and placed in the per-room image folder. For example, ftype "JPG" gives
            // md5(content) + "_.jpg".
            String content = body.getContent();
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            String fileName = getImageDownLoadFileName(content, "", body.getFtype());
            filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatImageWithChatRoom(chatRoomCode), fileName, 2);
        } else if ("audio".equals(type)) {
            // The audio folder takes no room code, so every room uses one folder, and the file
            // name is just the MD5 of the content URL.
            String content = body.getContent();
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            String contentMd5 = MD5Util.get32MD5(content);
            filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatAudio(), contentMd5, 5);
        } else if ("mov".equals(type)) { // 是视频
            // Video rows have two files. The preview picture is named by the MD5 of the preview
            // URL plus .jpg and kept with the room's images. The video itself is named by the MD5
            // of content plus the base name of fname and kept in the per-room video folder.
            if (isPreviewImage) {
                String previewImageUrl = body.getPreviewimageurl();
                if (TextUtils.isEmpty(previewImageUrl)) {
                    return null;
                }
                String previewMd5 = MD5Util.get32MD5(previewImageUrl) + ".jpg";
                filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatImageWithChatRoom(chatRoomCode), previewMd5, 2);
            } else {
                String content = body.getContent();
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                // getBaseName keeps only the last path segment of fname, so "dir/b.mp4"
                // contributes "b.mp4". A null fname is concatenated as the text "null", as Java
                // string concatenation does.
                String contentMd5 = MD5Util.get32MD5(content) + getBaseName(body.getFname());
                filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatVideoWithChatRoom(chatRoomCode), contentMd5, 3);
            }
        } else if ("file".equals(type)) { // 是文件
            String content = body.getContent();
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            // Files follow the video naming rule: MD5 of content plus the base name of fname, here
            // in the per-room file folder.
            String md5Content = MD5Util.get32MD5(content) + getBaseName(body.getFname());
            filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatFileWithChatRoom(chatRoomCode), md5Content, 1);
        } else if ("mix".equals(type)) {
            // A mix body has several parts, so the caller passes the image part to be named. Its
            // type argument is fixed as jpg, whatever the image actually is.
            if (mix != null) {
                String content = mix.getContent();
                if (TextUtils.isEmpty(content)) {
                    return null;
                }
                String fileName = getImageDownLoadFileName(content, "", "jpg");
                filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatImageWithChatRoom(chatRoomCode), fileName, 2);
            }
        } else if ("note".equals(type)) {
            // Only the first image URL of a note is cached locally. NoteChatRecordsHolder
            // downloads and shows that one image, named with a jpg type.
            List<String> urlList = NoteChatMsgBinder.INSTANCE.getImgUrls(body.getAppData());
            if (!ListUtil.isListAvailable(urlList)) {
                return null;
            }
            String fileName = getImageDownLoadFileName(urlList.get(0), "", "jpg");
            filePath = FileDownloader.getFilePathForHistoryMsg(FileUtils.getFolderChatImageWithChatRoom(chatRoomCode), fileName, 2);
        }

        return filePath;
    }

    /**
     * Returns MD5(url) + "_" + suffix. With an empty fileName the suffix is "." plus the
     * lowercased fileType, or png when fileType is empty; for example, ("u", "", "GIF") gives
     * md5("u") + "_.gif". With a fileName, the suffix is that name without its extension, then a
     * dot, then its own extension, falling back to fileType when it has none.
     */
    public static String getImageDownLoadFileName(String url, String fileName, String fileType) {
        String extension;
        if (StringUtils.isEmpty(fileType)) {
            extension = "png";
        } else {
            extension = fileType.toLowerCase();
        }
        String suffix;
        if (StringUtils.isEmpty(fileName)) {
            suffix = "." + extension;
        } else {
            String extensionName = FileUtils.getExtensionName(fileName);
            String realExtension = !TextUtils.isEmpty(extensionName) ? extensionName : extension;
            suffix = FileUtils.getFileNameNoEx(fileName) + "." + realExtension;
        }
        // getBaseName drops any directory part carried in fileName, so only the last path segment
        // ends up after the underscore.
        return MD5Util.get32MD5(url) + "_" + getBaseName(suffix);
    }

    /**
     * 只保留文件名部分，去掉其中的目录
     */
    private static String getBaseName(String name) {
        // Null passes through unchanged. Otherwise File.getName returns the text after the last
        // separator, so "a/b/c.png" gives "c.png".
        if (name == null) {
            return null;
        }
        return new File(name).getName();
    }

    /**
     * chatMsgs may be null or empty, which gives an empty adapter. tierIndex is the nesting depth
     * of this records page and is compared against MAX_TIER_INDEX on bind and on click.
     */
    public ChatRecordsAdapter(Context context, List<ChatMsg> chatMsgs, String remoteCode, boolean isMessageOnlyInInternal,
                              int tierIndex) {
        mContext = context;
        // The adapter always builds its own list, so a later clear in setData never empties the
        // list the caller passed in.
        mChatRecordsList = new ArrayList<>();
        if (ListUtil.isListAvailable(chatMsgs)) {
            mChatRecordsList.addAll(chatMsgs);
        }
        mRemoteCode = remoteCode;
        mIsMessageOnlyInInternal = isMessageOnlyInInternal;
        mTierIndex = tierIndex;
        // Starts empty; downloadImage, downloadLongTxt and downloadAudio fill it per message id.
        mDownloaderListenerWithTagMap = new HashMap<>();
    }

    /**
     * Maps each view type from getChatMsgType to its layout and holder. NOT_SUPPORT_MSG and any
     * unknown value fall through to the text layout, where TxtChatRecordsHolder shows the
     * not-supported notice.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TXT_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_txt, viewGroup, false);
            return new TxtChatRecordsHolder(view);
        } else if (viewType == IMAGE_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_image, viewGroup, false);
            return new ImageChatRecordsHolder(view);
        } else if (viewType == MOV_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_mov, viewGroup, false);
            return new MovChatRecordsHolder(view);
        } else if (viewType == AUDIO_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_audio, viewGroup, false);
            return new AudioChatRecordsHolder(view);
        } else if (viewType == FILE_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_file, viewGroup, false);
            return new FileChatRecordsHolder(view);
        } else if (viewType == MIX_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_mix, viewGroup, false);
            return new MixChatRecordsHolder(view);
        } else if (viewType == CONTACT_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_contact, viewGroup, false);
            return new ContactChatRecordsHolder(view);
        } else if (viewType == HISTORY_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_history, viewGroup, false);
            return new HistoryChatRecordsHolder(view);
        } else if (viewType == TODO_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_todo, viewGroup, false);
            return new TodoChatRecordsHolder(view);
        } else if (viewType == NOTE_MSG) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_note, viewGroup, false);
            return new NoteChatRecordsHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_chat_record_txt, viewGroup, false);
            return new TxtChatRecordsHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, int position) {
        final ChatMsg chatMsg = mChatRecordsList.get(position);
        // The full list and position are passed so BaseViewHolder can compare this row's sender
        // with the previous message's sender.
        viewHolder.bindHolder(chatMsg, mChatRecordsList, position);

        // A new listener is installed on every bind, so it always captures the message currently
        // bound to this holder.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatMsg == null) {
                    PalLog.d(TAG, "itemViewOnClick chatMsg->error");
                    return;
                }

                ChatMsg.Body body = chatMsg.getBody();
                if (body == null) {
                    PalLog.d(TAG, "itemViewOnClick body->error");
                    return;
                }

                // The position is read again at click time because the row may have moved since it
                // was bound. NO_POSITION means the holder has no current place in the adapter, so
                // the click is dropped.
                int adapterPosition = viewHolder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                int itemViewType = getItemViewType(adapterPosition);
                if (itemViewType == TXT_MSG) {
                    String messageSubtype = body.getSubtype();
                    // Flag read from app data and passed on to ShowTextActivity for both long and
                    // short text.
                    boolean isClickUrlWithToH5 = TextMsgBinder.INSTANCE.getIsHideUrl(body.getAppData());

                    // For long text, the click first checks that a cache path can be computed. The
                    // page then receives body.getReplacedFilePath, so it gets whatever local path
                    // the body holds at this moment.
                    if ("longtxt".equals(messageSubtype)) {
                        String filePath = getFilePath(body, mRemoteCode);
                        if (TextUtils.isEmpty(filePath)) {
                            CommonToast.showToast(R.string.file_load_error);
                            return;
                        }
                        ShowTextActivity.gotoThisPage(mContext, body.getContent(),
                                body.getReplacedFilePath(), mIsMessageOnlyInInternal, chatMsg.getScode(), isClickUrlWithToH5,
                                ShowTextActivity.LongTxtParams.createParamsFromChatMsg(chatMsg));
                    } else {
                        // Plain text opens the same page with the content already in hand; no file
                        // is involved.
                        ShowTextActivity.gotoThisPage(mContext, body.getContent(), 0f,
                                mIsMessageOnlyInInternal, isClickUrlWithToH5, ShowTextActivity.LongTxtParams.createParamsFromChatMsg(chatMsg));
                    }
                } else if (AUDIO_MSG == itemViewType || MIX_MSG == itemViewType) {
                    // 富消息的点击
                    if ("rich".equals(body.getType())) {
                        // Rich messages carry a payload in details. That payload is handed to
                        // QRCodeDealManager and no viewer page is opened.
                        QRCodeDealManager.get().dealResult(body.getDetails(), mContext, false, null);
                        return;
                    }

                    if (AUDIO_MSG == itemViewType) {
                        // An audio click needs a computable cache path, even though the path is
                        // not passed on. A missing content URL therefore shows a load-error toast
                        // and stops the click.
                        String filePath = getFilePath(body, mRemoteCode);
                        if (TextUtils.isEmpty(filePath)) {
                            CommonToast.showToast(R.string.file_load_error);
                            return;
                        }
                    }

                    // With no listener set, the archive detail page opens for this message with
                    // the room code.
                    if (mClickListener == null) {
                        ArchiveDetailActivity.gotThisPage(mContext, chatMsg, PreviewUtil.getArchiveForHistory(mIsMessageOnlyInInternal),
                                mRemoteCode, 2);
                    } else {
                        mClickListener.onChatMsgClick(chatMsg);
                    }
                } else if (IMAGE_MSG == itemViewType || MOV_MSG == itemViewType || FILE_MSG == itemViewType) {
                    // Images, videos and files share one viewer. The local path is attached only
                    // when the file already exists on disk; otherwise the viewer gets just the
                    // file name, the message and the room code.
                    String filePath = getFilePath(body, mRemoteCode);
                    if (TextUtils.isEmpty(filePath)) {
                        CommonToast.showToast(R.string.file_load_error);
                        return;
                    }
                    String fileName = body.getFname();
                    CloudDrivePojo cloudDrivePojo = new CloudDrivePojo();
                    cloudDrivePojo.setFile_name(fileName);
                    if (FileUtils.isFileExists(filePath)) {
                        cloudDrivePojo.setLocal_decrypt_uri(filePath);
                    }
                    ShowChatRoomFileActivity.gotoThisPage(mContext, cloudDrivePojo, false,
                            GalleryActionManage.getCommonChatActionForFile(mIsMessageOnlyInInternal), chatMsg, mRemoteCode);
                } else if (CONTACT_MSG == itemViewType) {
                    // 点击联系人名片
                    Map<String, String> appData = body.getAppData();
                    // A contact card with no app data, or with no code in it, opens nothing.
                    if (appData == null || appData.size() == 0) {
                        return;
                    }
                    final String code = AppData.getCode(appData);
                    if (TextUtils.isEmpty(code)) {
                        PalLog.e(TAG, "clickContact code is null->error");
                        return;
                    }
                    ProfileActivity.gotoThisPage(mContext, code, null);
                } else if (itemViewType == HISTORY_MSG) {
                    Map<String, String> appData = body.getAppData();
                    if (appData == null || appData.size() == 0) {
                        PalLog.d(TAG, "HistoryMsg click:history msg appData is empty>error!");
                        return;
                    }

                    // This is the same depth check HistoryChatRecordsHolder makes, so a row that
                    // shows the not-shown notice is also not clickable.
                    if (mTierIndex >= MAX_TIER_INDEX) { // 层级超过最大值，则不能点击
                        return;
                    }

                    if (mClickListener == null) {
                        // Opens the nested records one tier deeper; for example, a click on a page
                        // at tier 1 opens a page at tier 2.
                        ChatRecordsActivity.goThisPage(mContext, chatMsg, mRemoteCode,
                                mIsMessageOnlyInInternal, mTierIndex + 1);
                    } else {
                        mClickListener.onChatMsgClick(chatMsg);
                    }
                } else if (TODO_MSG == itemViewType) {
                    String todoId = TodoChatMsgBinder.Companion.getChatTodoId(chatMsg.getBody().getAppData());
                    VelvaLiaDetailActivity.Companion.startActivity(mContext, todoId);
                } else if (NOTE_MSG == itemViewType) {
                    CreateNoteActivity.Companion.gotoThisPage(mContext, NoteChatMsgBinder.INSTANCE.getNoteId(chatMsg.getBody().getAppData()), 2, null);
                } else {
                    // Reached for NOT_SUPPORT_MSG rows, which use the text layout but match no
                    // branch.
                    PalLog.e(TAG, "click records unknow chat type=" + itemViewType);
                }
            }
        });
    }

    /**
     * Each role maps to a dimension resource, and initTextSize applies it through TextSizeManager.
     * The date size is also used for sender names in BaseViewHolder.
     */
    private void setMsgDateTextSize(TextView textView) {
        //时间
        initTextSize(textView, R.dimen.font_smaller);
    }

    private void setMsgContentTextSize(TextView textView) {
        //消息内容
        initTextSize(textView, R.dimen.font_small);
    }

    /**
     * Smallest size, used for the preview content of nested history rows.
     */
    private void setMsg12dpTextSize(TextView textView) {
        initTextSize(textView, R.dimen.font_smallest);
    }

    private void setNameTextSize(TextView textView) {
        //名称
        initTextSize(textView, R.dimen.font_medium);
    }


    @Override
    public int getItemCount() {
        return mChatRecordsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is given a text row; the text holders return early after the shared header
        // bind.
        ChatMsg chatMsg = mChatRecordsList.get(position);
        if (chatMsg == null) {
            PalLog.d(TAG, "getItemViewType chatMsg->error");
            return TXT_MSG;
        }
        return getChatMsgType(chatMsg);
    }

    /**
     * Maps body.getType() to a view type, with rich sharing the mix row. A null message, a null
     * body, or a missing or unknown type gives NOT_SUPPORT_MSG.
     */
    public int getChatMsgType(ChatMsg chatMsg) {
        if (chatMsg == null) {
            PalLog.d(TAG, "getChatMsgType chatMsg ->error");
            return NOT_SUPPORT_MSG;
        }

        ChatMsg.Body body = chatMsg.getBody();
        if (body == null) {
            PalLog.d(TAG, "getChatMsgType body ->error");
            return NOT_SUPPORT_MSG;
        }

        int msgType = NOT_SUPPORT_MSG;
        String type = body.getType();
        if ("txt".equals(type)) {
            msgType = TXT_MSG;
        } else if ("img".equals(type)) {
            msgType = IMAGE_MSG;
        } else if ("audio".equals(type)) {
            msgType = AUDIO_MSG;
        } else if ("file".equals(type)) {
            msgType = FILE_MSG;
        } else if ("mov".equals(type)) {
            msgType = MOV_MSG;
        } else if ("mix".equals(type) || "rich".equals(type)) {
            msgType = MIX_MSG;
        } else if ("contact".equals(type)) {
            msgType = CONTACT_MSG;
        } else if ("history".equals(type)) {
            msgType = HISTORY_MSG;
        } else if ("todo".equals(type)) {
            msgType = TODO_MSG;
        } else if ("note".equals(type)) {
            msgType = NOTE_MSG;
        }
        return msgType;
    }

    /**
     * A null or empty list is ignored, so this cannot be used to clear the rows. No change
     * notification is sent here.
     */
    public void setData(List<ChatMsg> chatMsgList) {
        if (ListUtil.isListAvailable(chatMsgList)) {
            mChatRecordsList.clear();
            mChatRecordsList.addAll(chatMsgList);
        }
    }

    /**
     * Read only inside click handlers, so later clicks use the new value without rebinding the
     * rows.
     */
    public void setIsMessageOnlyInInternal(boolean isMessageOnlyInInternal) {
        mIsMessageOnlyInInternal = isMessageOnlyInInternal;
    }

    /**
     * 消息类型
     */
    public static final int TXT_MSG = 0;
    /**
     * Each message kind has its own id. The id serves both as the RecyclerView view type and in
     * the click routing in onBindViewHolder.
     */
    private static final int AUDIO_MSG = 2;
    private static final int IMAGE_MSG = 1;
    private static final int FILE_MSG = 3;
    private static final int MOV_MSG = 5;
    private static final int MIX_MSG = 4;
    private static final int CONTACT_MSG = 7;
    private static final int HISTORY_MSG = 8;
    private static final int TODO_MSG = 9;
    private static final int NOTE_MSG = 10;
    /**
     * Negative, so it cannot equal any of the kind ids above. Returned by getChatMsgType for null
     * input or an unrecognized type.
     */
    public static final int NOT_SUPPORT_MSG = -1;

    // 给下载的文件加上前缀，以区分文件是否有效，如果下载的文件没有完整，则不能被查询
    public static final String DOWNLOAD_PREFIX = "temp_";

    /**
     * Downloads a picture for an image body, a video preview, a mix image part or a note image
     * into a temp_ file beside localPath, then renames it on DECRYPT_SUCCESS. For example,
     * .../abc_.jpg is fetched as .../temp_abc_.jpg. The final path is stored on the mix part, on
     * the video's local preview field, or on the body's file path, and the row is then refreshed.
     */
    private void downloadImage(final BaseViewHolder viewHolder, final ChatMsg chatMsg, final ChatMsg.Body body, final String details,
                               final String localPath, final ChatMsg.Body.Mix mix) {
        PalLog.e(TAG, "downloadFile:entry! id=" + chatMsg.getId());
        String fileName = FileUtils.getFileName(localPath);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // The downloader writes under the temp name, so existence checks against the real name
        // keep failing until the rename, and binds keep asking for a download instead of showing a
        // partial file.
        final String tempFile = localPath.replace(fileName, DOWNLOAD_PREFIX + fileName);
        // One listener per message id. If a listener is already registered, the call only logs, so
        // a rebind during a download submits nothing new.
        DownloaderListenerWithTag downloaderListenerWithTag = (DownloaderListenerWithTag) mDownloaderListenerWithTagMap.get(chatMsg.getId());
        if (downloaderListenerWithTag == null) {
            downloaderListenerWithTag = new DownloaderListenerWithTag(chatMsg.getId()) {
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                    // Every other status is ignored; only the decrypted end result updates the
                    // message.
                    if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                        if (progressData == null) {
                            PalLog.e(TAG, "downloadFile onProgress progressData null ");
                            return;
                        }
                        String tempFilePath = progressData.getLocalPath();

                        // Removes the temp_ prefix. A null result means the name was empty or the
                        // rename failed, and then the message is left unchanged.
                        final String realFilePath = renameFileOnDownloadEnd(tempFilePath);
                        if (TextUtils.isEmpty(realFilePath)) {
                            PalLog.e(TAG, "downloadImage: id=" + chatMsg.getId() + " realFilePath is null!");
                            return;
                        }
                        if (mix != null) { // 图文混合类型
                            mix.setFilePath(realFilePath);
                            // The row is looked up by message when the callback runs, so a row
                            // that moved, or whose holder was reused since the bind, is
                            // refreshed at the message's current place.
                            notifyChatMsgChanged(chatMsg);
                        } else if ("mov".equals(body.getType())) {
                            // 视频类型
                            body.setLocalPreviewImageUrl(realFilePath);
                            notifyChatMsgChanged(chatMsg);
                        } else { // 图片类型
                            body.setFilePath(realFilePath);
                            if (!StringUtils.isEmpty(realFilePath)) {
                                // Fills in a missing size from the file now on disk; a size that
                                // is already set is kept.
                                if (body.getOriginfilesize() == 0) {
                                    File file = new File(realFilePath);
                                    body.setOriginfilesize(file.length());
                                }
                            }
                            notifyChatMsgChanged(chatMsg);
                        }
                    }
                }
            };
            // Registered before the task is submitted, so a rebind during the download finds the
            // listener and skips resubmitting.
            mDownloaderListenerWithTagMap.put(chatMsg.getId(), downloaderListenerWithTag);
            FileDownloaderManager.getInstance().commitSingleTask(details, tempFile, downloaderListenerWithTag);
        } else {
            PalLog.d(TAG, "downloadImage:same view downloading!id=" + chatMsg.getId());
        }
    }

    /**
     * Fetches the long text from details into a temp_ file and stores the final path on the body.
     * Unlike downloadImage, it does not refresh the row. When a listener for the id already
     * exists, it is reused and a new task is still appended with it.
     */
    private void downloadLongTxt(final BaseViewHolder viewHolder, final ChatMsg chatMsg, final ChatMsg.Body body, final String details,
                                 final String localPath) {
        String fileName = FileUtils.getFileName(localPath);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        final String tempFile = localPath.replace(fileName, DOWNLOAD_PREFIX + fileName);
        DownloaderListenerWithTag downloaderListenerWithTag = (DownloaderListenerWithTag) mDownloaderListenerWithTagMap.get(chatMsg.getId());
        if (downloaderListenerWithTag == null) {
            downloaderListenerWithTag = new DownloaderListenerWithTag(chatMsg.getId()) {
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                    if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                        if (progressData == null) {
                            PalLog.e(TAG, "downloadFile onProgress progressData null ");
                            return;
                        }
                        String tempFilePath = progressData.getLocalPath();
                        final String realFilePath = renameFileOnDownloadEnd(tempFilePath);
                        if (TextUtils.isEmpty(realFilePath)) {
                            PalLog.e(TAG, "downloadLongTxt: id=" + chatMsg.getId() + " realFilePath is null!");
                            return;
                        }
                        // No row refresh follows, because the text row shows content. The stored
                        // path is read on click, when ShowTextActivity is opened.
                        body.setFilePath(realFilePath);
                    }
                }
            };
        }

        mDownloaderListenerWithTagMap.put(chatMsg.getId(), downloaderListenerWithTag);

        FileDownloaderManager.getInstance().appendTask(details, tempFile, downloaderListenerWithTag);
    }

    /**
     * The name always begins with temp_, and replaceFirst treats temp_ as a regex with no special
     * characters, so the leading prefix is removed; for example, temp_abc.jpg becomes abc.jpg.
     * Returns the path with the new name, or null if the name is empty or FileUtils.rename reports
     * failure.
     */
    private String renameFileOnDownloadEnd(String tempFilePath) {
        String fileName = FileUtils.getFileName(tempFilePath);
        if (!TextUtils.isEmpty(fileName)) {
            String realFileName = fileName.replaceFirst(DOWNLOAD_PREFIX, "");
            File file = new File(tempFilePath);
            // 设置文件的真实名称
            if (FileUtils.rename(file, realFileName)) {
                return tempFilePath.replace(fileName, realFileName);
            }
        }
        return null;
    }

    /**
     * Matches with ==, not equals, and refreshes only the first matching row. If setData has since
     * replaced the list with other objects, nothing is refreshed.
     */
    private void notifyChatMsgChanged(ChatMsg chatMsg) {
        for (int i = 0; i < mChatRecordsList.size(); i++) {
            if (mChatRecordsList.get(i) == chatMsg) {
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * Follows the same temp-file and rename steps as downloadLongTxt, with the content URL as the
     * source. The final path goes to body.setFilePath with no row refresh, since the audio row
     * shows only the duration.
     */
    private void downloadAudio(final BaseViewHolder viewHolder, final ChatMsg chatMsg, final ChatMsg.Body body, final String details,
                               final String localPath) {
        String fileName = FileUtils.getFileName(localPath);
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        final String tempFile = localPath.replace(fileName, DOWNLOAD_PREFIX + fileName);
        DownloaderListenerWithTag downloaderListenerWithTag = (DownloaderListenerWithTag) mDownloaderListenerWithTagMap.get(chatMsg.getId());
        if (downloaderListenerWithTag == null) {
            downloaderListenerWithTag = new DownloaderListenerWithTag(chatMsg.getId()) {
                @Override
                public void onProgress(ProgressData progressData, DownLoadStatus downLoadStatus) {
                    if (DownLoadStatus.DECRYPT_SUCCESS == downLoadStatus) {
                        if (progressData == null) {
                            PalLog.e(TAG, "downloadFile onProgress progressData null ");
                            return;
                        }
                        String tempFilePath = progressData.getLocalPath();
                        final String realFilePath = renameFileOnDownloadEnd(tempFilePath);
                        if (TextUtils.isEmpty(realFilePath)) {
                            PalLog.e(TAG, "downloadAudio: id=" + chatMsg.getId() + " realFilePath is null!");
                            return;
                        }
                        body.setFilePath(realFilePath);
                    }
                }
            };
        }

        mDownloaderListenerWithTagMap.put(chatMsg.getId(), downloaderListenerWithTag);

        FileDownloaderManager.getInstance().appendTask(details, tempFile, downloaderListenerWithTag);
    }

    public void setClickListener(ClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    /**
     * Set through setClickListener; receives audio, non-rich mix and history clicks in place of
     * the default pages.
     */
    public interface ClickListener {
        void onChatMsgClick(ChatMsg chatMsg);
    }

    /**
     * Shared header for every row: avatar, sender name and send time, found by fixed ids. The
     * constructor calls methods on all three views directly, so each item layout is expected to
     * contain iv_head, tv_time and tv_name.
     */
    abstract class BaseViewHolder extends TypeAbstractViewHolder<ChatMsg> {

        private TextView mNameTextView;
        private TextView mTimeTextView;
        private AvatarImageView mHeadPortraitImageView;

        BaseViewHolder(View itemView) {
            super(itemView);
            mHeadPortraitImageView = itemView.findViewById(R.id.iv_head);
            mTimeTextView = itemView.findViewById(R.id.tv_time);
            mNameTextView = itemView.findViewById(R.id.tv_name);

            // Name and time both use the date text size and the gray color, set once when the
            // holder is created.
            setMsgDateTextSize(mNameTextView);
            setMsgDateTextSize(mTimeTextView);

            mNameTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
            mTimeTextView.setTextColor(mContext.getResources().getColor(R.color.text_gray));
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            if (chatMsg == null) {
                PalLog.d(TAG, "BaseViewHolder bindHolder chatMsg->error");
                return;
            }

            String sname = chatMsg.getSname();
            long time = chatMsg.getTime();
            String scode = chatMsg.getScode();

            // 头像。
            int lastPosition = position - 1;
            // In a run of messages from one sender, only the first row shows the avatar. Later
            // rows hide it with INVISIBLE, which keeps its space so content stays aligned; for
            // example, senders A, A, B show avatars on rows 0 and 2.
            if (lastPosition >= 0) {
                ChatMsg lastMsg = chatRecordsList.get(lastPosition);
                String lastScode = lastMsg.getScode();
                boolean isSame = TextUtils.equals(lastScode, scode);
                mHeadPortraitImageView.setVisibility(isSame ? View.INVISIBLE : View.VISIBLE);
                if (!isSame) {
                    // The avatar is loaded only when it is visible, so hidden repeats skip the
                    // load.
                    AvatarLoader.loadUserAvatar(mContext, scode, mHeadPortraitImageView, "", sname);
                }
            } else {
                mHeadPortraitImageView.setVisibility(View.VISIBLE);
                AvatarLoader.loadUserAvatar(mContext, scode, mHeadPortraitImageView, "", sname);
            }

            // 用户昵称。
            mNameTextView.setText(sname);

            //时间
            String sendTime = DateUtil.getFormatTime(time, DateUtil.getDeviceLoginFormatter);
            mTimeTextView.setText(sendTime);
        }
    }

    /**
     * Text row, also used for unsupported types and as the fallback layout in onCreateViewHolder.
     */
    class TxtChatRecordsHolder extends BaseViewHolder {
        private TextView mContentTextView;

        TxtChatRecordsHolder(View itemView) {
            super(itemView);
            mContentTextView = itemView.findViewById(R.id.tv_msg);
            setMsgContentTextSize(mContentTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "TxtChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "TxtChatRecordsHolder bindHolder body->error");
                return;
            }
            // This is the holder's own view type, which RecyclerView set from the adapter, so a
            // NOT_SUPPORT_MSG row lands here through the fallback in onCreateViewHolder.
            if (getItemViewType() == NOT_SUPPORT_MSG) {
                mContentTextView.setText(R.string.not_support_msg_type);
                return;
            }
            String content = body.getContent();
            if (!TextUtils.isEmpty(content)) {
                mContentTextView.setText(content);
            } else {
                // Cleared explicitly because holders are reused and would otherwise keep the
                // previous row's text.
                mContentTextView.setText("");
            }

            String messageSubtype = body.getSubtype();
            // For long text, content is shown as the preview, and the full text is fetched only
            // when the body's replaced file path does not exist yet.
            if ("longtxt".equals(messageSubtype)) {
                String filePath = getFilePath(body, mRemoteCode);
                if (!FileUtils.isFileExists(body.getReplacedFilePath())) {
                    // 开始下载文件
                    downloadLongTxt(this, chatMsg, body, body.getDetails(), filePath);
                }
            }
        }
    }

    class ImageChatRecordsHolder extends BaseViewHolder {
        private GifImageView mContentImageView;
        /**
         * Path from the most recent bind. The asynchronous GIF callback compares against it, so a
         * holder rebound to another path ignores a decode result that arrives late.
         */
        private String mBoundFilePath;

        ImageChatRecordsHolder(View itemView) {
            super(itemView);
            mContentImageView = itemView.findViewById(R.id.iv_msg);
        }

        public void bindHolder(final ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "ImageChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            final ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "ImageChatRecordsHolder bindHolder body->error");
                return;
            }

            final String finalFilePath = body.getReplacedFilePath();
            mBoundFilePath = finalFilePath;
            // GIFs are decoded on the bolts background executor and shown on the UI thread; every
            // other image goes straight to ImageLoaderUtils.
            if (ImageLoaderUtils.isGif(finalFilePath)) {
                // 后台解码 GIF，主线程显示
                Task.call(new Callable<GifDrawable>() {
                    @Override
                    public GifDrawable call() throws Exception {
                        GifDrawable gifDrawable = new GifDrawable(finalFilePath);
                        // A loop count of 0 makes the GIF repeat without end.
                        gifDrawable.setLoopCount(0);
                        return gifDrawable;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<GifDrawable, Object>() {
                    @Override
                    public Object then(Task<GifDrawable> task) {
                        // Drops the result if the holder was rebound to a different path while
                        // decoding; a rebind to the same path still accepts it.
                        if (!TextUtils.equals(mBoundFilePath, finalFilePath)) {
                            return null;
                        }
                        // A failed or empty decode falls back to the normal message image loader
                        // with the same placeholder.
                        if (task.isFaulted() || task.getResult() == null) {
                            PalLog.e(TAG, "ImageChatRecordsHolder gif decode failed id=" + chatMsg.getId());
                            ImageLoaderUtils.loadMessageImage(mContext, finalFilePath, mContentImageView, R.drawable.ic_picture_loading, true);
                            return null;
                        }
                        mContentImageView.setImageDrawable(task.getResult());
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }
            else {
                ImageLoaderUtils.loadMessageImage(mContext, finalFilePath, mContentImageView, R.drawable.ic_picture_loading, true);
            }
            // Starts a download into the computed cache path whenever the replaced path is not on
            // disk. downloadImage's per-id listener map keeps repeat binds from resubmitting.
            if (!FileUtils.isFileExists(finalFilePath)) {
                // 开始下载文件
                final String filePath = getFilePath(body, mRemoteCode);
                downloadImage(this, chatMsg, body, body.getContent(), filePath, null);
            }
        }
    }

    class MovChatRecordsHolder extends BaseViewHolder {

        private TextView mDurationTextView;
        private ImageView mPreviewImageView;

        MovChatRecordsHolder(View itemView) {
            super(itemView);
            mPreviewImageView = itemView.findViewById(R.id.iv_mov_preview);
            mDurationTextView = itemView.findViewById(R.id.tv_duration);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "MovChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "MovChatRecordsHolder bindHolder body->error");
                return;
            }

            // The stored duration is multiplied by 1000 before formatting; for example, 75 becomes
            // 75000.
            final String duration = DateUtil.timeParse(body.getDuration() * 1000);
            mDurationTextView.setText(duration);

            //预览图
            final String localPreviewImagePath = body.getLocalPreviewImageUrl();
            ImageLoaderUtils.loadMessageImage(mContext, localPreviewImagePath, mPreviewImageView, R.drawable.ic_picture_loading,
                    true);
            // Only the preview picture is fetched while binding; the video file itself is not
            // downloaded here.
            if (!FileUtils.isFileExists(localPreviewImagePath)) {
                // 开始下载文件
                final String filePath = getFilePath(body, mRemoteCode, true);
                // Passing true to getFilePath selects the preview naming. Because the body type is
                // mov, downloadImage stores the result as the local preview URL and refreshes the
                // row.
                downloadImage(this, chatMsg, body, body.getPreviewimageurl(), filePath, null);
            }
        }
    }

    class AudioChatRecordsHolder extends BaseViewHolder {

        private TextView mDurationTextView;

        AudioChatRecordsHolder(View itemView) {
            super(itemView);
            mDurationTextView = itemView.findViewById(R.id.tv_audio_duration);
            setMsgContentTextSize(mDurationTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "AudioChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "AudioChatRecordsHolder bindHolder body->error");
                return;
            }

            // 语音的时长
            int duration = body.getDuration();
            String durationValue = DateUtil.getMS(duration);
            mDurationTextView.setText(durationValue);

            String filePath = body.getContent();
            // The content URL is the download source. The file is fetched into the shared audio
            // folder when the replaced path is not on disk, and nothing happens when it is.
            if (FileUtils.isFileExists(body.getReplacedFilePath())) { // 文件存在，无需下载

            } else { // 文件不存在，则开始下载文件
                final String localPath = getFilePath(body, mRemoteCode);
                downloadAudio(this, chatMsg, body, filePath, localPath);
            }
        }
    }

    /**
     * File rows show only an icon chosen by FileImgUtil from the name, and the name itself. This
     * holder downloads nothing while binding.
     */
    class FileChatRecordsHolder extends BaseViewHolder {
        private TextView mFileNameTextView;
        private ImageView mFileTypeImageView;

        FileChatRecordsHolder(View itemView) {
            super(itemView);
            mFileTypeImageView = itemView.findViewById(R.id.iv_file_type);
            mFileNameTextView = itemView.findViewById(R.id.tv_file_name);
            setMsgContentTextSize(mFileNameTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "FileChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "FileChatRecordsHolder bindHolder body->error");
                return;
            }

            String fileName = body.getFname();
            mFileTypeImageView.setImageResource(FileImgUtil.getImgByFileName(fileName));

            if (!TextUtils.isEmpty(fileName)) {
                mFileNameTextView.setText(fileName);
            }
        }
    }

    class MixChatRecordsHolder extends BaseViewHolder {
        private EmojiconTextView mMixContentTextView;
        private ImageView mMixContentImageView;

        MixChatRecordsHolder(View itemView) {
            super(itemView);
            mMixContentImageView = itemView.findViewById(R.id.iv_mix);
            mMixContentTextView = itemView.findViewById(R.id.tv_mix);
            setMsgContentTextSize(mMixContentTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "MixChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "MixChatRecordsHolder bindHolder body->error");
                return;
            }

            // Rich messages reuse the mix layout with a title and a remote preview image, loaded
            // from the URL with a default image, and return before the mix parts are read.
            if ("rich".equals(body.getType())) { //显示富消息
                String title = body.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    mMixContentTextView.setText(title);
                }
                ImageLoaderUtils.loadImage(mContext, mMixContentImageView,
                        body.getPreviewimageurl(), 0, 0,
                        R.drawable.icon_rich_preview_default_image, R.drawable.icon_rich_preview_default_image, null);

                return;
            }

            List<ChatMsg.Body.Mix> mixList = body.getMixList();
            if (!ListUtil.isListAvailable(mixList)) {
                PalLog.d(TAG, "MixChatRecordsHolder bindHolder mixList->error");
                return;
            }

            // Shows only the first text part and the first image part. The loop returns once both
            // are set; for example, parts [text, image, text] fill both views by the second part
            // and stop at the third.
            boolean isInitText = false;
            boolean isInitImage = false;
            for (ChatMsg.Body.Mix mix : mixList) {
                if (isInitText && isInitImage) { // 不用循环了
                    return;
                }
                String type = mix.getMixType();
                if ("text".equals(type)) { // 如果是MIX文本类型
                    if (isInitText) {
                        continue;
                    }
                    // 设置内容
                    String content = mix.getContent();
                    mMixContentTextView.setText(content);
                    isInitText = true;
                } else if ("image".equals(type)) { // 如果是MIX图片类型
                    if (isInitImage) {
                        continue;
                    }
                    // 设置内容
                    final String content = mix.getContent();
                    // Each image part carries its own local path. When that file is missing it is
                    // downloaded, and downloadImage stores the result on this mix part and
                    // refreshes the row.
                    final String previewImagePath = mix.getReplacedFilePath();
                    ImageLoaderUtils.loadMessageImage(mContext, previewImagePath, mMixContentImageView);

                    // 如果图片不存在，需要下载图片
                    if (!FileUtils.isFileExists(previewImagePath)) {
                        final String localPath = getFilePath(body, mRemoteCode, false, mix);
                        downloadImage(this, chatMsg, body, content, localPath, mix);
                    }
                    isInitImage = true;
                }
            }
        }
    }

    /**
     * Contact card row: the contact's name after a label string, plus the contact's avatar, both
     * taken from the message's app data.
     */
    class ContactChatRecordsHolder extends BaseViewHolder {
        private AvatarImageView mHeaderImageView;
        private TextView mContentTextView;

        ContactChatRecordsHolder(View itemView) {
            super(itemView);
            mHeaderImageView = itemView.findViewById(R.id.iv_contact_head);
            mContentTextView = itemView.findViewById(R.id.tv_content);
            setMsgContentTextSize(mContentTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "ContactChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "ContactChatRecordsHolder bindHolder body->error");
                return;
            }

            Map<String, String> appData = body.getAppData();
            if (appData == null) {
                PalLog.e(TAG, "ContactChatRecordsHolder appData is null>error!");
                return;
            }

            // 名称
            String name = AppData.getUser_name(appData);
            mContentTextView.setText(mContext.getString(R.string.notify_contact) + " " + name);

            // 头像
            String avatar = AppData.getAvatar(appData);
            String code = AppData.getCode(appData);
            // Unlike the header avatar, this load passes the avatar value from app data along with
            // the code and name.
            AvatarLoader.loadUserAvatar(mContext, code, mHeaderImageView, avatar, name);

        }
    }

    class HistoryChatRecordsHolder extends BaseViewHolder {
        private EmojiconTextView mTitleTextView;
        private EmojiconTextView mContentTextView;
        private RelativeLayout mContainerLayout;
        private TextView mMsgNotShowTextView;

        HistoryChatRecordsHolder(View itemView) {
            super(itemView);
            mTitleTextView = itemView.findViewById(R.id.tv_title);
            mContentTextView = itemView.findViewById(R.id.tv_content);
            mContainerLayout = itemView.findViewById(R.id.rl_container);
            mMsgNotShowTextView = itemView.findViewById(R.id.tv_msg_not_show);
            setMsgContentTextSize(mTitleTextView);
            setMsg12dpTextSize(mContentTextView);
            setMsgContentTextSize(mMsgNotShowTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            // Checked before the null checks, so every row at the depth limit shows the notice
            // with the container hidden. The click handler ignores these rows too.
            if (mTierIndex >= MAX_TIER_INDEX) { // 层级超过最大值，则不能进入
                mMsgNotShowTextView.setText(R.string.history_message_not_show);
                mMsgNotShowTextView.setVisibility(View.VISIBLE);
                mContainerLayout.setVisibility(View.GONE);
                return;
            }

            if (chatMsg == null) {
                PalLog.d(TAG, "HistoryChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "HistoryChatRecordsHolder bindHolder body->error");
                return;
            }

            Map<String, String> appData = body.getAppData();
            if (appData == null) {
                PalLog.e(TAG, "HistoryChatRecordsHolder appData is null>error!");
                return;
            }
            // 0 gives single-chat records titled with up to two names, and 1 gives the group
            // records title. Any other value leaves the title empty.
            int historyChatType = AppData.getHistoryChatType(appData);

            String title = "";
            if (historyChatType == 0) {
                List<String> historySnameStringList = AppData.getHistorySnameStringList(appData);
                if (ListUtil.isListAvailable(historySnameStringList)) {

                    // One name uses the one-name string. Two or more names use the two-name string
                    // with only the first two; for example, [A, B, C] gives a title with A and B.
                    if (historySnameStringList.size() == 1) {
                        // 显示：和一位联系人的聊天记录
                        title = mContext.getString(R.string.one_single_chat_records, historySnameStringList.get(0));
                    } else if (historySnameStringList.size() > 1) {
                        // 显示：和两位联系人的聊天记录
                        title = mContext.getString(R.string.two_single_chat_records, historySnameStringList.get(0),
                                historySnameStringList.get(1));
                    }
                }
            } else if (historyChatType == 1) {
                // 显示：群聊的聊天记录
                title = mContext.getString(R.string.group_chat_records);
            }
            // 隐藏：消息已移出该层级视图
            mMsgNotShowTextView.setVisibility(View.GONE);
            // Both views are reset on every bind because a reused holder may come from a row that
            // showed the depth notice.
            mContainerLayout.setVisibility(View.VISIBLE);

            mTitleTextView.setText(title);
            mContentTextView.setVisibility(View.VISIBLE);
            mContentTextView.setText(body.getContent());
        }
    }

    class TodoChatRecordsHolder extends BaseViewHolder {
        private TextView mTvTitle;
        private TextView mContentTextView;
        private TextView tvTodoTime;
        private TextView tvTodoPlace;
        private TextView tvTodoPartner;
        private View viewPlaceDivider;

        TodoChatRecordsHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mContentTextView = itemView.findViewById(R.id.tv_content);
            tvTodoTime = itemView.findViewById(R.id.id_tv_todo_flow_time);
            tvTodoPlace = itemView.findViewById(R.id.id_tv_todo_flow_place);
            tvTodoPartner = itemView.findViewById(R.id.id_tv_todo_flow_partner);
            viewPlaceDivider = itemView.findViewById(R.id.id_tv_todo_flow_place_divider);
            setMsgContentTextSize(mContentTextView);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "TodoChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "TodoChatRecordsHolder bindHolder body->error");
                return;
            }

            Map<String, String> appData = body.getAppData();
            if (appData == null) {
                PalLog.e(TAG, "TodoChatRecordsHolder appData is null>error!");
                return;
            }
            mTvTitle.setText(TodoChatMsgBinder.Companion.getChatTodoTitle(appData));
            mContentTextView.setText(TodoChatMsgBinder.Companion.getChatTodoSubject(appData));
            String todoTime = null;
            try {
                todoTime = VelvaLiaItemPojo.Companion.showTime(
                        TodoChatMsgBinder.Companion.getChatTodoStartTime(appData),
                        TodoChatMsgBinder.Companion.getChatTodoEndTime(appData),
                        TodoChatMsgBinder.Companion.getChatTodoFullDay(appData),
                        false);
            } catch (Exception e) {
            }
            tvTodoTime.setText(todoTime);
            String todoPlace = TodoChatMsgBinder.Companion.getChatTodoPlace(appData);
            tvTodoPlace.setText(todoPlace);
            // The divider between time and place shows only when both texts are non-empty.
            if (!TextUtils.isEmpty(todoTime) && !TextUtils.isEmpty(todoPlace)) {
                viewPlaceDivider.setVisibility(View.VISIBLE);
            } else {
                viewPlaceDivider.setVisibility(View.GONE);
            }
            String todoPartner = "";
            // The partner view is hidden when the lookup throws or returns an empty string.
            try {
                todoPartner = TodoChatMsgBinder.Companion.getPartner(appData);
            } catch (Exception e) {
                todoPartner = "";
            }
            if (TextUtils.isEmpty(todoPartner)) {
                tvTodoPartner.setVisibility(View.GONE);
            } else {
                tvTodoPartner.setVisibility(View.VISIBLE);
                tvTodoPartner.setText(todoPartner);
            }
        }

    }

    class NoteChatRecordsHolder extends BaseViewHolder {

        private TextView mTvContent;
        private ImageView mIvNotePic;
        private TextView mTvFrom;

        NoteChatRecordsHolder(View itemView) {
            super(itemView);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mIvNotePic = itemView.findViewById(R.id.iv_note_pic);
            mTvFrom = itemView.findViewById(R.id.id_tv_note_from);
        }

        public void bindHolder(ChatMsg chatMsg, List<ChatMsg> chatRecordsList, int position) {
            super.bindHolder(chatMsg, chatRecordsList, position);

            if (chatMsg == null) {
                PalLog.d(TAG, "NoteChatRecordsHolder bindHolder chatMsg->error");
                return;
            }

            ChatMsg.Body body = chatMsg.getBody();
            if (body == null) {
                PalLog.d(TAG, "NoteChatRecordsHolder bindHolder body->error");
                return;
            }

            Map<String, String> appData = body.getAppData();
            if (appData == null) {
                PalLog.e(TAG, "NoteChatRecordsHolder appData is null>error!");
                return;
            }

            mTvContent.setText(body.getContent());
            mTvFrom.setText(NoteChatMsgBinder.INSTANCE.getNoteFromDesc(mContext, appData));

            List<String> imgUrls = NoteChatMsgBinder.INSTANCE.getImgUrls(appData);
            if (ListUtil.isListAvailable(imgUrls)) {
                mIvNotePic.setVisibility(View.VISIBLE);
                // 如果图片不存在，需要下载图片

                final String localPath = getFilePath(body, mRemoteCode);
                // getFilePath names only the first image URL. If no path can be built, the picture
                // is hidden and the bind ends.
                if (TextUtils.isEmpty(localPath)) {
                    mIvNotePic.setVisibility(View.GONE);
                    return;
                }
                // A cached file is shown directly. Otherwise it is downloaded; because a note is
                // neither a mix part nor mov, downloadImage sets the body's file path and
                // refreshes the row, and the next bind then finds the same path on disk.
                if (new File(localPath).exists()) {
                    ImageLoaderUtils.loadMessageImage(mContext, localPath, mIvNotePic, R.drawable.ic_picture_loading, true);
                } else {
                    downloadImage(this, chatMsg, body, imgUrls.get(0), localPath, null);
                }
            } else {
                mIvNotePic.setVisibility(View.GONE);
            }

        }

    }

    /**
     * Single place where every holder's text size is applied, through TextSizeManager with a
     * dimension resource id.
     */
    private void initTextSize(final TextView tv, final int id) {
        TextSizeManager.setTextViewTextSize(tv, id);
    }

}

/*
 * Shows a preview of one archived chat message. onCreate registers with EventBus, reads the
 * message, preview mode, chatroom code, source type and tier index from the arguments, lets
 * subclasses build their view, and then applies the preview mode to the title bar. Subclasses
 * override empty hooks for view setup, download results, the more menu, long press and saving.
 * This class starts the attachment download through ArchiveFileDownloadManager and gets the result
 * back as an EBArchiveDownload event, matched by message id. The more-menu helpers add archive,
 * delete, forward, save-local and save-to-cloud items to an ActionSheetDialog, and create their
 * presenters on first use.
 */
package com.pelnenex.tortatix.fragment.archive;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.archive.downfile.ArchiveFileDownloadManager;
import com.pelnenex.tortatix.archive.sync.ArchiveRepository;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.eventbus.EBArchiveReceive;
import com.pelnenex.tortatix.eventbus.archive.EBArchiveDownload;
import com.pelnenex.tortatix.fragment.BaseFragment;
import com.pelnenex.tortatix.model.PreviewMode;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.cloud.SaveCloudFilePresenter;
import com.pelnenex.tortatix.presenter.url.UrlPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.TipDialogUtil;
import com.pelnenex.tortatix.view.ActionSheetDialog;

import java.util.List;

import kotlin.Unit;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class BaseArchiveDetailFragment extends BaseFragment {
    /**
     * The message being previewed. It stays null when the arguments lack it, and isShowMoreDialog,
     * needDownArchiveType, getSaveLocalString and the download handler read it without checking.
     */
    protected ChatMsg mChatMsg;
    protected String mChatroomCode;
    protected PreviewMode mPreviewMode;
    protected TextView mFullClose;
    protected UrlPresenter mUrlPresenter;
    /**
     * Defaults to 1, matching the argument default. addMoreOperationForward turns 1 into forward
     * type 1 and any other value into 0.
     */
    protected int fromType = 1;
    /**
     * Stays 0 when there is no arguments bundle, but becomes 1 when a bundle exists without the
     * "tier_index" key.
     */
    protected int mTierIndex;
    private ChatroomPresenter chatroomPresenter;
    /**
     * Created lazily by getHandler on the thread of its first call, and shared by the archive
     * result tip dialogs.
     */
    private Handler mHandler;
    private SaveCloudFilePresenter saveCloudFilePresenter;

    @Override
    public void onCreate(View rootView, Bundle savedInstanceState) {

        // The guard is needed because greenrobot EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Arguments are read first because dealPreviewMode, called from initData, needs
        // mPreviewMode, and subclass initView code may use mChatMsg.
        initIntentExtra();

        initView();

        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * EventBus delivers every download event on the main thread to every open preview. Only the
     * fragment whose message id equals the event's id dismisses its progress dialog and handles
     * the result. This requires mChatMsg and its id to be non-null.
     */
    public void onEventMainThread(EBArchiveDownload eb) {
        PalLog.d(TAG, "EBArchiveDownload");
        ChatMsg downChatMsg = eb.getChatMsg();
        if (downChatMsg == null) {
            PalLog.d(TAG, "EBArchiveDownload downChatMsg->error");
            return;
        }

        String msgId = mChatMsg.getId();
        if (msgId.equals(downChatMsg.getId())) {
            PalLog.d(TAG, "EBArchiveDownload 当前预览消息页面");
            dismissProgressDialog();
            afterDownArchiveFile(downChatMsg, eb.getType());
        } else {
            PalLog.d(TAG, "EBArchiveDownload 其它预览消息页面");
        }
    }

    /**
     * Routes on the event type: DOWN_FAIL calls downFail and DOWN_SUCCESS calls downSuccess with
     * the event's message. Any other type does nothing, and a message with a null body reaches
     * neither hook.
     */
    private void afterDownArchiveFile(ChatMsg downChatMsg, int type) {
        if (downChatMsg == null) {
            PalLog.d(TAG, "afterDownArchiveFile chatMsg->error");
            return;
        }

        if (downChatMsg.getBody() == null) {
            PalLog.d(TAG, "afterDownArchiveFile body->error");
            return;
        }

        if (type == EBArchiveDownload.DOWN_FAIL) {
            PalLog.d(TAG, "afterDownArchiveFile down->fail");
            downFail();
        } else if (type == EBArchiveDownload.DOWN_SUCCESS) {
            PalLog.d(TAG, "afterDownArchiveFile down->success");
            downSuccess(downChatMsg);
        }
    }

    protected void downSuccess(ChatMsg downChatMsg) {

    }

    protected void downFail() {

    }

    protected void initData() {
        dealPreviewMode();
    }

    /**
     * With a null preview mode, the title bar keeps whatever state the base fragment gave it.
     */
    private void dealPreviewMode() {
        if (mPreviewMode == null) {
            PalLog.d(TAG, "dealPreviewMode mPreviewMode->error");
            return;
        }

        // show title bar
        if (mPreviewMode.isShow_title()) {
            setTitleBarVisible(View.VISIBLE);
        } else {
            setTitleBarVisible(View.GONE);
        }

        // show more btn
        if (mPreviewMode.isShow_more()) {
            // Showing the more icon makes rightLayout the menu trigger, and onClick sends its taps
            // to isShowMoreDialog.
            setRightTvBackground(R.drawable.icon_more);
        } else {
            setRightLayoutVisible(View.GONE);
        }
    }

    protected void initView() {

    }

    /**
     * A missing bundle returns before any field is set. A present bundle missing a key gives null
     * for the objects, 1 for from_type and 1 for tier_index.
     */
    protected void initIntentExtra() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            PalLog.d(TAG, "initIntentExtras bundle is null");
            return;
        }
        mChatMsg = (ChatMsg) bundle.getSerializable("chat_msg");
        mPreviewMode = (PreviewMode) bundle.getSerializable("preview_mode");
        mChatroomCode = bundle.getString("chatroom_code");
        fromType = bundle.getInt("from_type", 1);
        mTierIndex = bundle.getInt("tier_index", 1);
    }

    protected void loadFile(String fileName) {

    }

    /**
     * The close view is looked up again on every call because showLoadFailed and
     * showMessageExpired replace the content view, so an earlier reference would point at a
     * discarded view. mPreviewMode must be non-null here.
     */
    protected void addFullCloseView() {
        mFullClose = null;
        mFullClose = (TextView) findViewById(R.id.fullscree_close);
        mFullClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity a = getActivity();
                if (a != null) {
                    a.finish();
                    a.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
                }
            }
        });

        if (mPreviewMode.isShow_back()) {
            mFullClose.setVisibility(View.VISIBLE);
        } else {
            mFullClose.setVisibility(View.GONE);
        }
    }

    /**
     * The listener is attached only when the preview mode allows long press. It returns true, so
     * the long press is consumed after onLongViewClick runs.
     */
    protected void isSupportLongClick(View view) {
        if (view == null) {
            PalLog.d(TAG, "isSupportLongClick view->error");
            return;
        }

        if (mPreviewMode == null) {
            PalLog.d(TAG, "isSupportLongClick mPreviewMode->error");
            return;
        }

        if (mPreviewMode.is_support_long()) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onLongViewClick(v);
                    return true;
                }
            });
        }
    }

    protected void onLongViewClick(View v) {

    }

    /**
     * The content is cleared and the base layout inflated again, so the close button has to be
     * wired again after the failure tip is shown.
     */
    public void showLoadFailed() {
        mContentLayout.removeAllViews();
        setContentView(R.layout.fragment_archive_base);

        TextView loadFailedTxt = (TextView) mContentLayout.findViewById(R.id.tip_load_failed);
        loadFailedTxt.setVisibility(View.VISIBLE);

        addFullCloseView();
    }

    protected void showTimeOut() {
    }

    /**
     * Same rebuild as showLoadFailed, but it reveals the expired-message tip instead.
     */
    public void showMessageExpired() {
        mContentLayout.removeAllViews();
        setContentView(R.layout.fragment_archive_base);

        TextView loadFailedTxt = (TextView) mContentLayout.findViewById(R.id.tip_message_expired);
        loadFailedTxt.setVisibility(View.VISIBLE);

        addFullCloseView();
    }

    /**
     * While this message is still in the download queue, only a downloading toast appears and the
     * more menu stays closed.
     */
    protected void isShowMoreDialog() {
        String msgId = mChatMsg.getId();
        if (isDowningArchiveFile(msgId)) {
            toast(R.string.download_file_state_downloading);
        } else {
            showMoreDialog();
        }
    }

    /**
     * A null or empty id counts as not downloading, so the caller goes on as if the file were
     * idle.
     */
    private boolean isDowningArchiveFile(String msgId) {
        if (StringUtils.isEmpty(msgId)) {
            PalLog.d(TAG, "isDowningArchiveFile msgId->error");
            return false;
        }

        return ArchiveFileDownloadManager.INSTANCE.isChatMsgDownloading(msgId);
    }

    protected void showMoreDialog() {

    }

    public void setVerticalScreen() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * over_type 2 closes with a top-to-bottom animation and 1 with a rightward slide. Any other
     * value leaves the activity open, so the back key and the left button then do nothing visible.
     */
    protected void closeActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (mPreviewMode.getOver_type() == 2) {
            activity.finish();
            activity.overridePendingTransition(R.anim.in_from_top, R.anim.out_to_bottom);
        } else if (mPreviewMode.getOver_type() == 1) {
            activity.finish();
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
        }
    }

    /**
     * Created once and reused. Success only dismisses the progress dialog. Failure shows the
     * message as a toast when it is non-empty and then dismisses the dialog. The presenter can ask
     * this fragment to show a progress dialog with its own text.
     */
    public SaveCloudFilePresenter getSaveCloudFilePresenter() {
        if (saveCloudFilePresenter == null) {
            saveCloudFilePresenter = new SaveCloudFilePresenter(new SaveCloudFilePresenter.SaveCloudFileView() {
                @Override
                public void saveFileSuccess(String path) {
                    dismissProgressDialog();
                }

                //保存失败
                @Override
                public void saveFileFailed(String msg) {
                    if (!TextUtils.isEmpty(msg)) {
                        CommonToast.showToast(msg);
                    }
                    dismissProgressDialog();
                }

                //显示弹窗
                @Override
                public void showPageProgressDialog(String message) {
                    showProgressDialog(message);
                }
            });
        }
        return saveCloudFilePresenter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.leftLayout) {
            closeActivity();
        } else if (id == R.id.rightLayout) {
            isShowMoreDialog();
        }
    }

    /**
     * Always returns true, so the back press counts as handled even when closeActivity leaves the
     * activity open.
     */
    @Override
    public boolean onBackPressed() {
        closeActivity();
        return true;
    }

    /**
     * If the message is already queued, only the progress dialog is shown, and the matching
     * EBArchiveDownload event dismisses it later. Otherwise a download starts, for the mov, file
     * and img body types only.
     */
    public void checkIfArchiveFileDown() {
        PalLog.d(TAG, "checkIfArchiveFileDown");
        if (mChatMsg == null) {
            PalLog.d(TAG, "checkIfArchiveFileDown mChatMsg->error");
            return;
        }

        String msgId = mChatMsg.getId();
        if (isDowningArchiveFile(msgId)) {
            PalLog.d(TAG, "下载队列存在");
            showProgressDialog("");
        } else {
            PalLog.d(TAG, "下载队列不存在");

            if (needDownArchiveType()) {
                downFile();
            }
        }
    }

    /**
     * For example, a body type of "txt" returns false and no download starts. The message body
     * must be non-null.
     */
    private boolean needDownArchiveType() {
        String type = mChatMsg.getBody().getType();
        if ("mov".equals(type) || "file".equals(type) || "img".equals(type)) {
            return true;
        } else {
            return false;
        }
    }

    private void downFile() {
        // The dialog is shown before the download is queued so that the result event, handled in
        // onEventMainThread, has a dialog to dismiss.
        showProgressDialog("");

        ArchiveFileDownloadManager.INSTANCE.downArchiveFile(mChatMsg, false);
    }

    /**
     * Adds an Archive item. Tapping it asks the chatroom presenter to archive mChatMsg, and the
     * success or failure tip is shown with the shared handler.
     */
    protected void addMoreOperationArchive(ActionSheetDialog asd) {//存档
        if (asd == null) {
            asd = new ActionSheetDialog(getActivity()).builder();
        }
        asd.addSheetItem(getResources().getString(R.string.archive),
                ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getChatroomPresenter().archiveChatMsg(getContext(), mChatMsg, new ChatroomPresenter.ArchiveResultListener() {
                            @Override
                            public void onArchiveFail(String errorMsg) {
                                TipDialogUtil.showArchiveOnFail(getContext(), getHandler(), errorMsg);
                            }

                            @Override
                            public void onArchiveSuccess() {
                                TipDialogUtil.showArchiveSuccess(getContext(), getHandler());
                            }
                        });
                    }
                });
    }

    /**
     * Adds a red delete item that opens a confirmation sheet instead of deleting at once.
     */
    public void addMoreOperationDelete(ActionSheetDialog asd) {//删除
        if (asd == null) {
            asd = new ActionSheetDialog(getActivity()).builder();
        }

        asd.addSheetItem(getResources().getString(R.string.my_archive_delete),
                ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showDeleteDialog();
                    }
                });
    }

    /**
     * The confirmation sheet is built on first use and kept in mDeleteDialog, so later taps reuse
     * the same dialog and listener.
     */
    private void showDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new ActionSheetDialog(getContext())
                    .builder().setTitle(getString(R.string.archive_delete_tip))
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true);
            mDeleteDialog.addSheetItem(getString(R.string.delete), ActionSheetDialog.SheetItemColor.Red, new ActionSheetDialog.OnSheetItemClickListener() {

                        @Override
                        public void onClick(int which) {
                            deleteArchive(mChatMsg);
                        }

                    });
            mDeleteDialog.setCancelColor(getResources().getColor(R.color.text_blue));//取消按钮字颜色
        }

        mDeleteDialog.show();
    }

    /**
     * On success, an EBArchiveReceive event with code 3 is posted for the current message and the
     * hosting activity is finished. On failure, a generic operation-failed toast is shown. Both
     * callbacks return null, which the Kotlin callers receive as Unit.
     */
    private void deleteArchive(ChatMsg chatMsg) {
        ArchiveRepository.deleteArchive(getContext(), chatMsg, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ChatMsg deleteChatMsg = mChatMsg;
                EventBus.getDefault().post(new EBArchiveReceive(deleteChatMsg, 3));
                getActivity().finish();
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                CommonToast.showToast(R.string.operate_failed);
                return null;
            }
        });
    }

    private ActionSheetDialog mDeleteDialog;

    /**
     * Adds a send-to-chat item. Tapping it maps fromType to a forward type, so 1 gives 1 and, for
     * example, 2 gives 0, and then opens the user picker through the chatroom presenter.
     */
    protected void addMoreOperationForward(ActionSheetDialog asd) {//转发
        if (asd == null) {
            asd = new ActionSheetDialog(getActivity()).builder();
        }
        asd.addSheetItem(getResources().getString(R.string.browser_send_to_chat),
                ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        int type;
                        if (fromType != 1) {
                            type = 0;
                        } else {
                            type = 1;
                        }

                        getChatroomPresenter().transpondGotoSelectUserActivity(getActivity(), mChatMsg, type);
                    }
                });
    }

    /**
     * Created lazily with a null view and used only for its archive and forward calls.
     */
    private ChatroomPresenter getChatroomPresenter() {
        if (chatroomPresenter == null) {
            chatroomPresenter = new ChatroomPresenter(null);
        }
        return chatroomPresenter;
    }

    /**
     * The item label depends on the body type. Tapping it saves the message's local file path
     * under the message's file name.
     */
    protected void addSavetoLocal(ActionSheetDialog asd) {//保存到本地
        if (asd == null)
            asd = new ActionSheetDialog(getActivity()).builder();

        String title = getSaveLocalString(mChatMsg);
        asd.addSheetItem(title, ActionSheetDialog.SheetItemColor.BLACK,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        getSaveCloudFilePresenter().saveFileToLocal(getActivity(),
                                ChatMsg.getMsgLocalFilePath(mChatMsg), ChatMsg.getMsgFileName(mChatMsg));
                    }
                });
    }

    /**
     * An "img" type gets the album label and a "mov" type gets the video album label. Any other
     * type, including null, gets the generic cloud-drive save label.
     */
    private String getSaveLocalString(ChatMsg chatMsg) {
        String title;
        String type = chatMsg.getBody().getType();
        if ("img".equals(type)) {
            title = getResources().getString(R.string.img_save_into_the_album);
        } else if ("mov".equals(type)) {
            title = getResources().getString(R.string.video_save_into_the_album);
        } else {
            title = getResources().getString(R.string.cloud_drive_save);
        }

        return title;
    }


    /**
     * Adds a save-to-cloud-drive item that passes the current message to the save presenter, with
     * an empty string and the flags false and true.
     */
    protected void addMoreOperationSaveToCloudDrive(ActionSheetDialog asd) {//保存到网盘
        if (asd == null)
            asd = new ActionSheetDialog(getActivity()).builder();

        asd.addSheetItem(getResources().getString(R.string.cloud_drive_save_to_drive),
                        ActionSheetDialog.SheetItemColor.BLACK, new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                getSaveCloudFilePresenter().saveFileToCloud("", getActivity(), mChatMsg, false, true);
                            }
                        });
    }

    /**
     * Requests file permissions. Only when they are granted does it call the getSavePermission
     * hook. showDialog returns false and rejection does nothing, so a denial ends the flow
     * silently.
     */
    public void saveFile() {
        PermissionRequestUtils.filePermissions(getActivity(), new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                getSavePermission();
            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }

            @Override
            public void rejectPermissions(List<String> rejectPermissionList) {

            }
        });
    }

    protected void getSavePermission() {

    }

    protected void clickOperationSave() {

    }

    /**
     * Asks the media scanner to index the saved file so it shows up in media apps. A null MIME
     * type lets the scanner infer it, and completion is only logged.
     */
    public void scanFile(String filePath) {                                //更新
        MediaScannerConnection.scanFile(getContext(), new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        PalLog.d("TAG", "Finished scanning " + path);
                    }
                });
    }

}

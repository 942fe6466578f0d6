/*
 * Runs a cloud drive screen that lists files, uploads picked photos and files, and handles rename,
 * delete, forward and save-to-local actions. onCreate calls a fixed chain of init steps. After
 * that, presenter callbacks fill the CloudDriveAdapter, and the onEventMainThread handlers pass
 * upload, delete, download, refresh and disk-full events back into the adapter, dialogs and
 * toasts. Picked items pass a size check and, off Wi-Fi, a volume warning before commitFileToTask
 * hands them to UploadManager. mSaveToLocalDataModel links one pending save-to-local download to
 * its download events, and several empty or default hooks are left for subclasses to override.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.photoselector.model.LocalMedia;
import com.photoselector.ui.PhotoSelectorActivity;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.adapter.CloudDriveAdapter;
import com.pelnenex.tortatix.clouddisk.download.DownloadManager;
import com.pelnenex.tortatix.clouddisk.upload.UploadManager;
import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.eventbus.EBCloudDiskDownload;
import com.pelnenex.tortatix.eventbus.EBCloudDiskFull;
import com.pelnenex.tortatix.eventbus.EBCloudDiskUpload;
import com.pelnenex.tortatix.eventbus.EBDeleteCloudDriveFile;
import com.pelnenex.tortatix.eventbus.EBRefreshCloudDiskUploadFileList;
import com.pelnenex.tortatix.loader.FileDownloader;
import com.pelnenex.tortatix.model.CloudDiskUploadParamsEntity;
import com.pelnenex.tortatix.presenter.cloud.CloudDriveInfoPresenter;
import com.pelnenex.tortatix.presenter.cloud.CloudDrivePresenter;
import com.pelnenex.tortatix.presenter.cloud.CloudFileRenamePresenter;
import com.pelnenex.tortatix.presenter.cloud.DeleteCloudDriveFilePresenter;
import com.pelnenex.tortatix.presenter.cloud.SaveCloudFilePresenter;
import com.pelnenex.tortatix.service.CloudFileService;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.FileSizeUtil;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.NetWorkStateUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.PermissionRequestUtils;
import com.pelnenex.tortatix.utils.UriUtils;
import com.pelnenex.tortatix.view.ActionSheetDialog;
import com.pelnenex.tortatix.view.ConfirmDialog;
import com.pelnenex.tortatix.view.SwipeRefreshLoadListview.xlistview.XListView;
import com.pelnenex.tortatix.view.dialog.RenameDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements the list view's refresh and load-more callbacks. Only onRefresh does work, since
 * initView turns pull-to-load off.
 */
public class CloudDriveActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Bundle key under which forwardCloudFile stores the chosen item before it opens
     * SelectUserActivity.
     */
    public static final String FORWARD_FILE_DATA = "file_data";

    /**
     * Divider above the send button, shown together with it only in select mode.
     */
    View mDivider;

    /**
     * initPreData sets this to false before any view exists. initView, initPresenter and initData
     * all read it, so a subclass must change it no later than getIntentData, which runs just
     * before initView.
     */
    boolean mIsSelectMode = false;

    /**
     * Passed unchanged to every list request made through myCloudDrivePresenter. Nothing in this
     * class moves it from 0.
     */
    int mRequestType = 0;


    /**
     * 文件来源，默认 1
     */
    int mCloudFileFrom = 1;

    /**
     * 群组标识
     */
    String mGroupId = null;

    /**
     * List of drive items. It gets its adapter and this activity as refresh listener in initView.
     */
    XListView mXLvCloudDriveList;


    /**
     * Shown by addData only when a result list is empty, with group or personal wording chosen by
     * isGroup.
     */
    TextView mEmptyView;

    /**
     * Remaining-space label filled by showCloudDriveCapacity. It is hidden in select mode.
     */
    TextView mTvCapacity;

    /**
     * Send button, visible only in select mode. Its click goes to sendCloudFile.
     */
    TextView mTvSend;

    /**
     * Built in initView with the select-mode flag. Row additions, deletions, progress and status
     * updates all pass through it.
     */
    CloudDriveAdapter mAdapter;

    /**
     * Created in initPresenter for every mode and detached in onDestroy. All three list loads
     * (initial, local-only, network-only) go through it.
     */
    public CloudDrivePresenter myCloudDrivePresenter;

    /**
     * 云盘容量
     */
    public CloudDriveInfoPresenter mCloudDriveInfoPresenter;

    /**
     * Created on the first delete and then reused, so later deletes share the same callbacks.
     */
    private DeleteCloudDriveFilePresenter mDeleteCloudDriveFilePresenter;

    /**
     * Created only by initSaveCloudFilePresenter. mSaveToLocalDataModel is set only in
     * saveFileToLocal, which creates this presenter first, so the download handler can call it
     * once a matching event arrives.
     */
    private SaveCloudFilePresenter mSaveCloudFilePresenter;

    /**
     * Created on the first fileRename call through initCloudFileRenamePresenter.
     */
    private CloudFileRenamePresenter mCloudFileRenamePresenter;

    /**
     * 重命名对话框
     */
    private RenameDialog mRenameDialog;

    /**
     * 计算手机拉下松开后刷新的界面显示时间
     */
    private long mStartRefreshTime = 0;

    /**
     * 当下载文件到本地的时候
     * 记住到底是下载的哪个文件
     */
    private CloudDrivePojo mSaveToLocalDataModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters. initPreData and getIntentData settle the mode before initView reads
        // it. initListener needs mAdapter from initView. initData needs the presenter built by
        // initPresenter.
        initPreData();
        getIntentData();
        initView();
        initListener();
        initPresenter();
        initData();
        checkSpaceLimit();
    }

    /**
     * Runs first in onCreate, so select mode starts false unless a later hook sets it.
     */
    protected void initPreData() {
        mIsSelectMode = false;
    }

    /**
     * Empty hook called after initPreData and before initView. A subclass can read the launch
     * intent here and set the mode, request type, file source or group id before they are used.
     */
    public void getIntentData() {

    }

    void initView() {
        // Title and right-button text come from overridable getters, so subclasses change them
        // without touching initView.
        setMidText(getMidText());
        setRightTvText(getRightText());
        setContentView(R.layout.page_cloud_drive);
        mTvCapacity = (TextView) findViewById(R.id.id_tv_clod_drive_capacity);
        mTvSend = (TextView) findViewById(R.id.id_tv_forward);
        mDivider = (View) findViewById(R.id.id_view_forward_divider);
        mXLvCloudDriveList = (XListView) findViewById(R.id.xlv_cloud_drive_list);
        mEmptyView = (TextView) findViewById(R.id.tv_cloud_drive_list_empty);

        mXLvCloudDriveList.setFooterDividersEnabled(false);
        // Pull-to-refresh is turned off in select mode. Load-more is always off, which matches the
        // empty onLoadMore.
        mXLvCloudDriveList.setPullRefreshEnable(!mIsSelectMode);
        mXLvCloudDriveList.setPullLoadEnable(false);
        mXLvCloudDriveList.setXListViewListener(this);
        // The adapter receives both the list view and the select-mode flag when it is created.
        mAdapter = new CloudDriveAdapter(this, mXLvCloudDriveList,mIsSelectMode);
        mXLvCloudDriveList.setAdapter(mAdapter);

        // In select mode the send bar and divider take the place of the capacity label.
        if (mIsSelectMode) {
//            设置下方资源转发页面可见
            mTvSend.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mTvCapacity.setVisibility(View.GONE);
        } else {
            mTvSend.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
            mTvCapacity.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {

        mAdapter.setOnCloudItemClickListener(new CloudDriveAdapter.OnCloudItemClickListener() {
            @Override
            public void onItemClick(CloudDrivePojo dataModel, int position) {
//                这里是 条目点击
                int f_state = dataModel.getFile_state();
                // Items with file_state 1 open the viewer only when upload_state is 4, so other
                // upload states ignore the tap. Any other file_state opens the viewer straight
                // away.
                if(f_state == 1){
                    int u_state = dataModel.getUpload_state();
                    if(u_state == 4){
                        ShowCloudFileActivity.gotoThisPage(CloudDriveActivity.this, isMessageOnlyInInternal(), dataModel, false);
                    }

                }else{
                    ShowCloudFileActivity.gotoThisPage(CloudDriveActivity.this, isMessageOnlyInInternal(), dataModel, false);
                }

            }

            @Override
            public void onleftSwipeDelete(CloudDrivePojo dataModel, int position) {
//                这里是 左右滑动删除item
                deleteCloudFile(dataModel);
            }

            @Override
            public void uploadPause(CloudDrivePojo dataModel, int position) {
//                这里是 上传时的暂停按钮
                PalLog.d(TAG, "uploadPause pos = " + position);
                // Dispatches on the item's upload state inside itemStopUploadClick rather than
                // always stopping.
                itemStopUploadClick(dataModel);

            }

            @Override
            public void uploadFirst(CloudDrivePojo dataModel, int position) {
//                这里是 上传时的 "等待中"
                PalLog.d(TAG, "uploadFirst pos = " + position);
                // Resubmits the item through uploadFile with no state check.
                uploadFile(dataModel);

            }

            // Retry takes the same path as pause. For upload states 2 or 3, itemStopUploadClick
            // resubmits the item.
            @Override
            public void uploadRetry(CloudDrivePojo dataModel, int position) {
//                这里是 上传失败的 重启上传
                itemStopUploadClick(dataModel);
            }

            // Routes to showMoreOperate, which is empty here, so the menu exists only where a
            // subclass fills it in.
            @Override
            public void moreOperate(CloudDrivePojo dataModel, int position) {
//                这里是 更多操作
                showMoreOperate(dataModel);
            }

            @Override
            public void onCheckItem(CloudDrivePojo dataModel, int position) {
//                这里是 复选框选中
                itemCheckClick(dataModel);
            }
        });

        // The send button only matters in select mode, because initView hides it otherwise.
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCloudFile();
            }
        });
        // mRightLayout comes from BaseActivity. A tap opens the add-picture-or-file sheet through
        // the overridable onRightLayoutClick.
        mRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightLayoutClick();
            }
        });
    }

    private void initPresenter() {
        // The list presenter is built for every mode. The capacity presenter below is built only
        // outside select mode.
        myCloudDrivePresenter = new CloudDrivePresenter(new CloudDrivePresenter.CloudDriveListView() {
            @Override
            public void showProgress() {
                showProgressDialog("");
            }

            @Override
            public void showCloudDriveList(List<CloudDrivePojo> dataList) {
                // Success and error both dismiss the progress dialog and call onLoadFinish, so the
                // refresh header stops either way. On error the adapter keeps its previous rows.
                dismissProgressDialog();
                addData(dataList);
                onLoadFinish();
            }

            @Override
            public void showGetCloudDriveError(String errString) {
                dismissProgressDialog();
                onLoadFinish();
            }
        });
        // In select mode this stays null, which turns getCloudDriveInfo into a no-op.
        if (!mIsSelectMode) {
            mCloudDriveInfoPresenter = new CloudDriveInfoPresenter(new CloudDriveInfoPresenter.CloudDriveInfoView() {
                @Override
                public void showCloudDriveInfo(CloudDriveInfoPojo dataModel) {
                    showCloudDriveCapacity(dataModel);
                }

                // Capacity errors are ignored, so the label keeps whatever it showed before.
                @Override
                public void showCloudDriveInfoError(String errMessage) {

                }
            });
        }
    }

    void initData() {
        // The first load asks the presenter for both local and network lists. Pull-to-refresh
        // later uses the network-only call instead.
        myCloudDrivePresenter.getLoacalAndNetCloudDriveList(mRequestType, mGroupId, false, mIsSelectMode);
    }

    /**
     * 检查空间的限制
     */
    protected void checkSpaceLimit() {

    }

    void getLocalCloudDriveFileList() {
        // Reloads from the local source only. It is triggered by the upload-list refresh event.
        myCloudDrivePresenter.getLocalCloudDriveList(mRequestType, mGroupId, false, mIsSelectMode);
    }

    void getCloudDriveInfo() {
        // Null-checked because the capacity presenter is absent in select mode.
        if (mCloudDriveInfoPresenter != null) {
            mCloudDriveInfoPresenter.getLocalAndNetDriveInfo(mGroupId);
        }
    }

    void getNetCloudDriveFileList() {
        // The pull-to-refresh path. Its result also arrives through showCloudDriveList.
        myCloudDrivePresenter.getOnlyNetCloudDriveList(mRequestType, mGroupId);
    }

    void addData(List<CloudDrivePojo> dataList) {
        // A null result is treated as an empty list, so the empty view appears and the adapter is
        // cleared.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (!ListUtil.isListAvailable(dataList)) {
            if (isGroup()) {
                mEmptyView.setText(getResources().getString(R.string.group_cloud_drive_no_file));
            } else {
                mEmptyView.setText(getResources().getString(R.string.my_cloud_drive_no_file));
            }
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        // Clear comes before add, so each result replaces the rows instead of appending to them.
        mAdapter.clear();
        mAdapter.addCollection(dataList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false here. This value picks the empty-list wording, the group or personal rename
     * call, and whether commitFileToTask starts the group upload check service.
     */
    boolean isGroup() {
        return false;
    }

    /**
     * Passed to ShowCloudFileActivity on every item open.
     */
    protected boolean isMessageOnlyInInternal() {
        return false;
    }

    public int getRightText() {
        return R.string.add;
    }

    public int getMidText() {
        return R.string.my_cloud_drive_title;
    }

    /**
     * 上传事件处理
     */
    public void onEventMainThread(EBCloudDiskUpload event) {
        int uploadState = event.getUploadState();
        // Every upload state except 1 is logged. All states still reach the adapter below.
        if (uploadState != 1) {
            PalLog.d(TAG, "onEventMainThread-->EBCloudDiskUpload:fileId=" + event.getFileId() + " newFileId="
                    + event.getNewFileId() + " state=" + event.getUploadState() + " finishedSize="
                    + event.getFinishedSize() + " totalSize=" + event.getTotalSize());
        }

        // Upload state 4 triggers a capacity reload so the remaining-space label follows the
        // upload.
        if (uploadState == 4) {
            getCloudDriveInfo();
        }

        // The adapter receives every event, whatever its state, and updates the matching row
        // itself.
        mAdapter.refreshUploadProgress(event);

    }

    public void onEventMainThread(EBDeleteCloudDriveFile event) {
        PalLog.d(TAG, "onEventMainThread-->EBDeleteCloudDriveFile fileId=" + event.getmFileId());
        // Removes the row by file id. deleteCloudDriveFileSuccess removes the same way, so both
        // paths end in the same adapter call.
        mAdapter.deleteFile(event.getmFileId());
    }


    protected void deleteCloudFile(final CloudDrivePojo dataModel) {

        // Built on the first delete. Success removes the row and reloads capacity; failure shows a
        // toast only when the message is non-empty.
        if(mDeleteCloudDriveFilePresenter == null){
            mDeleteCloudDriveFilePresenter = new DeleteCloudDriveFilePresenter(new DeleteCloudDriveFilePresenter.DeleteCloudDriveFileView() {
                @Override
                public void showProgress() {
                    showProgressDialog("");
                }

                @Override
                public void deleteCloudDriveFileSuccess(String fileId) {
                    dismissProgressDialog();
                    mAdapter.deleteFile(fileId);
                    getCloudDriveInfo();
                }

                @Override
                public void deleteCloudDriveFileError(String errMsg) {
                    dismissProgressDialog();
                    if (!StringUtils.isEmpty(errMsg)) {
                        CommonToast.showToast(errMsg);
                    }
                }
            });

        }
        // The activity is passed along with the item so the presenter can work with the current
        // screen.
        mDeleteCloudDriveFilePresenter.deleteFileAndChekPermission(CloudDriveActivity.this,dataModel);
    }


    /**
     * Empty hook for checkbox taps in select mode.
     */
    public void itemCheckClick(CloudDrivePojo dataModel) {

    }

    /**
     * Empty hook behind the send button.
     */
    public void sendCloudFile() {

    }

    public void showCloudDriveCapacity(CloudDriveInfoPojo dataModel) {
        // A null result is logged and the label is left unchanged.
        if (dataModel == null) {
            PalLog.e(TAG, "showCloudDriveCapacity:data is null>error!");
            return;
        }
        mTvCapacity.setVisibility(View.VISIBLE);
        long totalSize = dataModel.getAll_size();
        long usedSize = dataModel.getCurrent_size();

        // If usage exceeds the total, both are zeroed so the label shows zero instead of a
        // negative amount. For example, total 100 and used 150 becomes 0 - 0. Total 1000 and used
        // 300 formats 700.
        if (totalSize < usedSize) {
            totalSize = 0;
            usedSize = 0;
        }
        String capacityText = getString(R.string.cloud_drive_available_storage) + FileSizeUtil.formatFileSize(totalSize - usedSize);
        mTvCapacity.setText(capacityText);
    }

    public void onRightLayoutClick() {
        // Overridable, so a subclass can replace the add sheet with another action.
        showAddFileOrPicOption();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // Records the start time that onLoadFinish measures against, then fetches the network list
        // only.
        mStartRefreshTime = System.currentTimeMillis();
        getNetCloudDriveFileList();
    }

    public void onLoadFinish() {
        // mStartRefreshTime stays 0 until the first pull, so the initial load always measures a
        // large gap and stops at once.
        long endTime = System.currentTimeMillis();
        long showTimes = endTime - mStartRefreshTime;
        // A refresh that finishes in under 500 ms is stopped 500 ms after the finish, not after
        // the start. For example, a start at 1000 and a finish at 1200 gives 200, so the header
        // stops at about 1700.
        if (showTimes < 500) {
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mXLvCloudDriveList.stopRefresh();
                    mXLvCloudDriveList.stopLoadMore();
                }
            }, 500);
        } else {
            mXLvCloudDriveList.stopRefresh();
            mXLvCloudDriveList.stopLoadMore();
        }

    }

    public void showAddFileOrPicOption() {
        // A cancelable sheet with two items: picture upload goes to doGetFromAlbum and file upload
        // goes to showFileChooser.
        ActionSheetDialog asd = new ActionSheetDialog(CloudDriveActivity.this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setTitle(getString(R.string.my_cloud_drive_upload_option))
                .addSheetItem(getResources().getString(R.string.my_cloud_drive_upload_pic), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                doGetFromAlbum();
                            }
                        });
        asd.addSheetItem(getResources().getString(R.string.my_cloud_drive_upload_file), ActionSheetDialog.SheetItemColor.Blue,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        showFileChooser();
                    }
                });
        asd.show();
    }

    protected void showFileChooser() {
        // The picker is opened only after file permissions are granted. A denial does nothing.
        PermissionRequestUtils.filePermissions(CloudDriveActivity.this,
                new PermissionRequestUtils.OnPermissionListener() {
                    @Override
                    public void gotPermissions() {
                        // Any MIME type with the openable category. Request code 3 matches the
                        // single-file branch of onActivityResult.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setType("*/*");
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        try {
                            startActivityForResult(
                                    Intent.createChooser(intent, getString(R.string.select_update_file)),
                                    3);
                        } catch (ActivityNotFoundException ex) {
                            // If no app can handle the chooser, the exception is printed and
                            // nothing else happens.
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void rejectPermissions(List<String> deniedList) {

                    }

                    @Override
                    public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                        return false;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PalLog.d(TAG, "onActivityResult");
        // Cancelled or failed results are ignored for both request codes.
        if ( Activity.RESULT_OK == resultCode){
            // Request code 1 comes from doGetFromAlbum. The selection arrives as a serializable
            // list under the key "photos".
            if (1 == requestCode) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    PalLog.d(TAG, "onActivityResult->ConstantData.REQUEST_CODE_PHOTO_WITH_ALBUM: bundle is null>error!");
                    return;
                }
                Serializable obj = bundle.getSerializable("photos");
                // A non-list payload or a missing one ends the flow with only a log line.
                if (obj == null || !(obj instanceof List)) {
                    PalLog.d(TAG, "onActivityResult->ConstantData.REQUEST_CODE_PHOTO_WITH_ALBUM: obj is null or obj is not list!");
                    return;
                }

                // The list's elements are taken to be LocalMedia, the type PhotoSelectorActivity
                // is expected to return.
                List<LocalMedia> selected = (ArrayList<LocalMedia>) obj;
                if (!ListUtil.isListAvailable(selected)) {
                    PalLog.d(TAG, "onActivityResult->ConstantData.REQUEST_CODE_PHOTO_WITH_ALBUM: selected size is zero!");
                    return;
                }

                // Off Wi-Fi, a selection whose total exceeds the 20 MiB limit goes to a confirm
                // dialog. Upload then happens only through its continue button.
                if (!NetWorkStateUtil.isWifiState(this)){
                    if(isFileSizeOutOfBoundaryAndWarning(selected)){
//                    提示流量上传
                        showNetWorkWarning(selected);
                        return;
                    }
                }
                commitFileToTask(selected);
            } else if (3 == requestCode && null != data){
                Uri contentUri = data.getData();
                PalLog.d(TAG, "uri=" + contentUri.toString());
                File file = UriUtils.uri2File(contentUri);

                if(!FileUtils.isFileExists(file)){
                    return;
                }

                final String localDecryptUri = file.getAbsolutePath();
                PalLog.d(TAG, "file realPath=" + localDecryptUri);

                // The single file is wrapped in a one-item LocalMedia list so it shares the
                // network check and commitFileToTask with the album path.
                final List<LocalMedia> selected = new ArrayList<>();
                selected.add(new LocalMedia(localDecryptUri));

                // The per-file limit is checked before the network check. 2147483648 bytes is 2048
                // MiB, the figure the toast formats.
                if(isSingleFileOutOfBoundry(localDecryptUri)){
                    PalLog.e(TAG, "onActivityResult->REQUEST_CODE_FILE_SELECT:file is too big!");
                    String status = String.format(getResources().getString(R.string.cloud_drive_file_too_large),
                            2048);
                    CommonToast.showToast(status);
                    return;
                }

                if (!NetWorkStateUtil.isWifiState(this)){
                    if(isFileSizeOutOfBoundaryAndWarning(selected)){
//                    提示流量上传
                        showNetWorkWarning(selected);
                        return;
                    }
                }
                commitFileToTask(selected);
            }
        }

    }

    /**
     * 返回 true 表示文件大小超出限制
     */
    private boolean isFileSizeOutOfBoundaryAndWarning(List<LocalMedia> selected) {
        // Sums the sizes of all selected files. A file whose size lookup throws is logged and adds
        // nothing to the total.
        long totalSize = 0;
        for (LocalMedia localMedia : selected) {
            String localDecryptUri = localMedia.getOriginalPath();
            try {
                File file = new File(localDecryptUri);
                totalSize += FileSizeUtil.getFileSize(file);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 20971520 is 20 × 1024 × 1024, matching the 20 in the warning text. The test is strictly
        // greater, so exactly 20 MiB passes without a warning, while 15 MiB plus 6 MiB (21 MiB)
        // returns true.
        return totalSize > 20971520L ? true : false;
    }

    /**
     * 判断单文件上传
     */
    private boolean isSingleFileOutOfBoundry(String localDecryptUri) {
        // Returns true at 2147483648 bytes or more, so a file of exactly that size is refused. A
        // failed size lookup returns false and lets the file through.
        try {
            File file = new File(localDecryptUri);
            long totalSize = FileSizeUtil.getFileSize(file);
            if(totalSize >= 2147483648L){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    private void showNetWorkWarning(final List<LocalMedia> fileList) {
        // Touches outside the dialog do not close it, so the user must choose continue or cancel.
        final ConfirmDialog dialog = new ConfirmDialog(this, false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setDialogTitle(R.string.cloud_drive_network_warning_title);
        dialog.setDialogContent(String.format(getResources().
                getString(R.string.cloud_drive_network_warning_tips), 20));

        // Continue dismisses the dialog first and then commits the same list that failed the size
        // check.
        dialog.setPositiveButton(R.string._continue, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                commitFileToTask(fileList);
            }
        });
        dialog.setNegativeButton(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void commitFileToTask(List<LocalMedia> selected) {
        // Builds one upload entity per picked file, carrying the group id, local path, source
        // value and parent "0".
        List<CloudDiskUploadParamsEntity> paramsEntityList = new ArrayList<>();
        for (LocalMedia localMedia : selected) {
            CloudDiskUploadParamsEntity ent = new CloudDiskUploadParamsEntity();
            ent.setGroupId(mGroupId);
            String localDecryptUri = localMedia.getOriginalPath();
            ent.setLocalDecryptUri(localDecryptUri);

            // Every new upload goes under parent "0". This class never sets any other parent.
            final String parentId = "0";
            ent.setParentId(parentId);
            ent.setFileFrom(mCloudFileFrom);
            paramsEntityList.add(ent);
        }
        // One place in this class that closes this dialog is the EBRefreshCloudDiskUploadFileList
        // handler.
        showProgressDialog("");
        // The check service is started before the batch is queued.
        // startGroupFileUploadCheckService returns at once unless isGroup is true.
        startGroupFileUploadCheckService();
        UploadManager.getInstance().batchUpdate(paramsEntityList);
    }

    protected void doGetFromAlbum() {

        // Permission denial and showDialog are both no-ops here, so only a grant continues.
        PermissionRequestUtils.requestCompatPicVideoPermission(this, new PermissionRequestUtils.OnPermissionListener() {
            @Override
            public void gotPermissions() {
                // The selector opens 100 ms after the grant, through a Handler bound to the
                // current thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(CloudDriveActivity.this, PhotoSelectorActivity.class);
                        Bundle bundle = new Bundle();
                        // "support_video" is set so the selector can return videos as well as
                        // photos. Request code 1 matches the album branch.
                        bundle.putBoolean("support_video", true);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 1);
                    }
                }, 100L);
            }

            @Override
            public boolean showDialog(Activity activity, PermissionRequestUtils.Request request) {
                return false;
            }

            @Override
            public void rejectPermissions(List<String> deniedList) {

            }
        });
    }

    public void itemStopUploadClick(CloudDrivePojo dataModel) {
        PalLog.d(TAG, "itemStopUploadClick");
        String fileId = dataModel.getFile_id();
        // An item with no file id is logged and skipped.
        if (StringUtils.isEmpty(fileId)) {
            PalLog.d(TAG, "itemStopUploadClick dataModel fileid->error");
            return;
        }
        int state = dataModel.getUpload_state();
        // Upload state 1 asks UploadManager to stop the upload. If stop returns false, the item is
        // set to state 2 locally and its row is redrawn.
        if (state == 1) {
            boolean ret = UploadManager.getInstance().stop(fileId);
            PalLog.d(TAG, "itemStopUploadClick ->stop upload success = " + ret);
            if (!ret) {
                dataModel.setUpload_state(2);
                mAdapter.refreshUploadStatus(dataModel);
            }
        } else if (state == 2
                || state == 3) {
            PalLog.d(TAG, "itemStopUploadClick ->resume upload or upload->error");
            uploadFile(dataModel);
        }
    }

    /**
     * Empty hook for the more-actions button. The addMoreOperation helpers below append items to
     * an ActionSheetDialog for it.
     */
    public void showMoreOperate(CloudDrivePojo dataModel) {

    }

    /**
     * 下载事件处理
     */
    public void onEventMainThread(EBCloudDiskDownload event) {
        // Only events for the file saved through saveFileToLocal are handled, matched by file id.
        // With nothing pending, every download event is ignored.
        if(mSaveToLocalDataModel == null ||
                !mSaveToLocalDataModel.getFile_id().equals(event.getFileId())){
            return;
        }
        int downloadState = event.getDownloadState();
        switch (downloadState) {
            case 0:
                showProgressDialog(getResources().getString(R.string.download_file_state_wait));
                break;
            case 1:
                // Progress is computed with integer division after multiplying by 100. For
                // example, 512 of 2048 bytes gives 51200 / 2048 = 25, shown as 25%.
                String content = getResources().getString(R.string.download_file_state_downloading)+
                        event.getFinishedSize()*100L/event.getTotalSize()+"%";
                showProgressDialog(content);
                break;
            case 6:
                // Download state 6 stores the downloaded path on the item and then hands the path
                // and file name to the save presenter. The pending item is cleared later, by that
                // presenter's success or failure callback.
                mSaveToLocalDataModel.setLocal_decrypt_uri(event.getDownloadPath());
                dismissProgressDialog();
                mSaveCloudFilePresenter.saveFileToLocal(this, mSaveToLocalDataModel.getReplacedLocal_decrypt_uri(),mSaveToLocalDataModel.getFile_name());
                break;
            // States 7 and 3 show different failure toasts and clear the pending item. State 2
            // clears it silently, and any other state is ignored.
            case 7: {
                CommonToast.showToast(getResources().getString(R.string.download_file_state_decrypted_failed));
                dismissProgressDialog();
                mSaveToLocalDataModel = null;
                break;
            }
            case 3: {
                CommonToast.showToast(getResources().getString(R.string.download_file_state_error));
                dismissProgressDialog();
                mSaveToLocalDataModel = null;
                break;
            }
            case 2:
                dismissProgressDialog();
                mSaveToLocalDataModel = null;
                break;

        }

    }

    @Override
    protected void clickBack() {
        // While a progress dialog is showing, back closes it instead of leaving the screen.
        if(isProgressIng()){
            dismissProgressDialog();
            // The dialog may belong to something other than a save, such as a delete or list load.
            // In that case back only closes it and logs.
            if(mSaveToLocalDataModel == null){
                PalLog.e(TAG,"clickBack:mCloudDrivePojo is null>error!");
                return;
            }
            // Stops the pending download by file id and drops the item, so any later events for it
            // are ignored by the download handler.
            DownloadManager.getInstance().stop(mSaveToLocalDataModel.getFile_id());
            mSaveToLocalDataModel = null;
            CommonToast.showToast(getResources().getString(R.string.download_file_cancel));
        }else{
            super.clickBack();
        }
    }

    protected void forwardCloudFile(CloudDrivePojo dataModel) {
        Bundle bundle = new Bundle();
        // The whole item is passed as a serializable extra to SelectUserActivity under
        // FORWARD_FILE_DATA.
        bundle.putSerializable(FORWARD_FILE_DATA, dataModel);
        SelectUserActivity.gotoThisPage(this, bundle, 13);
    }

    public void saveGroupCloudFileToMyCloud(final CloudDrivePojo dataModel) {
        // Ensures the save presenter and its callbacks exist, then shows a blank progress dialog
        // before the request.
        initSaveCloudFilePresenter();
        showProgressDialog("");
        mSaveCloudFilePresenter.saveGroupCloudFileToMyCloudAndCheckFileInfo(dataModel);
    }

    public void saveFileToLocal(CloudDrivePojo dataModel) {
        initSaveCloudFilePresenter();
        // The pending item is set before the presenter starts, so download events that follow can
        // be matched by file id.
        mSaveToLocalDataModel = dataModel;
        mSaveCloudFilePresenter.saveFileAndCheckDownload(this, dataModel);
    }

    public void addMoreOperationSave(final CloudDrivePojo dataModel, ActionSheetDialog moreOperationDialog) {
        // Each addMoreOperation helper works this way: a null sheet is replaced with a freshly
        // built one inside the method, then one item is appended.
        if (moreOperationDialog == null) {
            moreOperationDialog = new ActionSheetDialog(CloudDriveActivity.this).builder();
        }
        // Adds a black download item that runs saveFileToLocal for this item.
        moreOperationDialog
                .addSheetItem(getResources().getString(R.string.download_file_option), ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                saveFileToLocal(dataModel);
                            }
                        });
    }

    public void addMoreOperationRename(final CloudDrivePojo dataModel, ActionSheetDialog moreOperationDialog) {
        if (moreOperationDialog == null) {
            moreOperationDialog = new ActionSheetDialog(CloudDriveActivity.this).builder();
        }
        // Adds a black rename item that opens showRenameFileDialog.
        moreOperationDialog
                .addSheetItem(getResources().getString(R.string.cloud_drive_rename), ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showRenameFileDialog(dataModel);
                            }
                        });

    }

    public void addMoreOperationForward(final CloudDrivePojo dataModel, ActionSheetDialog moreOperationDialog) {
        if (moreOperationDialog == null) {
            moreOperationDialog = new ActionSheetDialog(CloudDriveActivity.this).builder();
        }
        // Adds a black forward item that calls forwardCloudFile.
        moreOperationDialog
                .addSheetItem(getResources().getString(R.string.cloud_drive_forward), ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                forwardCloudFile(dataModel);
                            }
                        });
    }

    public void addMoreOperationSaveToCloudDrive(final CloudDrivePojo dataModel, ActionSheetDialog moreOperationDialog) {
        if (moreOperationDialog == null) {
            moreOperationDialog = new ActionSheetDialog(CloudDriveActivity.this).builder();
        }
        // Adds a black item that copies the item into the personal drive through
        // saveGroupCloudFileToMyCloud.
        moreOperationDialog
                .addSheetItem(getResources().getString(R.string.cloud_drive_save_to_drive), ActionSheetDialog.SheetItemColor.BLACK,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                saveGroupCloudFileToMyCloud(dataModel);
                            }
                        });
    }

    public void addMoreOperationDelete(final CloudDrivePojo dataModel, ActionSheetDialog moreOperationDialog) {
        if (moreOperationDialog == null) {
            moreOperationDialog = new ActionSheetDialog(CloudDriveActivity.this).builder();
        }
        // Adds a red delete item. It takes the same path as a swipe delete.
        moreOperationDialog
                .addSheetItem(getResources().getString(R.string.cloud_drive_delete), ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                deleteCloudFile(dataModel);
                            }
                        });
    }

    protected void fileRename(final CloudDrivePojo dataModel, final String name, String extensionName) {
        // The presenter is created before validation so its callbacks exist once a request is
        // sent.
        initCloudFileRenamePresenter();

        if (StringUtils.isEmpty(name)) {
            CommonToast.showToast(getString(R.string.cloud_drive_file_name_not_empty));
            return;
        }

        if (dataModel == null) {
            PalLog.d(TAG, "fileRename dataModel->error");
            CommonToast.showToast(getString(R.string.cloud_drive_file_rename_failed));
            return;
        }

        if (StringUtils.isEmpty(dataModel.getFile_id())) {
            PalLog.d(TAG, "fileRename dataModel fileid->error");
            CommonToast.showToast(getString(R.string.cloud_drive_file_rename_failed));
            return;
        }
        // String.length counts UTF-16 chars, not bytes. Only the base name is measured, because
        // the extension is added afterwards.
        final int strLength = name.length();
        PalLog.d(TAG, "fileRename  strLength  = " + strLength);
        if (strLength <= 0) {
            PalLog.d(TAG, "fileRename dataModel strLength->error");
            CommonToast.showToast(getString(R.string.cloud_drive_file_rename_failed));
            return;
        }
        final int fileNameLimit = 20;
        // A base name of 21 chars or more is refused, while exactly 20 is accepted.
        if (strLength > fileNameLimit) {
            CommonToast.showToast(getString(R.string.cloud_drive_file_byte_too_long, fileNameLimit));
            return;
        }

        // With name "report" and extension "pdf" the result is "report.pdf". With an empty
        // extension the name is sent alone.
        final String newName = !StringUtils.isEmpty(extensionName) ? name + "." + extensionName : name;
        // The dialog stays in loading state until one of the rename callbacks turns it off.
        renameDialogLoding(true);
        // isGroup picks the group call, which takes mGroupId, or the personal call.
        if (isGroup()) {
            mCloudFileRenamePresenter.renameGroupCloudFile(mGroupId, dataModel, newName);
        } else {
            mCloudFileRenamePresenter.renamePersonCloudFile(dataModel, newName);
        }
    }

    private void initCloudFileRenamePresenter() {
        if (mCloudFileRenamePresenter == null) {
            // Success turns off loading, closes the dialog, redraws the row from the returned item
            // and shows a toast. Failure turns off loading but leaves the dialog open so the name
            // can be edited again.
            mCloudFileRenamePresenter = new CloudFileRenamePresenter(new CloudFileRenamePresenter.CloudFileView() {
                @Override
                public void renameGroupCloudFileSuccess(CloudDrivePojo data) {
                    renameDialogLoding(false);
                    dismissRenameDialog();
                    mAdapter.refreshUploadStatus(data);
                    CommonToast.showToast(getString(R.string.cloud_drive_file_rename_completed));
                }

                @Override
                public void renameGroupCloudFileOnFail() {
                    renameDialogLoding(false);
                    CommonToast.showToast(getString(R.string.cloud_drive_file_rename_failed));
                }

                @Override
                public void renamePersonCloudFileSuccess(CloudDrivePojo data) {
                    renameDialogLoding(false);
                    dismissRenameDialog();
                    mAdapter.refreshUploadStatus(data);
                    CommonToast.showToast(getString(R.string.cloud_drive_file_rename_completed));
                }

                @Override
                public void renamePersonCloudFileOnFail() {
                    renameDialogLoding(false);
                    CommonToast.showToast(getString(R.string.cloud_drive_file_rename_failed));
                }
            });
        }
    }

    private void dismissRenameDialog() {
        // Null-checked because a rename callback could arrive before any dialog has been shown.
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
        }
    }


    private void initSaveCloudFilePresenter() {
        // Success and failure both close the progress dialog and clear the pending save item. Only
        // failure shows the message.
        if (mSaveCloudFilePresenter == null) {
            mSaveCloudFilePresenter = new SaveCloudFilePresenter(new SaveCloudFilePresenter.SaveCloudFileView() {
                @Override
                public void showPageProgressDialog(String content) {
                    showProgressDialog(content);
                }

                @Override
                public void saveFileSuccess(String msg) {
                    dismissProgressDialog();
                    mSaveToLocalDataModel = null;
                }

                @Override
                public void saveFileFailed(String msg) {
                    dismissProgressDialog();
                    toast(msg);
                    mSaveToLocalDataModel = null;
                }
            });
        }
    }

    /**
     * 展示重命名对话框
     */
    private void showRenameFileDialog(final CloudDrivePojo dataModel) {
        // The name is split into base and extension with FileDownloader helpers. Only the base is
        // editable, with the cursor placed at its end.
        String name = dataModel.getFile_name();
        final String ext = FileDownloader.getExtensionName(name);
        String fileNoEx = FileDownloader.getFileNameNoEx(name);
        // A null base becomes an empty string so setContent and setSelection receive valid values.
        if (fileNoEx == null) {
            PalLog.e(TAG, "showRenameFileDialog:fileNoEx is null>error!");
            fileNoEx = "";
        }

        final RenameDialog dialog = new RenameDialog(this).builder().setContent(fileNoEx).setSelection(fileNoEx.length())
                .setMidTitle(getString(R.string.cloud_drive_rename)).setCanceledOnTouchOutside(false);

        // 确定按钮点击事件
        dialog.setOnOkOnclickListener(new RenameDialog.OnOkOnclickListener() {
            @Override
            public void onOkClick() {
                // Focus is cleared and the keyboard hidden before validation. The extension split
                // off above is added back in fileRename.
                dialog.clearEditFocus();
                hideSoftInputFromWindow(dialog.getEditText());
                fileRename(dataModel, dialog.getContentText(), ext);

            }
        });

        // The keyboard is opened once the dialog is on screen, targeting its edit text.
        dialog.setOnShowListener(new RenameDialog.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface, final EditText et) {
                // 唤起软键盘
                showSoftKeyBoard(et, 20);
            }
        });

        // Any dismissal, by OK success or by cancel, hides the keyboard.
        dialog.setOnDisMissListener(new RenameDialog.OnDisMissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                hideSoftInputFromWindow();
            }
        });

        dialog.setCancelOnClickListener(new RenameDialog.CancelOnClickListener() {
            @Override
            public void onCancelClick() {
                // 关闭对话框
                dialog.dismiss();
            }
        });

        dialog.show();

        // Kept so renameDialogLoding and dismissRenameDialog can reach the dialog from rename
        // callbacks. Each new rename replaces it.
        mRenameDialog = dialog;

    }

    /**
     * 群组文件上传检测服务
     */
    private void startGroupFileUploadCheckService() {
        // Personal drives skip the check service entirely.
        if (!isGroup()) {
            return;
        }
        CloudFileService.startCloudService(this);
    }

    private void uploadFile(CloudDrivePojo dataModel) {
        PalLog.d(TAG, "uploadFile");
        // Only the file id and group id are set, which identify an existing item. This differs
        // from commitFileToTask, which sends local paths.
        CloudDiskUploadParamsEntity paramsEnt = new CloudDiskUploadParamsEntity();
        paramsEnt.setFileId(dataModel.getFile_id());
        paramsEnt.setGroupId(dataModel.getGroup_id());
        UploadManager.getInstance().upload(paramsEnt);
    }

    public void onEventMainThread(EBRefreshCloudDiskUploadFileList event) {
        PalLog.d(TAG, "onEventMainThread-->EBRefreshCloudDiskUploadFileList!");
        // Closes the progress dialog opened in commitFileToTask, then reloads the local list so
        // the new items appear.
        dismissProgressDialog();
        getLocalCloudDriveFileList();
    }


    public void onEventMainThread(EBCloudDiskFull event) {
        PalLog.d(TAG, "onEventMainThread-->EBCloudDiskFull! event.getMsg=" + event.getMsg());
        // The toast text is fixed. The event's message is only logged.
        CommonToast.showToast(getResources().getString(R.string.cloud_drive_file_space_not_enough));
    }

    private void renameDialogLoding(boolean isLoading) {
        // A no-op until a rename dialog has been shown.
        if (mRenameDialog != null) {
            mRenameDialog.showLoading(isLoading);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each presenter is detached only if it was created. The delete, save and rename
        // presenters are lazy and may still be null.
        if (myCloudDrivePresenter != null) {
            myCloudDrivePresenter.detach();
        }
        if (mCloudDriveInfoPresenter != null) {
            mCloudDriveInfoPresenter.detach();
        }
        if (mDeleteCloudDriveFilePresenter != null) {
            mDeleteCloudDriveFilePresenter.detach();
        }
        if (mSaveCloudFilePresenter != null) {
            mSaveCloudFilePresenter.detach();
        }
        if (mCloudFileRenamePresenter != null) {
            mCloudFileRenamePresenter.detach();
        }
        // The rename dialog reference is dropped without calling dismiss.
        if (mRenameDialog != null) {
            mRenameDialog = null;
        }
    }
}

/*
 * Picker over the user's own cloud drive that collects checked files, either to send them as
 * messages to one user or group, or to add them as attachments. The intent supplies the mode plus
 * either the target code and group flag or the already-attached ids and count, and the adapter is
 * told the mode and starting selection. Each check toggles an entry in an ordered map keyed by
 * file id, which drives the button label and, for attachments, the adapter's running selection
 * count. Sending copies the map and hands it to SendCloudFileMsgPresenter.
 */
package com.pelnenex.tortatix.activity.cloud;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.presenter.ChatroomPresenter;
import com.pelnenex.tortatix.presenter.cloud.SendCloudFileMsgPresenter;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import bolts.Task;

public class SelectMyCoudDriveActivity extends MyCloudDriveActivity {
    public static final String SELECT_MODE = "select_mode";
    public static final String FORWARD_FILE_REMOTE_CODE_KEY = "remote_code";
    public static final String FORWARD_FILE_IS_REMOTE_GROUP_KEY = "is_group";
    public static final String ADDED_CLOULD_DRIVE = "added_cloud_drive";
    public static final String ADDED_ATTACHMENT_SIZE = "attach_size";
    public static final int SELECT_TO_SEND_MSG = 1;
    public static final int SELECT_TO_ADD_ATTACHMENT = 2;
    /**
     * Ids already attached; passed in only in attachment mode and null otherwise.
     */
    private List<String> mFileIdList;
    /**
     * Keyed by file id and kept in insertion order, so re-checking a file replaces its entry
     * instead of duplicating it, and files are sent in check order.
     */
    private LinkedHashMap<String, CloudDrivePojo> mSelectFileList = new LinkedHashMap();
    private int mType;
    private String mRemoteCode;
    private boolean mIsGroup;
    private int attachmentCount;

    public static void gotoThisPage(Context context, String mRemoteCode, boolean isGroup, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(SELECT_MODE, type);
        bundle.putString(FORWARD_FILE_REMOTE_CODE_KEY, mRemoteCode);
        bundle.putBoolean(FORWARD_FILE_IS_REMOTE_GROUP_KEY, isGroup);
        GotoUtil.goToActivityFromRight2Left(context, SelectMyCoudDriveActivity.class, bundle);
    }

    @Override
    public void getIntentData() {
        super.getIntentData();
        // A missing mode gives 0, which matches neither branch, so no target or attachment data is
        // read.
        mType = getIntent().getIntExtra(SELECT_MODE, 0);
        if (mType == SELECT_TO_SEND_MSG) {
            mRemoteCode = getIntent().getStringExtra(FORWARD_FILE_REMOTE_CODE_KEY);
            mIsGroup = getIntent().getBooleanExtra(FORWARD_FILE_IS_REMOTE_GROUP_KEY, false);
        } else if (mType == SELECT_TO_ADD_ATTACHMENT) {
            mFileIdList = getIntent().getStringArrayListExtra(ADDED_CLOULD_DRIVE);
            attachmentCount = getIntent().getIntExtra(ADDED_ATTACHMENT_SIZE, 0);
        }
    }

    @Override
    protected void initPreData() {
        mIsSelectMode = true;
        mRequestType = 1;
    }

    @Override
    public int getRightText() {
        return R.string.cancel;
    }

    @Override
    void initView() {
        super.initView();
        if (mType == SELECT_TO_SEND_MSG) {
            mTvSend.setText(getString(R.string.send));
        } else if (mType == SELECT_TO_ADD_ATTACHMENT) {
            mTvSend.setText(getString(R.string.single_setting_add));
        }
        setLeftTvText(R.string.cancel);
        setRightLayoutVisible(View.INVISIBLE);
        // The adapter starts with the attached count as its selection size, the attached ids and
        // the mode.
        mAdapter.setSelectSize(attachmentCount);
        mAdapter.setSelectedList(mFileIdList);
        mAdapter.setType(mType);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    void initData() {
        super.initData();
    }

    @Override
    public void itemCheckClick(CloudDrivePojo cloudDrivePojo) {
        // isSelect already holds the new checked state: a checked file is put into the map and an
        // unchecked one removed.
        if (cloudDrivePojo.isSelect()) {
            mSelectFileList.put(cloudDrivePojo.getFile_id(), cloudDrivePojo);
        } else {
            mSelectFileList.remove(cloudDrivePojo.getFile_id());
        }
        if (mType == SELECT_TO_ADD_ATTACHMENT) {
            // In attachment mode the size counts both new and earlier picks; for example, 2
            // already attached plus 3 checked gives 5.
            mAdapter.setSelectSize(mSelectFileList.size() + attachmentCount);
        }
        setButton();
    }

    private boolean isInSelectedList(String file_id) {
        // Linear scan; returns false when the list is null or empty or the id is empty.
        if (ListUtil.isListAvailable(mFileIdList) && !TextUtils.isEmpty(file_id)) {
            for (int i = 0; i < mFileIdList.size(); i++) {
                if (TextUtils.equals(mFileIdList.get(i), file_id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onRightLayoutClick() {
        finish();
    }

    @Override
    public void sendCloudFile() {
        // Nothing is sent with an empty selection; a toast is shown instead.
        if (mSelectFileList.size() == 0) {
            CommonToast.showToast("至少选择一个");
            return;
        }
        // Copies the selection so later checks don't change the set being sent.
        final HashMap<String, CloudDrivePojo> fileList = new LinkedHashMap<>(mSelectFileList);
        // Only message mode sends here; in attachment mode the method returns without acting.
        if (mType == SELECT_TO_SEND_MSG) {
            SendCloudFileMsgPresenter mSendCloudFileMsgPresenter = new SendCloudFileMsgPresenter(new SendCloudFileMsgPresenter.SendCloudFileMsgView() {

                @Override
                public void commitError(final String msg) {
                    // Error handling is posted to the UI thread through Bolts before it touches
                    // the dialog and toast.
                    Task.call(new Callable<Void>() {
                        @Override
                        public Void call() {
                            dismissProgressDialog();
                            CommonToast.showToast(msg);
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR);
                }

                @Override
                public void commitListSuccess() {
                    dismissProgressDialog();
                    finish();
                }
            });

            // The target is built from the code and group flag, with isGroup stored as 1 or 0.
            User toUser = new User();
            toUser.setCode(mRemoteCode);
            toUser.isGroup = mIsGroup ? 1 : 0;

            // If forwarding to this target is not allowed, it returns before any dialog is shown
            // or files are sent.
            if (!ChatroomPresenter.isCanTranspondMsg(mIsGroup, mRemoteCode)) {
                return;
            }
            mSendCloudFileMsgPresenter.sendMultiCloudFileToOneUser(fileList, toUser);
            showProgressDialog(R.string.committing);
        }
    }

    private void setButton() {
        // The literals 1 and 2 are SELECT_TO_SEND_MSG and SELECT_TO_ADD_ATTACHMENT. With a
        // selection the count is appended, so three files give the label followed by (3).
        if (mSelectFileList == null || mSelectFileList.size() == 0) {
            if (mType == 1) {
                mTvSend.setText(getString(R.string.send));
            } else if (mType == 2) {
                mTvSend.setText(getString(R.string.single_setting_add));
            }
        } else {
            if (mType == 1) {
                mTvSend.setText(getString(R.string.send) + "(" + mSelectFileList.size() + ")");
            } else if (mType == 2) {
                mTvSend.setText(getString(R.string.single_setting_add) + "(" + mSelectFileList.size() + ")");
            }
        }

    }

}

/*
 * Loads the file list of a cloud drive and shows it in a CloudDriveListView: the user's own drive
 * for request types 0 and 1, or a group's drive for type 2. getLocalCloudDriveList is the hub: it
 * reads the database, may drop unfinished uploads, picks by request mode whether to show the rows
 * or a progress indicator, then starts the network request on the UI thread. Network results are
 * stamped with file_state 0, upload_state 4 and file_from 1 or 2, saved, and shown through a
 * local-only re-read. For groups, isGetGroupCloudDriveListState and mGroupCloudDriveList hand the
 * response from the request callback to checkGroupCloudFileAndOfficeFileReqeustResult, which saves
 * the group rows or deletes them.
 */
package com.pelnenex.tortatix.presenter.cloud;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDrivePojo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CloudDriveRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CloudDrivePresenter extends BasePresenter<CloudDrivePresenter.CloudDriveListView> {

    public static final int REQUEST_CLOUD_DRIVE_TYPE_MINE = 0;//自己的云盘

    public static final int REQUEST_CLOUD_DRIVE_TYPE_MINE_SELECT = 1;//自己的云盘选取

    public static final int REQUEST_CLOUD_DRIVE_TYPE_GROUP = 2;//群的云盘

    private static final int STATE_REQUEST_ING = 0;

    private static final int STATE_FAILED = -1;

    private static final int STATE_SUCCESS = 1;

    /**
     * Set to STATE_REQUEST_ING before each group request and to STATE_SUCCESS or STATE_FAILED by
     * its callbacks. The check method does nothing while the value is still STATE_REQUEST_ING.
     */
    private int isGetGroupCloudDriveListState = STATE_REQUEST_ING;

    /**
     * Last group payload received from the network. It is written and copied on background tasks,
     * so every access synchronizes on the list object itself.
     */
    private List<CloudDrivePojo> mGroupCloudDriveList = new ArrayList<>();

    private List<CloudDrivePojo> mGroupOnlyOfficeList = new ArrayList<>();

    /**
     * showProgress is called when a local-then-network read finds no stored rows, before the
     * network answer arrives.
     */
    public interface CloudDriveListView extends IBaseView {

        void showCloudDriveList(List<CloudDrivePojo> list);

        void showProgress();

        void showGetCloudDriveError(String message);
    }

    public CloudDrivePresenter(CloudDriveListView view) {
        super(view);
    }

    /**
     * requestMode 1 is local only. Mode 2 is network only and never shows the local list. Modes 3
     * and 4 show the local list if it has rows, otherwise they show progress; both then request
     * the network. isRunUIThread chooses Task.UI_THREAD_EXECUTOR or Task.BACKGROUND_EXECUTOR for the read. isSelect drops unfinished
     * uploads first.
     */
    private void getLocalCloudDriveList(final int requestType, final String groupId,  final int requestMode, boolean isRunUIThread, boolean isSelect) {
        PalLog.d(TAG,"getLocalCloudDriveList:entry -> requestType=" + requestType + "  groupId=" + groupId + " requestMode=" + requestMode);
        // Each call reads the database afresh; nothing read here is kept between calls.
        Task.call(new Callable<List<CloudDrivePojo>>() {
            @Override
            public List<CloudDrivePojo> call() {
                long bengin = System.currentTimeMillis();
                List<CloudDrivePojo> cloudDrivePojoList = getDBCloudDriveList(requestType, groupId);

                long end = System.currentTimeMillis();
                PalLog.d(TAG,"getLocalCloudDriveList:getDBCloudDriveList time:" + (end - bengin));
                // A null read, including an unknown requestType, becomes an empty list so the size
                // checks and the filter below can run.
                if (cloudDrivePojoList == null) {
                    cloudDrivePojoList = new ArrayList<>();
                }


                // Filtering runs before the mode checks, so a list holding only unfinished uploads
                // counts as empty and shows progress instead.
                if (isSelect) {
                    filterSelectData(cloudDrivePojoList);
                }


                if (requestMode == Mode.MODE_LOACAL) {
                    return cloudDrivePojoList;
                } else if (requestMode == Mode.MODE_LOCAL_AND_NET) {
                    if (cloudDrivePojoList.size() == 0) {
                        // Posted to the UI thread because this callable may be running on the
                        // background executor.
                        showProgressViewInMainThread();
                        PalLog.e(TAG,"getLocalCloudDriveList:Mode.MODE_LOCAL_AND_NET local is null>error!!");
                        return null;
                    }
                } else if (requestMode == Mode.MODE_LOCAL_IF_NODATA_NET) {
                    if (cloudDrivePojoList.size() == 0) {
                        showProgressViewInMainThread();
                        PalLog.e(TAG,"getLocalCloudDriveList:Mode.MODE_LOCAL_IF_NODATA_NET local is null>error!!");
                        return null;
                    }
                } else if (requestMode == Mode.MODE_NET) {
                    // Returning null makes the continuation skip showCloudDriveList. Any mode
                    // value not matched above falls through and its list is shown.
                    return null;
                }
                return cloudDrivePojoList;
            }
        }, isRunUIThread ? Task.UI_THREAD_EXECUTOR : Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<CloudDrivePojo>, Void>() {
            @Override
            public Void then(Task<List<CloudDrivePojo>> task) {
                if (mView != null && task.getResult() != null) {
                    PalLog.d(TAG,"getLocalCloudDriveList:call showTeamMemberList!");
                    mView.showCloudDriveList(task.getResult());
                }
                // Every mode except MODE_LOACAL goes on to the network. Any unmatched mode value
                // stops here as well.
                if (requestMode == Mode.MODE_LOACAL) {
                    return null;
                } else if (requestMode == Mode.MODE_LOCAL_AND_NET) {
                    getNetCloudDriveList(requestType, groupId, isSelect);
                } else if (requestMode == Mode.MODE_LOCAL_IF_NODATA_NET) {
                    getNetCloudDriveList(requestType, groupId, isSelect);
                } else if (requestMode == Mode.MODE_NET) {
                    getNetCloudDriveList(requestType, groupId, isSelect);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Waits for the group request to finish, then syncs its result into the database. On failure
     * it skips the write but still re-reads local rows and shows the error. On success it either
     * deletes every stored row for the group, when the response was empty, or saves the rows. Each
     * path ends with a local-only re-read that shows the stored list.
     */
    private void checkGroupCloudFileAndOfficeFileReqeustResult(final int requestType, final String groupId, final boolean isSelect) {

        if (isGetGroupCloudDriveListState == STATE_REQUEST_ING) {
            PalLog.e(TAG,"checkGroupCloudFileAndOfficeFileReqeustResult is request ing");
            return;
        }

        Task.call(new Callable<Void>() {
            @Override
            public Void call() {
                if (isGetGroupCloudDriveListState == STATE_FAILED) {
                    return null;
                }

                List<CloudDrivePojo> allCloudDrivePojoList = new ArrayList<>();
                // The copy is taken under the lock so the database write works on a snapshot that
                // a newer response cannot change.
                synchronized (mGroupCloudDriveList) {
                    if (ListUtil.isListAvailable(mGroupCloudDriveList)) {
                        allCloudDrivePojoList.addAll(mGroupCloudDriveList);
                    }
                }

                if (allCloudDrivePojoList.size() == 0) {
                    PalLog.e(TAG,"checkGroupCloudFileAndOfficeFileReqeustResult:allCloudDrivePojoList is null>error!");
                    // An empty server list is taken to mean the group has no files, so the local
                    // copy for groupId is cleared before the re-read.
                    BizFactory.getBizImpl(CloudFileBizImpl.class).deleteGroupAllCloudFile(groupId);
                } else {

                    long bengin = System.currentTimeMillis();
                    PalLog.d(TAG,"checkGroupCloudFileAndOfficeFileReqeustResult 测试群云盘开始时间 bengin = " + bengin);

                    BizFactory.getBizImpl(CloudFileBizImpl.class).saveorUpdateCloudFileList(allCloudDrivePojoList);

                    long end = System.currentTimeMillis();

                    PalLog.d(TAG,"checkGroupCloudFileAndOfficeFileReqeustResult 测试群云盘结束时间 end = " + end + " 耗时 = " + (end - bengin));
                }
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
            @Override
            public Void then(Task<Void> task) {
                // The re-read runs on the background executor and shows whatever is now stored,
                // even after a failure.
                getLocalCloudDriveList(requestType, groupId, Mode.MODE_LOACAL, false, isSelect);
                if (isGetGroupCloudDriveListState == STATE_FAILED) {
                    PalLog.d(TAG,"isGetGroupCloudDriveListState=" + isGetGroupCloudDriveListState);
                    if (mView != null) {
                        PalLog.d(TAG,"checkGroupCloudFileAndOfficeFileReqeustResult：call showGetCloudDriveError!");
                        mView.showGetCloudDriveError(BasePresenter.getString(R.string.callback_data_error));
                    }
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }


    /**
     * Removes in place every row with file_state 1 whose upload_state is not 4. Example: for
     * [A(1,2), B(1,2), C(0,4)], i=0 removes A and i-- returns to 0, so B, now at index 0, is
     * checked and removed too; then C is kept. Without i-- the row that slides into slot i would
     * be skipped.
     */
    private void filterSelectData(List<CloudDrivePojo> cloudDrivePojoList) {
        if (!ListUtil.isListAvailable(cloudDrivePojoList)) {
            PalLog.e(TAG,"filterSelectData: cloudDriveList is null>error!");
            return;
        }

        for (int i = 0; i < cloudDrivePojoList.size(); i++) {
            CloudDrivePojo pojo = cloudDrivePojoList.get(i);
            if (pojo.getFile_state() == 1) {
                if (pojo.getUpload_state() != 4) {//不成功都移除

                    cloudDrivePojoList.remove(i);

                    i--;
                }
            }
        }

    }


    /**
     * Shows only the stored rows, with no network request.
     */
    public void getLocalCloudDriveList(int requestType, String groupId, boolean isRunUIThread, boolean isSelect) {
        getLocalCloudDriveList(requestType, groupId, Mode.MODE_LOACAL, isRunUIThread, isSelect);
    }


    @SuppressWarnings("ConstantConditions")
    private List<CloudDrivePojo> getDBCloudDriveList(int requestType, String groupId) {
        // Types 0 and 1 read the same own-drive rows, and type 2 reads the rows of groupId. Any
        // other type returns null.
        List<CloudDrivePojo> cloudDrivePojoList = null;
        switch (requestType) {
            case REQUEST_CLOUD_DRIVE_TYPE_MINE_SELECT:// 用于选择自身的
            case REQUEST_CLOUD_DRIVE_TYPE_MINE:
                cloudDrivePojoList = BizFactory.getBizImpl(CloudFileBizImpl.class).querySlefCloudFileList();
                break;
            case REQUEST_CLOUD_DRIVE_TYPE_GROUP:
                cloudDrivePojoList = BizFactory.getBizImpl(CloudFileBizImpl.class).queryGroupCloudFileList(groupId);
                break;
        }
        return cloudDrivePojoList;
    }


    private void getNetCloudDriveList(int requestType, String groupId, boolean isSelect) {
        // Any other requestType starts no request and leaves the group state unchanged.
        switch (requestType) {
            case REQUEST_CLOUD_DRIVE_TYPE_MINE:
            case REQUEST_CLOUD_DRIVE_TYPE_MINE_SELECT:
                getNetMineCloudDriveList(requestType, isSelect);
                break;
            case REQUEST_CLOUD_DRIVE_TYPE_GROUP:
                // Reset before the request so a check that runs before the answer arrives returns
                // early.
                isGetGroupCloudDriveListState = STATE_REQUEST_ING;//请求时置为请求中
                getNetGroupCloudDriveList(requestType, groupId, isSelect);
                break;
        }
    }

    private void getNetGroupCloudDriveList(final int requestType, final String groupId, final boolean isSelect) {
        PalLog.d(TAG,"getNetGroupCloudDriveList:entry!");
        CloudDriveRequest.getGroupCloudDrive(groupId, new BusinessCallback<BaseEntity<List<CloudDrivePojo>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(final BaseEntity<List<CloudDrivePojo>> entity) {
                super.onSuccess(entity);
                Task.call(new Callable<List<CloudDrivePojo>>() {
                    @Override
                    public List<CloudDrivePojo> call() {
                        List<CloudDrivePojo> cloudDrivePojoList = entity.getPayload();

                        // The list is cleared first, so a null or empty payload leaves it empty,
                        // and the check then deletes the group's stored rows.
                        synchronized (mGroupCloudDriveList) {
                            mGroupCloudDriveList.clear();

                            if (ListUtil.isListAvailable(cloudDrivePojoList)) {
                                mGroupCloudDriveList.addAll(cloudDrivePojoList);

                                // This runs after addAll, but both lists hold the same object
                                // references, so the stored copies also get the group id and the
                                // default states.
                                for (CloudDrivePojo cloudDrivePojo : cloudDrivePojoList) {
                                    // 组ID
                                    cloudDrivePojo.setGroup_id(groupId);
                                    cloudDrivePojo.setFile_state(0);
                                    cloudDrivePojo.setFile_from(2);//网络云盘默认
                                    cloudDrivePojo.setUpload_state(4); //默认已上传
                                }
                            }
                        }

                        return cloudDrivePojoList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<CloudDrivePojo>, Void>() {
                    @Override
                    public Void then(Task<List<CloudDrivePojo>> task) {
                        // The state is set before calling the check, which would otherwise return
                        // early as still requesting.
                        isGetGroupCloudDriveListState = STATE_SUCCESS;//请求成功置位
                        checkGroupCloudFileAndOfficeFileReqeustResult(requestType, groupId, isSelect);
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                // The check still runs on failure, so the local rows are re-shown along with the
                // error message.
                isGetGroupCloudDriveListState = STATE_FAILED; //请求失败置位
                checkGroupCloudFileAndOfficeFileReqeustResult(requestType, groupId, isSelect);
            }
        });
    }

    private void getNetMineCloudDriveList(final int requestType, final boolean isSelect) {
        PalLog.d(TAG,"getNetMineCloudDriveList:entry!");
        // Unlike the group path, the own drive is saved inside this callback and does not use the
        // state flag or the shared list.
        CloudDriveRequest.getMineCloudDrive(new BusinessCallback<BaseEntity<List<CloudDrivePojo>>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(final BaseEntity<List<CloudDrivePojo>> entity) {
                super.onSuccess(entity);
                Task.call(new Callable<List<CloudDrivePojo>>() {
                    @Override
                    public List<CloudDrivePojo> call() {
                        List<CloudDrivePojo> cloudDrivePojoList = entity.getPayload();

                        // An empty or null response deletes all own rows. The local-only re-read
                        // then returns an empty non-null list, so the view is shown an empty list.
                        if (cloudDrivePojoList == null || cloudDrivePojoList.size() == 0) {
                            PalLog.e("NetworkCallback","getNetMineCloudDriveList:back is null>error!");
                            //自己的云盘删除本地备份
                            BizFactory.getBizImpl(CloudFileBizImpl.class).deleteSlefAllCloudFile();
                            getLocalCloudDriveList(requestType, "", false, isSelect);
                        } else {
                            for (CloudDrivePojo cloudDrivePojo : cloudDrivePojoList) {
                                cloudDrivePojo.setFile_state(0);
                                cloudDrivePojo.setFile_from(1);
                                cloudDrivePojo.setUpload_state(4); //默认已上传
                            }
                            // Rows are saved before the re-read so that the re-read shows the
                            // server data.
                            BizFactory.getBizImpl(CloudFileBizImpl.class).saveorUpdateCloudFileList(cloudDrivePojoList);
                            getLocalCloudDriveList(requestType, "", false, isSelect);
                        }

                        return cloudDrivePojoList;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<CloudDrivePojo>, Void>() {
                    @Override
                    public Void then(Task<List<CloudDrivePojo>> task) {
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);

            }

            @Override
            public void onFail() {
                super.onFail();
                // Only the error is shown here; the local rows are not re-read.
                if (mView != null) {
                    PalLog.d("NetworkCallback","getNetMineCloudDriveList：call showGetCloudDriveError!");
                    mView.showGetCloudDriveError(BasePresenter.getString(R.string.callback_data_error));
                }
            }
        });
    }

    /**
     * Safe to call from a background thread, since the view call is posted to the UI thread. mView
     * is read into a local once so the null check and the call use the same reference.
     */
    private void showProgressViewInMainThread() {
        Task.call(new Callable<Object>() {
            @Override
            public Object call() {
                CloudDriveListView view = mView;
                if (view != null) {
                    view.showProgress();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Shows stored rows, or progress when there are none, then refreshes from the network.
     */
    public void getLoacalAndNetCloudDriveList(int requestType, String groupId,  boolean isRunUIThread, boolean isSelect) {
        getLocalCloudDriveList(requestType, groupId, Mode.MODE_LOCAL_AND_NET, isRunUIThread, isSelect);
    }

    /**
     * Always runs with isSelect false, so unfinished uploads are kept in the list.
     */
    public void getLocalOrNotGetNetCloudDriveList(int requestType, String groupId,  boolean isRunUIThread) {
        getLocalCloudDriveList(requestType, groupId, Mode.MODE_LOCAL_IF_NODATA_NET, isRunUIThread, false);
    }

    /**
     * Skips the first local read, so nothing is shown until the network answer is saved and
     * re-read. For groups, a failure shows the stored rows with an error; for the own drive it
     * only shows the error.
     */
    public void getOnlyNetCloudDriveList(int requestType, String groupId) {
        getNetCloudDriveList(requestType, groupId, false);
    }
}

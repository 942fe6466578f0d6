/*
 * Loads the summary info of one cloud drive and shows it in a CloudDriveInfoView: the user's own
 * drive when groupId is empty, keyed by the code from MyAppSetting, or a group's drive keyed by
 * groupId. getCloudDriveInfo reads the stored row on the background executor and hands a non-null
 * row to the view on the UI thread; in local-and-net mode the same background task also starts a
 * network request. A network success stamps the payload with its key and drive type (1 for own, 2
 * for group), saves it, then runs a local-only read, so the view is refreshed from the database
 * and not from the response. A network failure sends the callback_data_error string to the view,
 * while a null payload is only logged.
 */
package com.pelnenex.tortatix.presenter.cloud;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.config.MyAppSetting;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.CloudFileBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.CloudDriveInfoPojo;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.CloudDriveRequest;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;

import org.apache.commons.lang3.StringUtils;

public class CloudDriveInfoPresenter extends BasePresenter<CloudDriveInfoPresenter.CloudDriveInfoView>{

    /**
     * Contract for the screen: showCloudDriveInfo receives a row read from the database, and
     * showCloudDriveInfoError receives the localized callback_data_error text after a failed
     * request.
     */
    public interface CloudDriveInfoView extends IBaseView {

        void showCloudDriveInfo(CloudDriveInfoPojo cloudDrivePojo);

        void showCloudDriveInfoError(String message);
    }

    public CloudDriveInfoPresenter(CloudDriveInfoView view) {
        super(view);
    }

    //groupID 为分组ID 如果为空 标示自己的 非空为组的
    private void getCloudDriveInfo(final String groupId, final int requestMode) {
        PalLog.d(TAG,"getCloudDriveInfo:entry!");
        // The database read and the network kickoff run off the UI thread. The continuation runs
        // on the UI thread, so the view is only ever touched there.
        Task.call(new Callable<CloudDriveInfoPojo>() {
            @Override
            public CloudDriveInfoPojo call() {
                CloudDriveInfoPojo cloudDrivePojo = getDBCloudDriveInfo(groupId);
                if (requestMode == Mode.MODE_LOCAL_AND_NET) {
                    // This only starts the request. Its callback later saves and re-reads, so in
                    // this mode the view can receive showCloudDriveInfo twice: first the cached
                    // row, then the refreshed one.
                    getNetCloudDriveList(groupId);
                }
                return cloudDrivePojo;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<CloudDriveInfoPojo, Void>() {
            @Override
            public Void then(Task<CloudDriveInfoPojo> task) {
                // A null result means no row is stored for this key. The view is left unchanged
                // rather than shown an empty drive.
                if (mView != null && task.getResult() != null) {
                    PalLog.d(TAG,"getCloudDriveInfo:call showCloudDriveInfo!");
                    mView.showCloudDriveInfo(task.getResult());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * An empty or null groupId selects the own drive, keyed by the MyAppSetting code. The network
     * callbacks save rows under these same keys, so their later re-read finds the row they wrote.
     */
    private CloudDriveInfoPojo getDBCloudDriveInfo(String groupId){
        CloudDriveInfoPojo cloudDrivePojo;
        if (StringUtils.isEmpty(groupId)) {
            cloudDrivePojo = BizFactory.getBizImpl(CloudFileBizImpl.class).queryCloudDriveInfo(MyAppSetting.getCode(MyAppApplication.getContext()));
        } else {
            cloudDrivePojo = BizFactory.getBizImpl(CloudFileBizImpl.class).queryCloudDriveInfo(groupId);
        }
        return cloudDrivePojo;
    }

    /**
     * Uses the same empty-groupId rule as getDBCloudDriveInfo to pick the own-drive or the
     * group-drive request.
     */
    private void getNetCloudDriveList(String groupId) {
        if (StringUtils.isEmpty(groupId)) {
            getNetMineCloudDriveInfo();
        } else {
            getNetGroupCloudDriveInfo(groupId);
        }
    }

    private void getNetGroupCloudDriveInfo(final String groupId) {
        PalLog.d(TAG,"getNetGroupCloudDriveInfo:entry!");
        CloudDriveRequest.getGroupCloudDriveInfo(groupId, new BusinessCallback<BaseEntity<CloudDriveInfoPojo>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(final BaseEntity<CloudDriveInfoPojo> entity) {
                super.onSuccess(entity);
                Task.call(new Callable<CloudDriveInfoPojo>() {
                    @Override
                    public CloudDriveInfoPojo call() {
                        // A null payload is logged and nothing is saved or re-read. The view gets
                        // neither data nor an error in that case.
                        CloudDriveInfoPojo cloudDrivePojo = entity.getPayload();
                        if (cloudDrivePojo == null) {
                            PalLog.e("NetworkCallback","getNetGroupCloudDriveInfo:back is null>error!");
                            return cloudDrivePojo;
                        }
                        // Stamping the code with groupId and drive type 2 makes the saved row
                        // match the query key used by getDBCloudDriveInfo(groupId).
                        cloudDrivePojo.setCode(groupId);
                        cloudDrivePojo.setDrive_type(2);
                        BizFactory.getBizImpl(CloudFileBizImpl.class).saveorUpdateCloudDriveInfo(cloudDrivePojo);
                        // Starts a new local-only cycle from this background task, and that cycle
                        // delivers the saved row to the view on the UI thread.
                        getLocalDriveInfo(groupId);
                        return cloudDrivePojo;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<CloudDriveInfoPojo, Void>() {
                    @Override
                    public Void then(Task<CloudDriveInfoPojo> task) {
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback","getNetGroupCloudDriveInfo：call showCloudDriveInfoError!");
                    mView.showCloudDriveInfoError(BasePresenter.getString(R.string.callback_data_error));
                }
            }
        });
    }

    private void getNetMineCloudDriveInfo() {
        PalLog.d(TAG,"getNetMineCloudDriveInfo:entry!");
        CloudDriveRequest.getUserCloudDriveInfo(new BusinessCallback<BaseEntity<CloudDriveInfoPojo>>(MyAppApplication.getContext(), false, true) {
            @Override
            public void onSuccess(final BaseEntity<CloudDriveInfoPojo> entity) {
                super.onSuccess(entity);
                Task.call(new Callable<CloudDriveInfoPojo>() {
                    @Override
                    public CloudDriveInfoPojo call() {
                        CloudDriveInfoPojo cloudDrivePojo = entity.getPayload();
                        if (cloudDrivePojo == null) {
                            PalLog.e("NetworkCallback","getNetMineCloudDriveInfo:back is null>error!");
                            return cloudDrivePojo;
                        }
                        // The own drive is stored under the user's code with drive type 1,
                        // matching the empty-groupId branch of getDBCloudDriveInfo.
                        cloudDrivePojo.setCode(MyAppSetting.getCode(MyAppApplication.getContext()));
                        cloudDrivePojo.setDrive_type(1);
                        BizFactory.getBizImpl(CloudFileBizImpl.class).saveorUpdateCloudDriveInfo(cloudDrivePojo);
                        // The empty string routes the re-read to the own-drive key.
                        getLocalDriveInfo("");
                        return cloudDrivePojo;
                    }
                }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<CloudDriveInfoPojo, Void>() {
                    @Override
                    public Void then(Task<CloudDriveInfoPojo> task) {
                        return null;
                    }
                }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                if (mView != null) {
                    PalLog.d("NetworkCallback","getNetMineCloudDriveList：call showCloudDriveInfoError!");
                    mView.showCloudDriveInfoError(BasePresenter.getString(R.string.callback_data_error));
                }
            }
        });
    }

    /**
     * Shows the stored info, if any, and also refreshes it from the network.
     */
    public void getLocalAndNetDriveInfo(String groupId){
        getCloudDriveInfo(groupId, Mode.MODE_LOCAL_AND_NET);
    }

    /**
     * Reads and shows only the stored info, with no network request.
     */
    public void getLocalDriveInfo(String groupId){
        getCloudDriveInfo(groupId, Mode.MODE_LOACAL);
    }

}

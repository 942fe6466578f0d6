/*
 * Keeps a group's bulletin list in step with the server and hands it to an attached view. A
 * network fetch stores the server's sync marks, merges changed and deleted bulletins into the
 * local database on a background task, then reads back the whole list, resets it, orders it and
 * delivers it on the UI thread. A database-only load reuses the same read, reset and order steps
 * without the network. Deletion and the pin-top and new-user-notice toggles go to the server first
 * and then report back through the same view. Ordering reads the isAdmin flag, so setAdmin should
 * be called before a load.
 */
package com.pelnenex.tortatix.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction;
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger;
import com.pelnenex.tortatix.config.GroupBulletinV2Tag;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.biz.impl.GroupBulletinBizImpl;
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent;
import com.pelnenex.tortatix.eventbus.EBUpdateLocalBulletin;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.bulletin.GroupBulletinRepository;
import com.pelnenex.tortatix.retorfit.entity.BaseEntity;
import com.pelnenex.tortatix.retorfit.entity.GroupBulletin;
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback;
import com.pelnenex.tortatix.retorfit.request.GroupBulletinRequest;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import de.greenrobot.event.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class GroupBulletinPresenter extends BasePresenter<GroupBulletinPresenter.GroupBulletinView> {
    /**
     * Read by orderList on the background task, so the value current when a load runs decides how
     * the list is ordered.
     */
    private boolean isAdmin;

    /**
     * The tag goes to the server request, and isUpdateLocalTime decides whether the returned sync
     * marks are stored exactly or one lower.
     */
    public void getGroupBulletinListFromNetwork(Context context, final String gcode, final long tag, final boolean isUpdateLocalTime) {
        PalLog.d(TAG, "getGroupBulletinListFromNetwork gcode=" + gcode + ",tag=" + tag);
        GroupBulletinRequest.getGroupBulletinList(gcode, tag, new BusinessCallback<BaseEntity<GroupBulletin>>(context, false, false) {
            @Override
            public void onSuccess(BaseEntity<GroupBulletin> responseEntity) {
                super.onSuccess(responseEntity);

                // The payload carries changed bulletin items, the ids of deleted bulletins and the
                // server's sync version.
                GroupBulletin bulb = responseEntity.getPayload();
                final List<GroupBulletin.BulletinItem> bulletinItemList = bulb.getBulletinItemList();
                final List<String> deleteList = bulb.getDelete();
                GroupBulletin.SyncVersion syncVersion = bulb.getSyncVersion();
                if (syncVersion != null) {
                    long lastUpdate = syncVersion.getLastUpdate();
                    long lastCreate = syncVersion.getLastCreate();
                    // With isUpdateLocalTime true the marks are stored as received, e.g.
                    // lastUpdate 500 is stored as 500.
                    if (isUpdateLocalTime) {
                        GroupBulletinV2Tag.setGroupBulletinLastUpdate(gcode, lastUpdate);
                        GroupBulletinV2Tag.setGroupBulletinLastCreate(gcode, lastCreate);
                    } else {
                        // Otherwise each mark is stored one lower, e.g. 500 becomes 499, while 0
                        // stays 0 instead of becoming -1.
                        GroupBulletinV2Tag.setGroupBulletinLastUpdate(gcode, lastUpdate > 0 ? lastUpdate - 1 : 0);
                        GroupBulletinV2Tag.setGroupBulletinLastCreate(gcode, lastCreate > 0 ? lastCreate - 1 : 0);
                    }
                    // Posted whenever a sync version arrives, even if nothing changed, and it
                    // carries the raw lastCreate rather than any lowered value.
                    EventBus.getDefault().post(new EBUpdateLocalBulletin(gcode, lastCreate));
                }
                // The database is touched only when there is at least one changed item or one
                // deleted id; otherwise the view just hears that nothing was modified.
                if ((bulletinItemList != null && bulletinItemList.size() > 0) || (deleteList != null && deleteList.size() > 0)) {
                    Task.call(new Callable<List<GroupBulletinContent>>() {
                        @Override
                        public List<GroupBulletinContent> call() {
                            // The steps run in a fixed order: save new and updated rows, drop the
                            // old table, remove deleted ids, then read the full list, so the
                            // result reflects every write. For a deletion-only response
                            // buildBulletinList returns null, and that null is passed to the save.
                            final List<GroupBulletinContent> groupBulletinList = buildBulletinList(bulletinItemList);
                            saveOrUpdateGroupBulletinList(gcode, groupBulletinList);
                            dropOldBulletinTable();
                            deleteGroupBulletinList(gcode, deleteList);

                            List<GroupBulletinContent> listAll = queryGroupBulletinListAll(gcode);
                            // Any exception thrown in this callable, including one from resetData
                            // when the query result is null, faults the task and leads to the
                            // failure branch below.
                            resetData(listAll);
                            orderList(listAll);
                            return listAll;
                        }
                    }, Task.BACKGROUND_EXECUTOR)
                            .continueWith(new Continuation<List<GroupBulletinContent>, Void>() {
                                @Override
                                public Void then(Task<List<GroupBulletinContent>> backgroundTask) {
                                    // mView is read again on the UI thread and can be null by
                                    // then, so every delivery checks it first.
                                    GroupBulletinView view = GroupBulletinPresenter.this.mView;
                                    if (backgroundTask.isFaulted()) {
                                        PalLog.d(TAG, "getGroupBulletinListFromNetwork local update error="
                                                + backgroundTask.getError());
                                        if (view != null) {
                                            // Failure is reported with a null message, in the same
                                            // way as a network failure.
                                            view.getBulletinListFailed(null);
                                        }
                                        return null;
                                    }
                                    if (view != null) {
                                        view.getBulletinListSuccessed(backgroundTask.getResult());
                                    }
                                    return null;
                                }
                            }, Task.UI_THREAD_EXECUTOR);
                } else {
                    GroupBulletinView view = GroupBulletinPresenter.this.mView;
                    if (view != null) {
                        view.bulletinListNoModified();
                    }
                }
            }

            @Override
            public void onFail() {
                // A request failure reaches the view without any database work, and the stored
                // sync marks are left unchanged.
                super.onFail();
                GroupBulletinView view = GroupBulletinPresenter.this.mView;
                if (view != null) {
                    view.getBulletinListFailed(null);
                }
            }
        });
    }

    /**
     * Defaults to storing the server's sync marks exactly.
     */
    public void getGroupBulletinListFromNetwork(Context context, final String gcode, final long tag) {
        getGroupBulletinListFromNetwork(context, gcode, tag, true);
    }

    /**
     * A null item yields a null entry in the built list rather than being skipped.
     */
    private GroupBulletinContent buildBulletin(GroupBulletin.BulletinItem target) {
        if (target == null) {
            PalLog.d(TAG, "buildBulletin BulletinItem->error");
            return null;
        }
        return GroupBulletinContent.Companion.buildBulletin(target);
    }

    /**
     * Returns null, not an empty list, when there is nothing to build.
     */
    private List<GroupBulletinContent> buildBulletinList(List<GroupBulletin.BulletinItem> bulletinItemList) {
        PalLog.d(TAG, "buildBulletinList");
        if (bulletinItemList == null || bulletinItemList.size() == 0) {
            PalLog.d(TAG, "buildBulletinList bulletinItemList is null>warn!");
            return null;
        }
        List<GroupBulletinContent> groupBulletinList = new ArrayList<>();
        for (GroupBulletin.BulletinItem item : bulletinItemList) {
            groupBulletinList.add(buildBulletin(item));
        }
        return groupBulletinList;
    }

    /**
     * Sorts in place through the companion helper using isAdmin, and returns the same list so the
     * call can be chained. The sort is skipped when ListUtil reports the list as not available.
     */
    private List<GroupBulletinContent> orderList(List<GroupBulletinContent> groupBulletinList) {
        if (ListUtil.isListAvailable(groupBulletinList)) {
            GroupBulletinContent.Companion.orderBulletin(isAdmin, groupBulletinList);
        }
        return groupBulletinList;
    }

    private void saveOrUpdateGroupBulletinList(String gcode, List<GroupBulletinContent> groupBulletinList) {
        BizFactory.getBizImpl(GroupBulletinBizImpl.class).saveOrUpdateGroupBulletinList(gcode, groupBulletinList);
    }

    private void saveorUpdateGroupBulletin(String gcode, GroupBulletinContent bulletin) {
        BizFactory.getBizImpl(GroupBulletinBizImpl.class).saveOrUpdateGroupBulletin(gcode, bulletin);
    }

    private void deleteGroupBulletinList(String gcode, List<String> msgIdList) {
        BizFactory.getBizImpl(GroupBulletinBizImpl.class).deleteGroupBulletinList(gcode, msgIdList);
    }

    /**
     * Called on every sync that has changes, before the deletions are applied.
     */
    private void dropOldBulletinTable() {
        BizFactory.getBizImpl(GroupBulletinBizImpl.class).deleteAllOldBulletinTable();
    }

    private List<GroupBulletinContent> queryGroupBulletinListAll(String gcode) {
        return BizFactory.getBizImpl(GroupBulletinBizImpl.class).queryGroupBulletinListAll(gcode);
    }

    /**
     * Clears contentOverMaxLine on every row. A null list throws here.
     */
    private void resetData(List<GroupBulletinContent> groupBulletinList) {
        for (GroupBulletinContent content : groupBulletinList) {
            content.setContentOverMaxLine(null);
        }
    }

    /**
     * gcode and the bulletin are checked before any request, and each problem is reported to the
     * view with its own message.
     */
    public void deleteGroupBulletin(Context context, final String gcode, GroupBulletinContent bulletinContent) {
        PalLog.d(TAG, "deleteGroupBulletin gcode=" + gcode);
        if (TextUtils.isEmpty(gcode)) {
            GroupBulletinView view = this.mView;
            if (view != null) {
                view.deleteBulletinFailed("gcode is null");
            }
            return;
        }
        if (bulletinContent == null) {
            GroupBulletinView view = this.mView;
            if (view != null) {
                view.deleteBulletinFailed("bulletin is null");
            }
            return;
        }
        String msgId = bulletinContent.getId();
        // The server call and the local delete both take a list, so the single id is wrapped, and
        // the same list is later handed to the view.
        final List<String> msgIdList = new ArrayList<>();
        msgIdList.add(msgId);
        GroupBulletinRequest.deleteGroupBulletin(gcode, msgIdList, new BusinessCallback<BaseEntity<Object>>(context, true, false) {
            @Override
            public void onSuccess(BaseEntity<Object> responseEntity) {
                super.onSuccess(responseEntity);
                // The local row is removed only after the server accepts the delete.
                Task.call(new Callable<Void>() {
                    @Override
                    public Void call() {
                        deleteGroupBulletinList(gcode, msgIdList);
                        return null;
                    }
                }, Task.BACKGROUND_EXECUTOR)
                        .continueWith(new Continuation<Void, Void>() {
                            // Reports the deleted ids to the view on the UI thread.
                            @Override
                            public Void then(Task<Void> backgroundTask) {
                                GroupBulletinView view = GroupBulletinPresenter.this.mView;
                                if (view != null) {
                                    view.deleteBulletinSuccessed(msgIdList);
                                }
                                return null;
                            }
                        }, Task.UI_THREAD_EXECUTOR);
            }

            @Override
            public void onFail() {
                super.onFail();
                GroupBulletinView view = GroupBulletinPresenter.this.mView;
                if (view != null) {
                    // The server failure is reported with an empty message.
                    view.deleteBulletinFailed("");
                }
            }
        });
    }

    /**
     * Loads only from the local database. The result goes to showBulletinListFromDB rather than
     * the network success callback, so the view can tell the two sources apart.
     */
    public void getGroupBulletinListFromDB(final String gcode) {
        PalLog.d(TAG, "getGroupBulletinListFromDB gcode=" + gcode);
        Task.call(new Callable<List<GroupBulletinContent>>() {
            @Override
            public List<GroupBulletinContent> call() {
                List<GroupBulletinContent> listAll = queryGroupBulletinListAll(gcode);
                resetData(listAll);
                orderList(listAll);
                return listAll;
            }
        }, Task.BACKGROUND_EXECUTOR)
                .continueWith(new Continuation<List<GroupBulletinContent>, Void>() {
                    @Override
                    public Void then(Task<List<GroupBulletinContent>> backgroundTask) {
                        GroupBulletinView view = GroupBulletinPresenter.this.mView;
                        if (view != null) {
                            view.showBulletinListFromDB(backgroundTask.getResult());
                        }
                        return null;

                    }
                }, Task.UI_THREAD_EXECUTOR);
    }

    public GroupBulletinPresenter(GroupBulletinView view) {
        super(view);
    }

    /**
     * Read-only access to the flag that orderList uses.
     */
    public boolean isAdmin() {
        return isAdmin;
    }

    /**
     * Affects only later calls to orderList, so a list already shown keeps its old order until the
     * next load.
     */
    public void setAdmin(boolean admin) {
        isAdmin = admin;
    }

    /**
     * Records the click for analytics, then sends the opposite of the current value: 1 sends 0,
     * and any other value (e.g. 0) sends 1.
     */
    public void setBulletinNewUserNotify(Context context, String gcode, GroupBulletinContent content) {
        BuriedPointManger.report("tortatix_tortatix_Notice_GroupNotice_MustSee", BuriedPointAction.CLICK);
        int notify = content.getNewUserNotice() == 1 ? 0 : 1;
        GroupBulletinRepository.getInstance().updateNewUserNotify(context, gcode, content.getId(), notify, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // On success the view gets true with an empty config name.
                GroupBulletinPresenter presenter = GroupBulletinPresenter.this;
                if (null != presenter.mView) {
                    presenter.mView.setBulletinConfigSuccess(true, "");
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // The error string s is ignored, and the view only learns that the change failed.
                GroupBulletinPresenter presenter = GroupBulletinPresenter.this;
                if (null != presenter.mView) {
                    presenter.mView.setBulletinConfigSuccess(false, "");
                }
                return null;
            }
        });

    }

    /**
     * Records the click, then flips pin-top the same way: a current value of 1 sends 0, and
     * anything else sends 1.
     */
    public void setBulletinPinTop(Context context, String gcode, GroupBulletinContent content) {
        BuriedPointManger.report("tortatix_tortatix_Notice_GroupNotice_totop", BuriedPointAction.CLICK);
        int pinTop = content.getPintop() == 1 ? 0 : 1;
        GroupBulletinRepository.getInstance().updatePinTop(context, gcode, content.getId(), pinTop, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // On success the view gets true with an empty config name.
                GroupBulletinPresenter presenter = GroupBulletinPresenter.this;
                if (null != presenter.mView) {
                    presenter.mView.setBulletinConfigSuccess(true, "");
                }
                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // The failure message is dropped, and the view receives false with an empty name.
                GroupBulletinPresenter presenter = GroupBulletinPresenter.this;
                if (null != presenter.mView) {
                    presenter.mView.setBulletinConfigSuccess(false, "");
                }
                return null;
            }
        });

    }

    /**
     * Callbacks the presenter invokes. The ones that follow background database work arrive
     * through Task.UI_THREAD_EXECUTOR, and setBulletinConfigSuccess is shared by both toggles.
     */
    public interface GroupBulletinView extends IBaseView {
        void getBulletinListSuccessed(List<GroupBulletinContent> bulletinContentList);

        void getBulletinListFailed(String failedMsg);

        void showBulletinListFromDB(List<GroupBulletinContent> bulletinContentList);

        void deleteBulletinSuccessed(List<String> msgIdList);

        void deleteBulletinFailed(String failedMsg);

        void bulletinListNoModified();

        void setBulletinConfigSuccess(boolean isSuccess, String configName);
    }
}

/*
 * Shows locally stored archived chat messages page by page, lets the view delete one, and hands
 * sync and upload to their managers. Paging keeps a cursor, the time of the last message loaded,
 * plus a more-pages flag in a Page object that a first-page request replaces. Each page is queried
 * on the Bolts background executor, where the sender and group names in the messages are checked
 * against local data and saved back. The result then reaches the view on the UI thread.
 */
package com.pelnenex.tortatix.presenter.archive;

import android.content.Context;

import com.pelnenex.tortatix.archive.sync.ArchiveRepository;
import com.pelnenex.tortatix.archive.sync.ArchiveSyncManager;
import com.pelnenex.tortatix.archive.upload.ArchiveUploadManager;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.ArchiveBizImpl;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.presenter.BasePresenter;
import com.pelnenex.tortatix.presenter.group.GroupStaticPresenter;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.apache.commons.lang3.StringUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class MyArchivePresenter extends BasePresenter<MyArchivePresenter.MyArchiveView> {
    /**
     * Current paging state. A first-page load replaces it, and each load in flight keeps its own
     * reference, so a late result updates the Page it came from.
     */
    private Page mPage = new Page();

    public MyArchivePresenter(MyArchiveView mView) {
        super(mView);
    }

    /**
     * A null message or an empty id is only logged, and the view then receives no result.
     * Otherwise the repository's success and failure callbacks map to deleteArchiveResult(true)
     * and deleteArchiveResult(false).
     */
    public void deleteArchiveMsg(final Context context, ChatMsg chatMsg) {
        if (null == chatMsg) {
            PalLog.d(TAG, "deleteArchiveMsg chatMsg->error");
            return;
        }

        if (StringUtils.isEmpty(chatMsg.getId())) {
            PalLog.d(TAG, "deleteArchiveMsg msgId->error");
            return;
        }

        ArchiveRepository.deleteArchive(context, chatMsg, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (null != mView) {
                    mView.deleteArchiveResult(true);
                }

                return null;
            }
        }, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String NNull) {
                if (null != mView) {
                    mView.deleteArchiveResult(false);
                }

                return null;
            }
        });
    }

    public void checkStateAndUpload(Context context) {
        ArchiveUploadManager.getInstance().checkDbAndUpload(context, null);
    }


    public void getArchiveList(final int pageSize, final boolean isFirstPageLoad) {
        PalLog.d(TAG, "getArchiveList pageSize = " + pageSize + " isFirstPageLoad = " + isFirstPageLoad);
        if (isFirstPageLoad) {  //第一页重置页头
            mPage = new Page();
        }

        // Reachable only on a load-more call, since a first-page call has just reset the flag to
        // true; the view then gets showLoadMore(null).
        if (!mPage.isCanLoadMore()) {
            PalLog.d(TAG, "getArchiveList not loadmore");
            if (null != mView) {
                mView.showLoadMore(null);
            }

            return;
        }

        // Page and cursor are captured before the query, so a later reset of mPage does not change
        // what this load reads or updates.
        final Page page = mPage;
        final long cursor = page.getOldestChatMsgTime();
        Task.call(new Callable<List<ChatMsg>>() {
            @Override
            public List<ChatMsg> call() {
                // A missing biz object returns null, which the continuation treats as an empty
                // page, so paging ends.
                ArchiveBizImpl archiveBizImpl = BizFactory.getBizImpl(ArchiveBizImpl.class);
                if (null == archiveBizImpl) {
                    PalLog.d(TAG, "getArchiveList archiveBiz->error");
                    return null;
                }

                List<ChatMsg> archiveList = archiveBizImpl.queryPage(cursor, pageSize);
                // Names are refreshed on these same message objects, so the view receives the
                // updated names.
                checkOrUpdateInfo(archiveList);
                return archiveList;
            }
        }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<List<ChatMsg>, Object>() {
            @Override
            public Object then(Task<List<ChatMsg>> task) {
                // A first-page result for a page replaced since is dropped; the newer load answers
                // the view. A stale load-more still answers, since the view waits on showLoadMore.
                if (isFirstPageLoad && page != mPage) {
                    return null;
                }

                List<ChatMsg> list = task.getResult();
                // The Page is updated only while a view is attached. Example with pageSize 20: 20
                // rows move the cursor to the last row's time and keep paging on; 12 rows move it
                // and end paging; 0 rows end paging. A faulted query leaves the Page unchanged.
                if (null != mView) {
                    // An empty or null result ends paging unless the query failed. The list,
                    // possibly null, is still passed to the view.
                    if (task.isFaulted()) {
                        PalLog.d(TAG, "getArchiveList query->error " + task.getError());
                    } else if (!ListUtil.isListAvailable(list)) { //没有数据了
                        PalLog.d(TAG, "getArchiveList not Archive Msg");
                        page.setCanLoadMore(false);
                    } else {
                        //更新loadmore数据
                        page.setOldestChatMsgTime(list.get(list.size() - 1).getTime());

                        //表中数量不足不能load more
                        if (list.size() < pageSize) {
                            page.setCanLoadMore(false);
                        }
                    }

                    if (isFirstPageLoad) {  //下拉刷新
                        mView.showArchiveList(list);
                    } else {    //加载更多
                        mView.showLoadMore(list);
                    }
                }

                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public boolean isSyncing() {
        return ArchiveSyncManager.isSyncing();
    }

    public void syncNetData(Context context) {

        ArchiveSyncManager.syncAllArchiveWithRetry(context);
    }

    /**
     * Reads the current Page, so it returns true right after a first-page reset, even before that
     * load returns.
     */
    public boolean canLoadMore() {
        return mPage.isCanLoadMore();
    }

    /**
     * Runs on the background thread for each page and saves changes through ArchiveBizImpl, so a
     * message whose group and sender names both changed is saved twice. A null or empty list, or a
     * missing user DAO, skips every check.
     */
    private void checkOrUpdateInfo(List<ChatMsg> chatMsgList) {
        if (!ListUtil.isListAvailable(chatMsgList)) {
            PalLog.d(TAG, "checkOrUpdateInfo chatMsgList->error");
            return;
        }

        //检查用户名是否更改
        UserDaoImpl userDao = DaoFactory.getDaoImpl(UserDaoImpl.class);
        if (null == userDao) {
            PalLog.d(TAG, "checkOrUpdateInfo userDao->error");
            return;
        }

        for (ChatMsg chatMsg : chatMsgList) {
            boolean isNeedUpdate = false;
            String name = "";


            //检查群组名是否更改
            if (ChatMsg.isTroopMsg(chatMsg)) {
                Group group = GroupStaticPresenter.syncGetGroupInfo(chatMsg.getGcode());
                if (null == group) {
                    PalLog.d(TAG, "checkOrUpdateInfo group->error");
                } else {
                int type = group.getGroupType();    //只判断类型为1的群

                name = group.getGroupName();
                if(type==1){
                if (!StringUtils.isEmpty(name) && !name.equals(chatMsg.getGname())) {
                    isNeedUpdate = true;

                }
                }
                }
            }

            if (isNeedUpdate) {
                chatMsg.setGname(name);
                ArchiveBizImpl archiveBiz = BizFactory.getBizImpl(ArchiveBizImpl.class);
                archiveBiz.saveorUpdateArchiveMsg(chatMsg);
            }

            //检查用户名字是否更改
            String userCode = chatMsg.getScode();
            // A message with no sender code or no local user skips only the sender check; any
            // group-name change has already been saved.
            if (StringUtils.isEmpty(userCode)) {
                PalLog.d(TAG, "checkOrUpdateInfo userCode->error");
                continue;
            }

            User user = userDao.queryUser(userCode);
            if (null == user) {
                PalLog.d(TAG, "checkOrUpdateInfo user->error");
                continue;
            }

            String nickName = user.getShowName2();
            // The user's getShowName2 value replaces the stored sender name only when it is
            // non-empty and different.
            if (!StringUtils.isEmpty(nickName) && !nickName.equals(chatMsg.getSname())) {
                chatMsg.setSname(nickName);

                ArchiveBizImpl archiveBiz = BizFactory.getBizImpl(ArchiveBizImpl.class);
                archiveBiz.saveorUpdateArchiveMsg(chatMsg);
            }
        }
    }

    /**
     * Starts with cursor 0 and more pages allowed.
     */
    private static class Page {
        private long oldestChatMsgTime = 0;
        private boolean canLoadMore = true;

        public long getOldestChatMsgTime() {
            return oldestChatMsgTime;
        }

        public boolean isCanLoadMore() {
            return canLoadMore;
        }

        public void setCanLoadMore(boolean canLoadMore) {
            this.canLoadMore = canLoadMore;
        }

        public void setOldestChatMsgTime(long oldestChatMsgTime) {
            this.oldestChatMsgTime = oldestChatMsgTime;
        }
    }

    public interface MyArchiveView extends IBaseView {
        void showArchiveList(List<ChatMsg> list);

        void showLoadMore(List<ChatMsg> list);

        void deleteArchiveResult(boolean isSuccess);
    }
}

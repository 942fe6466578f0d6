/*
 * Shows who has read a chat message: the caller passes the read records and, optionally, an array
 * of codes, both carried as intent extras. On creation the records are sorted read-first on a
 * background thread, given display names from the frequent-contacts table and flagged when their
 * code is in the array. The result is then bound to the list view on the UI thread.
 */
package com.pelnenex.tortatix.activity.chat;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.adapter.MarkReadAdapter;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.ChatMsg;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.UserDaoImpl;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import bolts.Continuation;
import bolts.Task;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

public class MarkReadListActivity extends BaseActivity {

    private static final String READ_LIST = "read_list";

    private static final String ALERT_CODE_LIST = "alert_code_lsit";

    private List<ChatMsg.Body.MarkRead> mReadList;
    private MarkReadAdapter mReadAdapter;
    private ListView readListView;

    /**
     * Null unless the caller passed a non-empty array; while it is null, the alert flag of each
     * record is left as it came.
     */
    private String[] mAlertCodes = null;

    /**
     * readList is cast to Serializable, so the list passed in must be a serializable
     * implementation such as ArrayList, or the cast throws.
     */
    public static void gotoMarkReadListActivity(Context context, List<ChatMsg.Body.MarkRead> readList, final String[] alertCodes) {

        Bundle bundle = new Bundle();
        bundle.putSerializable(READ_LIST, (Serializable) readList);
        if (ListUtil.isArrAvailable(alertCodes)) {
            bundle.putStringArray(ALERT_CODE_LIST, alertCodes);
        }
        GotoUtil.goToActivityFromRight2Left(context, MarkReadListActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * If the extra is not a List, the cast throws and is caught here; the list view then never
     * gets an adapter.
     */
    @SuppressWarnings("unchecked")
    private void initData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            Serializable serializable = bundle.getSerializable(READ_LIST);

            if (serializable != null) {

                try {

                    mReadList = (List<ChatMsg.Body.MarkRead>) serializable;
                    if(bundle.containsKey(ALERT_CODE_LIST)){
                        mAlertCodes = bundle.getStringArray(ALERT_CODE_LIST);
                    }
                    // Alert codes are read before readListSort because its background task uses
                    // them.
                    readListSort();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initView() {

        setMidText(R.string.has_read_list);
        setContentView(R.layout.page_read_list);

        readListView = (ListView) findViewById(R.id.listview_read_list);
    }

    /**
     * 为已阅列表排序，为每一个阅读对象添加名字
     */
    private void readListSort() {

        if (mReadList != null) {
            Task.call(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Sorting and naming happen before any adapter exists, so the list is never
                    // displayed while it is changing.
                    Collections.sort(mReadList, new ReadComparator());

                    Set<String> mAlertCodeSet = null;
                    if(mAlertCodes != null){
                        mAlertCodeSet = new HashSet<String>(Arrays.asList(mAlertCodes));
                    }

                    List<User> userList = DaoFactory.getDaoImpl(UserDaoImpl.class).queryFrequentContacts();

                    // With no contacts the task returns early: the list is still sorted and shown,
                    // but without names or alert flags.
                    if (!ListUtil.isListAvailable(userList)) {
                        PalLog.e(TAG, "readListSort: local userList is null>error!");
                        return null;
                    }

                    // Every record is compared with every contact; when several contacts share a
                    // code, the name of the last one wins.
                    for (ChatMsg.Body.MarkRead markRead : mReadList) {
                        for (User tempUser : userList) {
                            if (tempUser.getCode().equals(markRead.getCode())) {
                                markRead.setName(tempUser.getShowName());
                            }
                        }
                        if(mAlertCodeSet != null){
                            markRead.setArrowAlert(mAlertCodeSet.contains(markRead.getCode()));
                        }
                    }

                    return null;
                }
            }, Task.BACKGROUND_EXECUTOR).continueWith(new Continuation<Void, Void>() {
                @Override
                public Void then(Task<Void> task) {

                    // continueWith runs this on the UI thread even if the background task failed,
                    // so the list is shown in whatever state the task left it.
                    if (mReadList != null) {
                        mReadAdapter = new MarkReadAdapter(MarkReadListActivity.this, mReadList);
                        readListView.setAdapter(mReadAdapter);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        }
    }

    /**
     * 为已阅列表排序，已读的排在前面
     */
    class ReadComparator implements Comparator<ChatMsg.Body.MarkRead> {
        /**
         * Read records come before unread ones, and Collections.sort is stable, so records with
         * the same status keep their passed-in order. Example: [unread A, read B, unread C, read
         * D] becomes [B, D, A, C].
         */
        @Override
        public int compare(ChatMsg.Body.MarkRead object1, ChatMsg.Body.MarkRead object2) {
            if (object1.isRead() == object2.isRead()) {
                return 0;
            }
            if (object1.isRead()) {
                return -1;
            } else {
                return 1;
            }
        }

    }
}

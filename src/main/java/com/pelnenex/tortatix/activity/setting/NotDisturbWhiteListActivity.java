/*
 * Manages the do-not-disturb whitelist, a list of user code strings kept in mUserList and mirrored
 * in the list adapter. On start the stored list is loaded and the count or empty-state views are
 * shown. The add button opens user selection with the current list. The chosen users come back as
 * an event, are turned into codes, and are merged in without duplicates. The list is then resynced
 * to NotDisturbManager. A left-swipe delete removes the code from mUserList, syncs, and removes it
 * from the adapter. onCreate order matters: updateMidView uses views from initView, initListView
 * and initMidView, so initData runs last.
 */
package com.pelnenex.tortatix.activity.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.SelectUserActivity;
import com.pelnenex.tortatix.activity.adapter.NotDisturbWhiteListAdapter;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.eventbus.EBSelectNotDisturbWhiteListSendUserList;
import com.pelnenex.tortatix.manager.notdisturb.NotDisturbManager;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotDisturbWhiteListActivity extends BaseActivity implements
        NotDisturbWhiteListAdapter.UserClickListener {

    public static final String KEY_WHITELIST_LIMITNUM = "whitelist_num";

    ListView mListView;
    NotDisturbWhiteListAdapter mNotDisturbWhiteListAdapter;
    LinearLayout mUnCount_layout;
    TextView mUnCount_tv;
    LinearLayout mNo_white_layout;
    /**
     * Holds the working list that is synced to NotDisturbManager. initData replaces it with the
     * list returned by the manager.
     */
    List<String> mUserList = new ArrayList<>();


    public static void gotoThisPage(Context context) {
        GotoUtil.goToActivityFromRight2Left(context, NotDisturbWhiteListActivity.class);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initMidView();
        initData();
    }

    /**
     * Receives the users picked in the selection screen. A null or empty selection changes nothing
     * and does not sync.
     */
    public void onEventMainThread(EBSelectNotDisturbWhiteListSendUserList event) {
        PalLog.d(TAG, "onEventMainThread EBSelectNotDisturbWhiteListSendUserList");
        List<User> users = event.getUserList();
        if (!ListUtil.isListAvailable(users)) {
            return;
        }
        if (mUserList == null) {
            mUserList = new ArrayList<String>();
        }
        // The adapter is cleared and refilled from the merged mUserList rather than appended to,
        // so it shows the same order as the synced list.
        List<String> addList=conversionUserToWhiteUser(users);
        listToheavy(addList);
        mNotDisturbWhiteListAdapter.clear();
        mNotDisturbWhiteListAdapter.addCollection(mUserList);
        mNotDisturbWhiteListAdapter.notifyDataSetChanged();
        NotDisturbManager.synNotDisturbWhiteList(mUserList);
        updateMidView();
    }

    /**
     * 把User转换成白名单数据
     */
    private List<String> conversionUserToWhiteUser(List<User> users) {
        // Null users are skipped; each remaining user adds its code in the original order.
        List<String> rulsList=new ArrayList<String>();
        if (!ListUtil.isListAvailable(users)) {
            return rulsList;
        }
        for (User user : users) {
            if (user==null){
                continue;
            }
            rulsList.add(user.getCode());
        }

        return rulsList;
    }

    private void initData() {
        // The adapter is filled after updateMidView; both read the freshly loaded list.
        mUserList=NotDisturbManager.getRecentMsgPojos();
        updateMidView();

        mNotDisturbWhiteListAdapter.addCollection(mUserList);
        mNotDisturbWhiteListAdapter.notifyDataSetChanged();
    }

    private void initListView() {
        mListView = (ListView) findViewById(R.id.lvrecent_msg_list);
        mNotDisturbWhiteListAdapter = new NotDisturbWhiteListAdapter(this);
        // The adapter reports left-swipe deletes back to onLeftDelete.
        mNotDisturbWhiteListAdapter.setOnUserItemLeftDeleteListener(this);
        mListView.setAdapter(mNotDisturbWhiteListAdapter);

    }

    private void initMidView() {
        // The inflated mid view holds the count badge and is handed to the base class through
        // addMidContentView.
        View midView = LayoutInflater.from(this).inflate(R.layout.view_whitelist_mid, null);
        mUnCount_layout = (LinearLayout) midView.findViewById(R.id.count_layout);
        mUnCount_tv = (TextView) midView.findViewById(R.id.count_tv);
        addMidContentView(midView);
    }

    private void initView() {
        setRightTvText(R.string.add);
        setContentView(R.layout.page_not_disturb_whitelist);

        mNo_white_layout = (LinearLayout) findViewById(R.id.no_white_layout);
        initListView();
    }

    /**
     * 去重处理
     */
    private void listToheavy(List<String> addusers) {
        // An empty or null working list is replaced with a fresh list, so the merge always has a
        // list to write into.
        if (!ListUtil.isListAvailable(mUserList)) {
            mUserList = new ArrayList<String>();
        }
        if (!ListUtil.isListAvailable(addusers)) {
            return;
        }
        // The merge is built in a copy and written back into the same mUserList object at the end.
        // Each new code is compared only with entries already in mUserList.
        List<String> temp_u = new ArrayList<>();
        temp_u.addAll(mUserList);
        for (int i = 0; i < addusers.size(); i++) {
            String v = addusers.get(i);
            if (v == null)
                continue;
            boolean needAdd = true;
            for (int j = 0; j < mUserList.size(); j++) {
                String temp = mUserList.get(j);
                if (temp == null)
                    continue;
                if (TextUtils.equals(v, temp)) {
                    needAdd = false;
                    break;
                }
            }
            if (needAdd) {
                // New codes go to the front. For example, [a, b] merged with [b, c, d] skips b,
                // inserts c to give [c, a, b], then inserts d to give [d, c, a, b].
                temp_u.add(0, v);
            }
        }
        mUserList.clear();
        mUserList.addAll(temp_u);
    }

    private void deleteWhiteUser(String imId) {
        if (TextUtils.isEmpty(imId)) {
            PalLog.d(TAG, "deleteWhiteUser bean is Null");
            return;
        }
        if (!ListUtil.isListAvailable(mUserList)) {
            PalLog.d(TAG, "deleteWhiteUser mUserList is Null");
            return;
        }
        // Every entry equal to imId is removed, not just the first. The iterator is used so
        // removal is allowed during the loop.
        Iterator<String> iterator = mUserList.iterator();
        while (iterator.hasNext()) {
            String temp = iterator.next();
            if (TextUtils.equals(imId, temp)) {
                iterator.remove();
            }
        }
        // Only the working list is changed here; onLeftDelete removes the row from the adapter
        // separately.
        NotDisturbManager.synNotDisturbWhiteList(mUserList);
        updateMidView();
    }

    private void updateMidView() {
        // An empty or null list hides the count and the list and shows the empty-state layout.
        // Otherwise the count shows mUserList.size().
        if (!ListUtil.isListAvailable(mUserList)) {
            mUnCount_layout.setVisibility(View.GONE);
            mNo_white_layout.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        } else {
            mUnCount_layout.setVisibility(View.VISIBLE);
            mUnCount_tv.setText(String.valueOf(mUserList.size()));
            mNo_white_layout.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rightLayout:
                // The selection screen is given the adapter's current list along with the fixed
                // argument 19.
                SelectUserActivity.gotoThisPage(this, null, 19, mNotDisturbWhiteListAdapter.getmList());
                break;
        }
    }

    @Override
    public void onLeftDelete(String pre_uid, int position) {
        // Deletes with an empty id or a negative position are ignored.
        if (TextUtils.isEmpty(pre_uid) || position < 0) {
            return;
        }
        deleteWhiteUser(pre_uid);
        mNotDisturbWhiteListAdapter.deleteUser(pre_uid);
    }
}

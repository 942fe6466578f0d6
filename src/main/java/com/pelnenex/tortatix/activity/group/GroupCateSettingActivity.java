/*
 * Lists the group categories and applies the one the user picks. onCreate reads the extras, builds
 * the list view, creates the presenter and requests the list; the adapter is created when the
 * first list arrives. Tapping the right title button applies the choice. In mode 0 it posts an
 * EBGroupCate event with no group id and closes at once. In mode 1 it asks the presenter to update
 * the group's type, and it posts the event with the group id and closes only after that succeeds.
 */
package com.pelnenex.tortatix.activity.group;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.adapter.GroupCateAdapter;
import com.pelnenex.tortatix.eventbus.EBGroupCate;
import com.pelnenex.tortatix.model.GroupCate;
import com.pelnenex.tortatix.presenter.groupcate.GroupCatePresenter;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.RecyclerViewDivider;

import java.util.List;

/**
 * 群分类设置页
 */
public class GroupCateSettingActivity extends BaseActivity {

    /**
     * Missing extras leave mode 0, selected id 0 and a null group id.
     */
    private int mGroupCateSettingFrom;
    private int mGroupCateSelectedId;
    private String mGroupId;

    private RecyclerView mRecyclerView;
    private GroupCateAdapter mGroupCateAdapter;
    private GroupCatePresenter mGroupCatePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentBundle();
        initView();
        initData();
    }

    private void initData() {
        initGroupCatePresenter();
        getGroupCateList();
    }

    private void initGroupCatePresenter() {
        mGroupCatePresenter = new GroupCatePresenter(new GroupCatePresenter.GroupCateView() {
            @Override
            public void getGroupCateListSuccess(List<GroupCate> groupCateList) {
                PalLog.d(TAG,"getGroupCateListSuccess");
                setGroupCateAdapter(groupCateList);
            }

            @Override
            public void updateGroupTypeSuccess() {
                PalLog.d(TAG,"updateGroupTypeSuccess");
                dismissProgressDialog();
                // The posted id is read from the adapter when the update succeeds, not captured
                // when apply was tapped.
                int groupCateSelectedId = mGroupCateAdapter.getSelectedId();
                de.greenrobot.event.EventBus.getDefault().post(new EBGroupCate(mGroupId, groupCateSelectedId));
                finish();
            }

            @Override
            public void updateGroupTypeFailed(String errorContent) {
                PalLog.d(TAG,"updateGroupTypeFailed");
                dismissProgressDialog();
            }
        });
    }

    private void getGroupCateList() {
        PalLog.d(TAG,"getGroupCateList");
        mGroupCatePresenter.getGroupCateList();
    }

    private void initView() {
        setContentView(R.layout.page_group_cate_setting);
        setLeftTvText(R.string.cancel);
        setRightTvText(R.string.group_cate_apply);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler));
    }

    private void getIntentBundle() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            PalLog.d(TAG, "getIntentBundle bundle is null>error!");
            return;
        }
        mGroupId = bundle.getString("group_id");
        mGroupCateSettingFrom = bundle.getInt("group_cate_setting_from");
        mGroupCateSelectedId = bundle.getInt("group_cate_selected_id");
    }

    private void setGroupCateAdapter(List<GroupCate> groupCateList) {

        // The preselected id is applied only when the adapter is first created, so a later list
        // delivery keeps the user's current choice.
        if (null == mGroupCateAdapter) {
            mGroupCateAdapter = new GroupCateAdapter(this);
            mGroupCateAdapter.setSelectedId(mGroupCateSelectedId);
            mRecyclerView.setAdapter(mGroupCateAdapter);
        }
        // Re-set on every delivery; a selection only updates the adapter's stored id, and nothing
        // is sent until apply is tapped.
        mGroupCateAdapter.setGroupCateSelectedListener(new GroupCateAdapter.GroupCateSelectedListener() {
            @Override
            public void onSelected(int groupCateId) {
                PalLog.d(TAG, "mGroupCateAdapter onSelected selectedId=" + groupCateId);
                mGroupCateAdapter.setSelectedId(groupCateId);
            }
        });
        mGroupCateAdapter.setGroupCateList(groupCateList);
        mGroupCateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.rightLayout == v.getId()) {
            // Apply is ignored until the category list has arrived and created the adapter.
            if (null == mGroupCateAdapter) {
                PalLog.d(TAG, "onClick rightLayout mGroupCateAdapter is null>error!");
                return;
            }
            applyGroupCate();
        }
    }

    private void applyGroupCate() {
        PalLog.d(TAG,"applyGroupCate");
        if (null == mGroupCateAdapter) {
            PalLog.d(TAG, "applyGroupCate mGroupCateAdapter is null>error!");
            return;
        }
        int groupCateId = mGroupCateAdapter.getSelectedId();

        // A mode other than 0 or 1 matches neither branch, so the tap does nothing and the page
        // stays open.
        if (GROUP_CATE_SETTING_FROM_GROUP == mGroupCateSettingFrom) {
            // Mode 0 posts with a null group id and closes without any server call.
            de.greenrobot.event.EventBus.getDefault().post(new EBGroupCate(null, groupCateId));
            finish();
        } else if (GROUP_CATE_SETTING_FROM_GROUP_PROFILE == mGroupCateSettingFrom) {
            // The progress dialog stays up until one of the presenter callbacks dismisses it.
            showProgressDialog(R.string.in_processing);
            mGroupCatePresenter.updateGroupType(this, mGroupId, groupCateId);
        }
    }


    /**
     * These constants are private, so callers outside this class pass the matching raw int, 0 or
     * 1, to gotoThisPage.
     */
    private static final int GROUP_CATE_SETTING_FROM_GROUP = 0; // 0 默认，只在本地应用选择结果
    private static final int GROUP_CATE_SETTING_FROM_GROUP_PROFILE = 1; // 1 需要提交群分类更新

    /**
     * 跳转至设置群分类页面
     *
     * @param groupId  群id
     * @param fromUI   来源 GROUP_CATE_SETTING_FROM_GROUP||GROUP_CATE_SETTING_FROM_GROUP_PROFILE
     * @param selectedId 默认选中的群分类id
     */
    public static void gotoThisPage(Context context, String groupId, int fromUI, int selectedId) {
        // These keys must match the ones read in getIntentBundle.
        Bundle bundle = new Bundle();
        bundle.putString("group_id", groupId);
        bundle.putInt("group_cate_setting_from", fromUI);
        bundle.putInt("group_cate_selected_id", selectedId);
        GotoUtil.goToActivityFromRight2Left(context, GroupCateSettingActivity.class,
                bundle);
    }
}

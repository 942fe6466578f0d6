/*
 * Shows the emotions of one custom emotion package in a four-column grid and lets the user select
 * and delete them. gotoThisPage puts the package id into the launch bundle, and onCreate reads it
 * back, builds the views, attaches the delete listener, then asks EmotionManager for that
 * package's list. The list's success callback creates or refreshes the adapter. The title bar's
 * right button flips isEditMode, which is pushed to both the adapter and the button label. The
 * adapter reports its selection map, which enables or greys out the delete text, and deleting
 * hands that map to EmotionManager.
 */
package com.pelnenex.tortatix.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.adapter.SelfDefEmotionManagerAdapter;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;
import com.pelnenex.tortatix.view.MDGridRvDividerDecoration;

import java.util.List;
import java.util.Map;

/**
 * 管理自定义表情包里的表情
 */
public class SelfDefEmotionManagerActivity extends BaseActivity {
    /**
     * Key shared by gotoThisPage and getExtraBundle; both sides must use the same string or the id
     * arrives as null.
     */
    private static final String EXTRA_STRING_PACKAGE_ID = "emotion_package_id";
    /**
     * Starts false, so the page opens in browse mode with the edit label; only onClick toggles it.
     */
    private boolean isEditMode = false;
    private RecyclerView mSelfDefPanelRecyclerView;
    private SelfDefEmotionManagerAdapter mSelfDefEmotionManagerAdapter;
    private TextView mDeleteTextView;
    /**
     * Stays null when the activity starts without extras or without this key, and is then passed
     * as-is to every EmotionManager call.
     */
    private String mEmotionPackageId;

    public static void gotoThisPage(Context context, String packageId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_STRING_PACKAGE_ID, packageId);
        GotoUtil.goToActivityFromRight2Left(context, SelfDefEmotionManagerActivity.class, bundle);
    }

    private void getExtraBundle() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mEmotionPackageId = bundle.getString(EXTRA_STRING_PACKAGE_ID);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before initData, because the list is loaded by mEmotionPackageId.
        getExtraBundle();
        initView();
        // Comes after initView because mDeleteTextView is only assigned there; reversing the order
        // would dereference a null view.
        initListener();
        initData();
    }

    private void initView() {
        setMidText(R.string.added_stickers);
        setRightTv();
        setContentView(R.layout.page_self_def_emotion_manager);
        mDeleteTextView = (TextView) findViewById(R.id.tv_delete);
        // Delete stays disabled until the adapter's selection listener reports a non-empty map.
        mDeleteTextView.setEnabled(false);
        initSelfDefPanelRecyclerView();
    }

    private void setRightTv() {
        if (isEditMode) {
            setRightTvText(R.string.cancel);
        } else {
            setRightTvText(R.string.self_def_emotion_edit);
        }
    }

    private void initData() {
        getEmotionListByPackageId();
    }


    private void initListener() {
        mDeleteTextView.setOnClickListener(this);
    }

    private void initSelfDefPanelRecyclerView() {
        mSelfDefPanelRecyclerView = (RecyclerView) findViewById(R.id.rv_self_def_panel);
        // Four columns. The divider thickness is the edging_size dimension truncated to whole
        // pixels by the int cast.
        GridLayoutManager mGridViewLayoutManager = new GridLayoutManager(this, 4);
        mSelfDefPanelRecyclerView.setLayoutManager(mGridViewLayoutManager);
        mSelfDefPanelRecyclerView.addItemDecoration(new MDGridRvDividerDecoration(this,
                (int) getResources().getDimension(R.dimen.edging_size), R.color.edging_gray));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Toggling before the first list load only changes the flag and label; setAdapter applies
        // the flag when it later creates the adapter.
        if (id == R.id.rightLayout) {//切换编辑模式
            isEditMode = !isEditMode;
            setAdapterEditMode();
            setRightTv();
        } else if (id == R.id.tv_delete) {//删除按钮
            clickDelete();
        }
    }

    private void clickDelete() {
        // The delete text is enabled only by the adapter's listener, so this click arrives after
        // the adapter exists.
        Map<String, Emotion> deleteEmotionMap = mSelfDefEmotionManagerAdapter.getSelectEmotionMap();
        // An empty or null selection just logs and returns, before any progress dialog is shown.
        if (deleteEmotionMap == null || deleteEmotionMap.size() == 0) {
            PalLog.d(TAG, "clickDelete select deleteEmotionMap is null>error!");
            return;
        }
        // The dialog shown here is dismissed in both callbacks below.
        showProgressDialog(R.string.in_processing);
        EmotionManager.getInstance().deleteEmotion(this, mEmotionPackageId, deleteEmotionMap, new EmotionManager.DeleteEmotionResult() {
            @Override
            public void deleteEmotionFailed() {
                PalLog.d(TAG, "deleteEmotionFailed");
                dismissProgressDialog();
                // After a failed delete the list is reloaded so the grid matches what the package
                // now holds; setAdapter reuses the existing adapter.
                initData();
            }

            @Override
            public void deleteEmotionSuccess(List<Emotion> successList) {
                PalLog.d(TAG, "deleteEmotionSuccess");
                dismissProgressDialog();
                // On success the package is flagged for refresh and the page closes instead of
                // reloading its own list.
                EmotionManager.getInstance().cleanDataNotifyEmotionPackageRefresh(mEmotionPackageId);
                finish();
            }

        });
    }

    /**
     * 按表情包id加载表情列表，成功后更新到界面上
     */
    private void getEmotionListByPackageId() {
        // The loading callback only logs, and so does the failure callback, so a failed load
        // leaves the grid as it was.
        EmotionManager.getInstance().getEmotionListByPackageId(
                this, mEmotionPackageId, new EmotionManager.LoadEmotionListFromConfigResult() {
                    @Override
                    public void loadingEmotionListFromConfig() {
                        PalLog.d(TAG, "loadingEmotionListFromConfig");

                    }

                    @Override
                    public void loadEmotionListFromConfigSuccess(
                            List<Emotion> emotionList) {
                        PalLog.d(TAG, "loadEmotionListFromConfigSuccess");
                        setAdapter(emotionList);
                    }

                    @Override
                    public void loadEmotionListFromConfigFailed(Exception ex) {
                        PalLog.d(TAG, "loadEmotionListFromConfigFailed\n" + StackTrace2StringUtil.getStackMsg(ex));
                    }
                });
    }


    private void setAdapter(List<Emotion> emotionList) {
        // The adapter and its listener are built once on the first load; later loads only replace
        // the list and redraw.
        if (mSelfDefEmotionManagerAdapter == null) {
            mSelfDefEmotionManagerAdapter = new SelfDefEmotionManagerAdapter(this);
            mSelfDefEmotionManagerAdapter.setEditMode(isEditMode);
            mSelfDefPanelRecyclerView.setAdapter(mSelfDefEmotionManagerAdapter);
            mSelfDefEmotionManagerAdapter.setSelectEmotionMapChangedListener(new SelfDefEmotionManagerAdapter.SelectEmotionMapChangedListener() {
                @Override
                public void onChanged(Map<String, Emotion> deleteEmotionList) {
                    // An empty map disables the delete text and paints it text_gray; any selection
                    // enables it with the unbind_tip_bg_normal colour.
                    if (deleteEmotionList.size() == 0) {
                        mDeleteTextView.setEnabled(false);
                        mDeleteTextView.setTextColor(getResources().getColor(R.color.text_gray));
                    } else {
                        mDeleteTextView.setEnabled(true);
                        mDeleteTextView.setTextColor(getResources().getColor(R.color.unbind_tip_bg_normal));
                    }
                }
            });
        }
        mSelfDefEmotionManagerAdapter.setEmotionList(emotionList);
        mSelfDefEmotionManagerAdapter.notifyDataSetChanged();
    }

    private void setAdapterEditMode() {
        // Needed because edit mode can be toggled before the first load has created the adapter.
        if (mSelfDefEmotionManagerAdapter != null) {
            mSelfDefEmotionManagerAdapter.setEditMode(isEditMode);
        }
    }
}

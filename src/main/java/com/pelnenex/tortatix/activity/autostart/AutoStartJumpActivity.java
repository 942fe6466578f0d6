/*
 * Shows a list of auto-start setting entries handed in by the caller and opens the settings page
 * of the entry the user taps. An extra app-widget entry is added when AppUtil.isZhRCN returns
 * true. onCreate reads the list from the extras, builds the views, fills or hides the list, then
 * wires the help link. initView must run before initData, because initData shows or hides views
 * and attaches the adapter. Opening the page also clears the saved red-badge flag and posts
 * EBAutoStartRedBadge(false) on the default EventBus, so subscribers can drop the badge.
 */
package com.pelnenex.tortatix.activity.autostart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.BaseActivity;
import com.pelnenex.tortatix.activity.adapter.IntentWrapperAdapter;
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity;
import com.pelnenex.tortatix.autostart.AutoStartCheckManager;
import com.pelnenex.tortatix.autostart.IntentWrapper;
import com.pelnenex.tortatix.config.MyAppSettingNoClear;
import com.pelnenex.tortatix.eventbus.autostart.EBAutoStartRedBadge;
import com.pelnenex.tortatix.retorfit.protocol.Protocol;
import com.pelnenex.tortatix.utils.AppUtil;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.GotoUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.view.RecyclerViewDivider;
import com.pelnenex.tortatix.view.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class AutoStartJumpActivity extends BaseActivity {
    /**
     * bundle的key
     */
    private static final String KEY_EXIST_INTENT_WRAPPER = "key_exist_intent_wrapper";

    private RecyclerView mRecyclerView;
    private IntentWrapperAdapter mIntentWrapperAdapter;
    /**
     * Entries shown in the list; null when the page was opened without extras or without this key,
     * until addAppWidget creates it.
     */
    private List<IntentWrapper> mIntentWrapperList;
    private LinearLayout mSettingTipLayout;
    private RelativeLayout mHowToSetLayout;
    private View mAboveRecyclerviewLine;

    /**
     * 添加app widget
     */
    private void addAppWidget() {
        // Creates the list when nothing came in, so the widget entry can still be appended and the
        // page is not left empty.
        if (mIntentWrapperList == null) {
            mIntentWrapperList = new ArrayList<>();
        }
        //添加app widget，该功能国行手机限定，大陆区的手机
        if (AppUtil.isZhRCN(this)) {
            // Type 1000000 is the value onItemClick checks to open AppWidgetGuideActivity instead
            // of launching an intent, so this entry carries no intent.
            IntentWrapper intentWrapper = new IntentWrapper(null, 1000000, getString(R.string.app_widget), null, R.drawable.ic_tool);
            mIntentWrapperList.add(intentWrapper);
        }
    }

    /**
     * 获取传参
     */
    private void getIntentBundle() {
        Bundle data = getIntent().getExtras();
        if (data == null) {
            PalLog.d(TAG, "getIntentBundle bundle is null>error!");
            return;
        }
        // getParcelableArrayList returns null when the key is absent; addAppWidget then creates
        // the list.
        mIntentWrapperList = data.getParcelableArrayList(KEY_EXIST_INTENT_WRAPPER);
    }

    public static void gotoThisPage(Context context, List<IntentWrapper> existIntentWrapperList){
        Bundle bundle = new Bundle();
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException here.
        bundle.putParcelableArrayList(KEY_EXIST_INTENT_WRAPPER, (ArrayList<IntentWrapper>)existIntentWrapperList);
        GotoUtil.goToActivityFromRight2Left(context, AutoStartJumpActivity.class, bundle);
    }

    private void initData(){
        addAppWidget();
        // The list is empty only when no entries were passed and the widget entry was not added,
        // e.g. zero entries on a device where isZhRCN is false; then the tip, list and divider
        // line are all hidden.
        if (mIntentWrapperList == null || mIntentWrapperList.size() == 0) {
            mSettingTipLayout.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mAboveRecyclerviewLine.setVisibility(View.GONE);
        } else {
            mSettingTipLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mAboveRecyclerviewLine.setVisibility(View.VISIBLE);
            setAdapter(mIntentWrapperList);
        }
        // Runs whether or not the list is empty, so visiting the page always clears the badge.
        MyAppSettingNoClear.setShowAutoStartRedBadge(false);
        EventBus.getDefault().post(new EBAutoStartRedBadge(false));
    }

    private void initListener(){
        mHowToSetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the auto-start guide page from Protocol inside BrowserWithVideoActivity,
                // titled with the help string.
                Intent intent = BrowserWithVideoActivity.getIntent(AutoStartJumpActivity.this, getString(R.string.notification_settings_help), Protocol.getAutoStartGuideUrl());
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView(){
        mRecyclerView = (RecyclerView) super.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(this));
        // The page itself scrolls the list, and item changes do not resize the RecyclerView.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider_recycler));
    }

    private void initView(){
        setMidText(R.string.setting_notification);
        setContentView(R.layout.page_auto_start_jump);
        mAboveRecyclerviewLine = super.findViewById(R.id.line_above_recyclerview);
        mSettingTipLayout = (LinearLayout) super.findViewById(R.id.layout_setting_tip);
        initRecycleView();
        mHowToSetLayout = (RelativeLayout) super.findViewById(R.id.layout_how_to_set);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras are read first, so mIntentWrapperList is set before initData appends to it
        // and binds it.
        getIntentBundle();
        initView();
        initData();
        initListener();
    }

    /**
     * 设置适配器
     */
    private void setAdapter(List<IntentWrapper> data) {
        // The adapter and its click listener are created only once; later calls just replace the
        // data and refresh.
        if (mIntentWrapperAdapter == null) {
            mIntentWrapperAdapter = new IntentWrapperAdapter(this);
            mRecyclerView.setAdapter(mIntentWrapperAdapter);
            mIntentWrapperAdapter.setOnItemClickListener(new IntentWrapperAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(IntentWrapper data, int position) {
                    int type = data.getType();
                    if (type == 1000000) {
                        AppWidgetGuideActivity.gotoThisPage(AutoStartJumpActivity.this);
                    } else{
                        // Every entry other than the widget entry launches its stored intent
                        // through AutoStartCheckManager.startActivitySafely.
                        AutoStartCheckManager.startActivitySafely(AutoStartJumpActivity.this, data.getIntent());
                        // For type 10 on HarmonyOS a long toast with extra guidance is also shown
                        // after launching.
                        if (10 == type && AutoStartCheckManager.isHarmonyOs()) {
                            CommonToast.showToastLong(getString(R.string.jump_hm_auto_start_page_tips));
                        }
                    }
                }
            });
        }
        mIntentWrapperAdapter.setIntentWrapperList(data);
        mIntentWrapperAdapter.notifyDataSetChanged();
    }
}

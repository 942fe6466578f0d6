/*
 * Bottom emotion panel for a chat room: a ViewPager with one fragment per emotion package, a
 * horizontal tab strip of packages, and delete and send buttons. Construction inflates the layout,
 * wires up the views, asks EmotionManager for the package list and starts an incremental sync.
 * When the list arrives, packages of hidden types are dropped, both adapters get the filtered
 * list, and the page last used (kept in MemoryMgr) is restored. Page changes and tab clicks keep
 * the pager, the tab selection and the remembered package in step. Becoming visible starts another
 * throttled sync.
 */
package com.pelnenex.tortatix.view.emotionPanel;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.emotion.manager.AllEmotionPackSyncManager;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.emotion.model.EmotionPackage;
import com.pelnenex.tortatix.fragment.adapter.chatroom.EmotionPackagePanelRecyclerViewAdapter;
import com.pelnenex.tortatix.fragment.adapter.chatroom.EmotionPanelPageAdapter;
import com.pelnenex.tortatix.fragment.chatroom.BaseEmotionFragment;
import com.pelnenex.tortatix.fragment.chatroom.EmojiFragment;
import com.pelnenex.tortatix.fragment.chatroom.ExtendEmotionFragment;
import com.pelnenex.tortatix.fragment.chatroom.SelfDefEmotionFragment;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天室底部表情面板
 */
public class ChatroomBottomEmotionPanel extends LinearLayout {
    /**
     * Minimum gap between incremental syncs: 5000 ms.
     */
    private static final long MIN_SYNC_INTERVAL = 5 * 1000;
    private static final String TAG = "ChatroomBottomEmotionPanel";

    /**
     * The constructor casts its context to this type, so the panel must be created with an
     * AppCompatActivity context or the cast throws.
     */
    private AppCompatActivity mActivity;

    private FrameLayout mDeleteBut;
    private EmotionPackagePanelRecyclerViewAdapter mEmotionPackagePanelRecyclerViewAdapter;
    private EmotionPanelPageAdapter mEmotionPanelPageAdapter;
    private ViewPager mEmotionPanelViewPager;
    private RecyclerView mEmotionPackagePanelRecyclerView;
    private OnEmotionPanelItemClickListener mOnEmotionPanelItemClickListener;
    private OnDeleteClickListener mOnDeleteClickListener;
    private View mSendLayout;

    /**
     * Together with the current page, decides whether the send button shows.
     */
    private boolean mIsEnterSend; // 是否有回车发送按钮

    /**
     * Filtered packages in page order: index i is pager page i and tab i. Rebuilt in place on each
     * load.
     */
    private List<EmotionPackage> mEmotionPackageList = new ArrayList<>();
    /**
     * Used as a set: the keys are package types to leave out, and each value repeats its key.
     */
    private Map<Integer, Integer> mHideEmotionTypeMap = new HashMap<>();//要隐藏的类型
    /**
     * Start time of the last sync. Zero lets the first sync run at once.
     */
    private long lastSyncTime = 0L;

    public ChatroomBottomEmotionPanel(Context context) {
        this(context, null);
    }

    public ChatroomBottomEmotionPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatroomBottomEmotionPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (AppCompatActivity) context;

        // mActivity must be set before init, because initRecyclerView and the adapters use it.
        init(mActivity);
    }

    private void getEmotionPackageList() {
        // The result arrives through this callback. A failure is only logged and leaves the
        // current pages as they are.
        EmotionManager.getInstance().getEmotionPackageList(mActivity, new EmotionManager.LoadEmotionPackageConfigResult() {

            @Override
            public void loadingEmotionPackageConfig() {
                PalLog.d(TAG, "loadingEmotionPackageConfig");
            }

            @Override
            public void loadEmotionPackageConfigFailed(Exception e) {
                PalLog.d(TAG, "loadEmotionPackageConfigFailed \n" + StackTrace2StringUtil.getStackMsg(e));
            }

            @Override
            public void loadEmotionPackageConfigSuccess(List<EmotionPackage> emotionPackageList) {
                PalLog.d(TAG, "loadEmotionPackageConfigSuccess");

                // Cleared before filtering so a reload replaces the list instead of appending to
                // it. A null or empty result leaves zero packages.
                mEmotionPackageList.clear();

                if (ListUtil.isListAvailable(emotionPackageList)) {
                    for (EmotionPackage emotionPackage : emotionPackageList) {
                        Integer type = emotionPackage.getType();
                        // Example: with hidden types {3}, a package of type 3 is skipped and the
                        // others keep their order.
                        if(!mHideEmotionTypeMap.containsKey(type)){
                            mEmotionPackageList.add(emotionPackage);
                        }
                    }

                }

                // Order matters here: the tab adapter must exist before initEmotionPanelPageIndex
                // calls setSelectPosition on it.
                setEmotionPackagePanelRecyclerViewAdapter(mEmotionPackageList);
                setEmotionPanelPageAdapter(mEmotionPackageList);
                initEmotionPanelPageIndex(mEmotionPackageList);
            }
        });
    }

    /**
     * Builds one fragment per package in list order, so fragment i matches package i; returns null
     * for a null or empty list.
     */
    private List<Fragment> getEmotionPanelFragmentList(List<EmotionPackage> emotionPackageList) {

        if (emotionPackageList == null || emotionPackageList.size() == 0) {
            return null;
        }

        List<Fragment> panelFragmentList = new ArrayList<>();
        for (EmotionPackage emotionPackage : emotionPackageList) {
            final String id = emotionPackage.getIdentifier();

            Bundle args = new Bundle();
            args.putString("emotion_package_id", id);

            BaseEmotionFragment emojiFragment = null;
            // Identifier "1" selects EmojiFragment, "2" selects SelfDefEmotionFragment and any
            // other value selects ExtendEmotionFragment; each fragment gets the id in its
            // arguments.
            if ("1".equals(id)) {
                // 内置emoji表情
                emojiFragment = (BaseEmotionFragment) BaseEmotionFragment.newInstance(EmojiFragment.class, args);
            } else if ("2".equals(id)) {
                emojiFragment = (BaseEmotionFragment) BaseEmotionFragment.newInstance(SelfDefEmotionFragment.class, args);
            } else {
                // 扩展表情
                emojiFragment = (BaseEmotionFragment) BaseEmotionFragment.newInstance(ExtendEmotionFragment.class, args);
            }

            if (emojiFragment != null) {
                panelFragmentList.add(emojiFragment);
                // The listener captures this package's id, so each click reports which package the
                // emotion came from.
                emojiFragment.setOnItemClickListener(new BaseEmotionFragment.OnItemClickListener() {

                    @Override
                    public void onItemClick(Emotion emotion) {
                        if (mOnEmotionPanelItemClickListener != null) {
                            mOnEmotionPanelItemClickListener.onItemClick(id, emotion);
                        }
                    }
                });
            }
        }
        return panelFragmentList;
    }

    /**
     * 增量更新表情数据
     */
    private void incrementSync() {
        // Example: after a sync at t=10000 ms, calls are refused until t=15000. A call at 14999
        // logs and returns without moving lastSyncTime.
        long current = System.currentTimeMillis();
        if (current - lastSyncTime < MIN_SYNC_INTERVAL) {
            PalLog.d(TAG, "incrementSync:refresh to fast!");
            return;
        }
        lastSyncTime = current;
        AllEmotionPackSyncManager.INSTANCE.startSync();
    }

    private void init(Context context) {
        // Attaches the layout to this view, so findViewById on this view reaches the children.
        LayoutInflater.from(context).inflate(R.layout.view_chatroom_bottom_emotion_panel, this, true);
        initView(this);
        // The views must exist before data loads, because the load callback uses the pager and the
        // tab strip.
        initData();
    }

    private void initData() {
        refreshEmotionPackageList();
        incrementSync();
    }

    private void initDeleteView(View rootView) {
        mDeleteBut = rootView.findViewById(R.id.iv_delete);
        mDeleteBut.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mOnDeleteClickListener != null) {
                    mOnDeleteClickListener.onDeleteClick();
                }
            }
        });
    }

    /**
     * 初始化表情面板页码，自动定位到最近使用的一页
     */
    private void initEmotionPanelPageIndex(List<EmotionPackage> emotionPackageList) {
        // Matches by identifier, so a freshly loaded package object still matches. If the
        // remembered package is no longer in the list, the page stays where it is.
        EmotionPackage emotionPackage = MemoryMgr.getInstance()
                .getmChatRoomLastEmotionPackage();

        if (emotionPackage == null) {
            return;
        }

        int targetPanelPageIndex = -1;
        for (int i = 0; i < emotionPackageList.size(); i++) {
            EmotionPackage item = emotionPackageList.get(i);
            if (emotionPackage.getIdentifier().equals(item.getIdentifier())) {
                targetPanelPageIndex = i;
                break;
            }
        }

        // Moves both the pager and the tab selection so they agree.
        if (targetPanelPageIndex >= 0) {
            mEmotionPanelViewPager.setCurrentItem(targetPanelPageIndex);
            mEmotionPackagePanelRecyclerViewAdapter.setSelectPosition(targetPanelPageIndex);
        }
    }

    private void initEmotionPanelViewPager(View rootView) {
        mEmotionPanelViewPager = rootView.findViewById(R.id.vp_emotion_panel);
        mEmotionPanelViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Delete shows only on page 0 and otherwise goes INVISIBLE, keeping its space.
                // Send shows only on page 0 and only when enter-send is on.
                boolean isFirstPagePosition = (position == 0);
                mDeleteBut.setVisibility(isFirstPagePosition ? View.VISIBLE : View.INVISIBLE);
                mSendLayout.setVisibility(!isFirstPagePosition
                        || !mIsEnterSend ? View.GONE : View.VISIBLE);
                mEmotionPackagePanelRecyclerViewAdapter.setSelectPosition(position);

                // The bounds check keeps a position outside the current list from being stored.
                if(ListUtil.isIndexAvailableInList(position, mEmotionPackageList)){
                    MemoryMgr.getInstance().setmChatRoomLastEmotionPackage(
                            mEmotionPackageList.get(position));
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initRecyclerView(View rootView) {
        mEmotionPackagePanelRecyclerView = rootView.findViewById(R.id.rv_emotion_package);
        // A single horizontal row, so the package tabs scroll sideways.
        mEmotionPackagePanelRecyclerView
                .setLayoutManager(new GridLayoutManager(mActivity, 1, LinearLayout.HORIZONTAL, false));
    }

    private void initSendView(View rootView) {
        mSendLayout = rootView.findViewById(R.id.fl_send);
        // The send click goes through the delete listener, whose interface carries both callbacks;
        // with no listener set, nothing happens.
        mSendLayout.setOnClickListener(v -> {
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onSendClick();
            }
        });
    }

    private void initView(View rootView) {
        initEmotionPanelViewPager(rootView);
        initRecyclerView(rootView);
        initDeleteView(rootView);
        initSendView(rootView);
    }

    private void setEmotionPackagePanelRecyclerViewAdapter(List<EmotionPackage> emotionPackageList) {
        // Created on the first load and reused after that; later loads only swap the data.
        if (mEmotionPackagePanelRecyclerViewAdapter == null) {
            mEmotionPackagePanelRecyclerViewAdapter = new EmotionPackagePanelRecyclerViewAdapter(mActivity);
            mEmotionPackagePanelRecyclerView.setAdapter(mEmotionPackagePanelRecyclerViewAdapter);
            mEmotionPackagePanelRecyclerViewAdapter.setOnItemClickListener(new EmotionPackagePanelRecyclerViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, EmotionPackage data, int position) {
                    // Moving the pager fires its page listener, which also updates the tab
                    // selection and the remembered package.
                    mEmotionPanelViewPager.setCurrentItem(position);
                    MemoryMgr.getInstance().setmChatRoomLastEmotionPackage(data);
                }
            });
        }
        mEmotionPackagePanelRecyclerViewAdapter.setData(emotionPackageList);
        mEmotionPackagePanelRecyclerViewAdapter.notifyDataSetChanged();
    }

    private void setEmotionPanelPageAdapter(List<EmotionPackage> emotionPackageList) {
        if (mEmotionPanelPageAdapter == null) {
            // Uses the activity's fragment manager, so the page fragments belong to the activity.
            mEmotionPanelPageAdapter = new EmotionPanelPageAdapter(mActivity.getSupportFragmentManager());
            // Set once from the first list's size so that every page stays alive; for example, 4
            // packages give a limit of 3. Later loads keep this limit.
            mEmotionPanelViewPager.setOffscreenPageLimit(emotionPackageList.size() - 1);
            mEmotionPanelViewPager.setAdapter(mEmotionPanelPageAdapter);
        }
        List<Fragment> panelFragmentList = getEmotionPanelFragmentList(emotionPackageList);
        mEmotionPanelPageAdapter.setFragmentList(panelFragmentList);
        mEmotionPanelPageAdapter.notifyDataSetChanged();
    }

    public interface OnDeleteClickListener {

        void onDeleteClick();

        void onSendClick();
    }

    public interface OnEmotionPanelItemClickListener {

        void onItemClick(String packageId, Emotion emotion);
    }

    public void refreshEmotionPackageList() {
        getEmotionPackageList();
    }

    /**
     * Needs the views from the constructor. Shows send without checking the current page until the
     * next page change.
     */
    public void setEnterSend(boolean isEnterSend) {
        mIsEnterSend = isEnterSend;
        mSendLayout.setVisibility(isEnterSend ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the hidden set and reloads, so a null or empty list shows every package.
     */
    public void setHideEmotionType(List<Integer> hideEmotionType) {
        mHideEmotionTypeMap.clear();
        if(ListUtil.isListAvailable(hideEmotionType)){
            for(Integer item: hideEmotionType){
                mHideEmotionTypeMap.put(item, item);
            }
        }
        refreshEmotionPackageList();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        mOnDeleteClickListener = onDeleteClickListener;
    }

    public void setOnEmotionPanelItemClickListener(OnEmotionPanelItemClickListener onEmotionPanelItemClickListener) {
        mOnEmotionPanelItemClickListener = onEmotionPanelItemClickListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // The page adapter is only created by the first successful load, so no sync runs from here
        // before then.
        if(mEmotionPanelPageAdapter == null){
            //还未初始化，不处理
            return;
        }

        // Each time the panel is shown it asks for a sync, which incrementSync limits to one per 5
        // seconds.
        if (visibility == View.VISIBLE) {
            //可见时候刷新刷新聊天室表情
            this.incrementSync();
        }
    }
}

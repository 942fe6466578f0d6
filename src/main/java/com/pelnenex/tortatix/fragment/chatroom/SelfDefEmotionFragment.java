/*
 * Shows the user's self-defined emotions for one package in a five-column grid, with a settings
 * entry always in the first cell that opens the manager screen. The fragment registers with
 * EventBus in onCreate and the base class unregisters it in onDestroy; between them, refresh
 * events for the same package reload the list and delete events replace it directly.
 * mNormalEmotionList holds only the user's emotions, and every adapter update merges the settings
 * entry in front of it. When the list is empty, a placeholder layout replaces the RecyclerView.
 */
package com.pelnenex.tortatix.fragment.chatroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.activity.SelfDefEmotionManagerActivity;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.eventbus.EBDeleteSelfDefEmotion;
import com.pelnenex.tortatix.eventbus.emotion.EBRefreshEmotion;
import com.pelnenex.tortatix.fragment.adapter.chatroom.SelfDefEmotionAdapter;
import com.pelnenex.tortatix.utils.DisplayUtil;
import com.pelnenex.tortatix.utils.GetAnalyUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class SelfDefEmotionFragment extends BaseEmotionFragment {

    private static final int spanCount = 5;
    private static final String TAG = "SelfDefEmotionFragment";

    private RecyclerView mSelfDefPanelRecyclerView;
    private SelfDefEmotionAdapter mSelfDefEmotionAdapter;
    /**
     * Never null; cleared and refilled in place on each load or delete event.
     */
    private List<Emotion> mNormalEmotionList = new ArrayList<>();
    private Emotion mSettingEmotion;
    private LinearLayout mNoSelfDefEmotionLayout;

    /**
     * EventBus delivers onEventMainThread on the main thread, so views can be touched here; events
     * for other package ids are ignored.
     */
    public void onEventMainThread(EBRefreshEmotion event) {
        if (TextUtils.equals(mEmotionPackageId,event.getEmotionPackageId())) {
            getEmotionListByPackageId();
        }

    }

    public void onEventMainThread(EBDeleteSelfDefEmotion ebDeleteSelfDefEmotion){
        PalLog.d(TAG,"EBDeleteSelfDefEmotion");

        // The event's list fully replaces the current one; a null or empty list leaves it empty,
        // which hides the grid but still refreshes the adapter with just the settings entry.
        mNormalEmotionList.clear();
        if (ebDeleteSelfDefEmotion.getEmotionList() != null && ebDeleteSelfDefEmotion.getEmotionList().size() > 0) {
            mNormalEmotionList.addAll(ebDeleteSelfDefEmotion.getEmotionList());
        }

        ifShowRecyclerView(mNormalEmotionList.size() > 0);
        setAdapter(mergeNormalEmotionAndSettingEmotion(),-1);
    }

    private Emotion buildSettingEmotion() {
        // Created once and cached, so every merged list shares the same settings instance in the
        // first slot; it is built with type 1 and the manager icon.
        if (mSettingEmotion == null) {
            mSettingEmotion = new Emotion();
            mSettingEmotion.setType(1);
            mSettingEmotion.setImageResId(R.drawable.ic_self_def_emotion_manager);
        }

        return mSettingEmotion;
    }

    private void getEmotionListByPackageId() {
        EmotionManager.getInstance().getEmotionListByPackageId(getContext(), mEmotionPackageId, new EmotionManager.LoadEmotionListFromConfigResult() {
            @Override
            public void loadEmotionListFromConfigFailed(Exception e) {
                PalLog.d(TAG, "loadEmotionListFromConfigFailed\n" + StackTrace2StringUtil.getStackMsg(e));
            }

            @Override
            public void loadEmotionListFromConfigSuccess(List<Emotion> emotionList) {
                PalLog.d(TAG, "loadEmotionListFromConfigSuccess");

                mNormalEmotionList.clear();
                // On an empty result the adapter is left as it was and only the placeholder is
                // shown.
                if (emotionList != null && emotionList.size() > 0) {
                    mNormalEmotionList.addAll(emotionList);
                    setAdapter(mergeNormalEmotionAndSettingEmotion(), -1);
                    ifShowRecyclerView(true);
                } else {
                    ifShowRecyclerView(false);
                }
            }

            @Override
            public void loadingEmotionListFromConfig() {
                PalLog.d(TAG, "loadingEmotionListFromConfig");
            }
        });
    }

    private void ifShowRecyclerView(boolean isShowSelfDefEmotionPanel) {
        if (isShowSelfDefEmotionPanel) {
            mNoSelfDefEmotionLayout.setVisibility(View.GONE);
            mSelfDefPanelRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mNoSelfDefEmotionLayout.setVisibility(View.VISIBLE);
            mSelfDefPanelRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getEmotionListByPackageId();
    }

    private void initSelfDefPanelRecyclerView(View rootView) {
        mSelfDefPanelRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_self_def_panel);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        mSelfDefPanelRecyclerView.setLayoutManager(layoutManager);
    }

    private void initView(View rootView) {
        mNoSelfDefEmotionLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_self_def_emotion);
        initSelfDefPanelRecyclerView(rootView);
    }

    /**
     * Builds the panel list: the settings entry first, followed by the user's emotions.
     */
    private List<Emotion> mergeNormalEmotionAndSettingEmotion() {
        // Example: three user emotions give a four-item list with the settings entry at index 0,
        // so adapter positions are one ahead of mNormalEmotionList.
        List<Emotion> emotionList = new ArrayList<>();
        emotionList.add(buildSettingEmotion());
        emotionList.addAll(mNormalEmotionList);

        return emotionList;
    }

    private void setAdapter(List<Emotion> emotionList, int changePos) {
        if (mSelfDefEmotionAdapter == null) {
            // The adapter is built once, with item width computed for zero spacing, and its click
            // listener is attached here only.
            mSelfDefEmotionAdapter = new SelfDefEmotionAdapter(getContext(), calculateItemWidth(0));
            mSelfDefPanelRecyclerView.setAdapter(mSelfDefEmotionAdapter);
            mSelfDefEmotionAdapter.setOnItemClickListener(new SelfDefEmotionAdapter.OnItemClickListener() {
                @Override
                public void clickManagerItem() {
                    SelfDefEmotionManagerActivity.gotoThisPage(getActivity(),mEmotionPackageId);
                    // Each tap on the settings entry or on an emotion also records an analytics
                    // event.
                    GetAnalyUtil.eventAction("cStickerSet");
                }

                @Override
                public void clickSelfDefEmotionItem(int position, Emotion emotion) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(emotion);
                    }
                    GetAnalyUtil.eventAction("cSenSticker");
                }
            });
        } else if (mSelfDefPanelRecyclerView.getAdapter() != mSelfDefEmotionAdapter) {
            mSelfDefPanelRecyclerView.setAdapter(mSelfDefEmotionAdapter);
        }

        mSelfDefEmotionAdapter.setEmotionList(emotionList);
        // -1 requests a full refresh; any other value refreshes one item. Both calls in this file
        // pass -1.
        if (changePos == -1) {
            mSelfDefEmotionAdapter.notifyDataSetChanged();
        } else {
            mSelfDefEmotionAdapter.notifyItemChanged(changePos);
        }
    }

    public int calculateItemWidth(int spaceWithLR) {
        // Screen width minus spacing at each of the six gaps around five columns, divided by five
        // with integer truncation. Example: a 1080-pixel screen with spacing 10 gives (1080 - 60)
        // / 5 = 204; with spacing 0 it gives 216.
        return (DisplayUtil.getScreenWidth(MyAppApplication.getContext()) - (spanCount + 1)*spaceWithLR )/spanCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Guarded so a second onCreate on the same instance does not register it again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_self_def_emotion, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        PalLog.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        PalLog.d(TAG, "onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be found before initData, because the load callback shows or hides them.
        initView(view);
        initData();
    }
}

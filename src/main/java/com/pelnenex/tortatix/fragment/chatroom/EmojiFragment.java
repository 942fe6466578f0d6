/*
 * Shows the emotions of one package in a grid and forwards taps to the listener held by the base
 * class. onViewCreated wires the grid and starts a load through EmotionManager; on success the
 * callback keeps the list in mEmotionList and pushes it into a reused adapter. Failures and the
 * loading state are only logged.
 */
package com.pelnenex.tortatix.fragment.chatroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.emotion.manager.EmotionManager;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.fragment.adapter.EmojiGridViewAdapter;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

public class EmojiFragment extends BaseEmotionFragment {

    private static final String TAG = "EmojiFragment";
    private GridView mEmojiGridView;
    private EmojiGridViewAdapter mEmojiGridViewAdapter;

    private List<Emotion> mEmotionList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.emoji_grid_view, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEmojiGridView = (GridView) view.findViewById(R.id.emoji_grid_view);
        mEmojiGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PalLog.d(TAG,"mEmojiGridView onItemClick ");
                if (mOnItemClickListener != null) {
                    // position indexes mEmotionList, which is the same list passed to the adapter,
                    // so grid positions and list entries line up.
                    mOnItemClickListener.onItemClick(mEmotionList.get(position));
                }
            }
        });

        // Runs after onCreate in the base class has read mEmotionPackageId, so the request uses
        // the package id from the arguments.
        getEmotionListByPackageId();
    }

    private void getEmotionListByPackageId() {
        EmotionManager.getInstance().getEmotionListByPackageId(getActivity(),mEmotionPackageId, new EmotionManager.LoadEmotionListFromConfigResult() {
            @Override
            public void loadEmotionListFromConfigFailed(Exception e) {
                PalLog.d(TAG, "loadEmotionListFromConfigFailed");
            }

            @Override
            public void loadEmotionListFromConfigSuccess(List<Emotion> emotionList) {
                PalLog.d(TAG, "loadEmotionListFromConfigSuccess");
                // Stored before setAdapter so clicks resolve against the newly loaded list.
                mEmotionList = emotionList;
                setAdapter(emotionList);
            }

            @Override
            public void loadingEmotionListFromConfig() {
                PalLog.d(TAG, "loadingEmotionListFromConfig");
            }
        });
    }

    private void setAdapter(List<Emotion> emotionList) {
        // The adapter is created once and reused; it is attached to the grid only when not already
        // set, so repeated loads just swap its list and refresh.
        if (mEmojiGridViewAdapter == null) {
            mEmojiGridViewAdapter = new EmojiGridViewAdapter(getActivity());
        }
        if (mEmojiGridView.getAdapter() != mEmojiGridViewAdapter) {
            mEmojiGridView.setAdapter(mEmojiGridViewAdapter);
        }
        mEmojiGridViewAdapter.setEmotionList(emotionList);
        mEmojiGridViewAdapter.notifyDataSetChanged();
    }
}

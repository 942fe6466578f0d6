/*
 * Backs a grid of emoji cells. setEmotionList copies the given Emotion entries into an internal
 * list. getView inflates R.layout.emoji_item only when no recycled cell is offered, keeps that
 * cell's EmojiconTextView in a ViewHolder tag, and shows each emotion's identifier as the cell
 * text.
 */
package com.pelnenex.tortatix.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.emotion.model.Emotion;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;
import java.util.List;

public class EmojiGridViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * This list is created here and is only cleared or appended to, so it is never null and the
     * null checks in getCount and getItem never take the null branch.
     */
    private List<Emotion> mEmotionList = new ArrayList<>();

    public EmojiGridViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mEmotionList == null ? 0 : mEmotionList.size();
    }

    @Override
    public Emotion getItem(int i) {
        return mEmotionList == null ? null : mEmotionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.emoji_item, null);
            viewHolder.emojiconTextView = (EmojiconTextView) convertView.findViewById(R.id.emojicon_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Emotion emotion = mEmotionList.get(i);
        viewHolder.emojiconTextView.setText(emotion.getIdentifier());
        return convertView;
    }

    public void setEmotionList(List<Emotion> emotionList) {
        // The caller's list is not kept; its elements are copied in. Later changes to the argument
        // don't reach the grid, and a null or empty argument leaves the grid empty.
        this.mEmotionList.clear();
        if (emotionList != null && emotionList.size() > 0)
            this.mEmotionList.addAll(emotionList);
    }

    static class ViewHolder {
        EmojiconTextView emojiconTextView;
    }

}

/*
 * Event that carries the emotion list passed to its constructor; getEmotionList returns that same
 * list object, not a copy.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.emotion.model.Emotion;

import java.util.List;

/**
 * 删除自定义表情后通知表情面板，携带删除后剩余的表情列表
 */
public class EBDeleteSelfDefEmotion {
    private List<Emotion> mEmotionList;

    public EBDeleteSelfDefEmotion(List<Emotion> emotionList) {
        mEmotionList = emotionList;
    }

    public List<Emotion> getEmotionList() {
        return mEmotionList;
    }
}

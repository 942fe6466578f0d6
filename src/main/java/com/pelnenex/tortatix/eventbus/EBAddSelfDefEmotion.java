/*
 * Event that carries one Emotion, set once in the constructor.
 */
package com.pelnenex.tortatix.eventbus;

import com.pelnenex.tortatix.emotion.model.Emotion;

/**
 * 通知表情面板新增了一个自定义表情
 */
public class EBAddSelfDefEmotion {
    private Emotion mEmotion;

    public EBAddSelfDefEmotion(Emotion emotion) {
        mEmotion = emotion;
    }
}

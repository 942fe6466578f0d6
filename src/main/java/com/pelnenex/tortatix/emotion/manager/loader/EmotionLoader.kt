/*
 * Base class for emotion loaders: it keeps the Context given to the constructor, and subclasses
 * implement loadEmotionSync to return a package's emotions synchronously.
 */
package com.pelnenex.tortatix.emotion.manager.loader

import android.content.Context

import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.emotion.model.EmotionPackage

import java.io.IOException

/**
 * 表情载入器;不管是从本地加载表情、网路上加载表情都需要继承于此
 */
abstract class EmotionLoader(context: Context) {
    var context: Context

    /**
     * 同步加载表情
     */
    @Throws(IOException::class)
    abstract fun loadEmotionSync(emotionPackage: EmotionPackage): List<Emotion>

    init {
        this.context = context
    }
}

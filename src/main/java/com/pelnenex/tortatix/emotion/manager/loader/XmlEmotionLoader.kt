/*
 * Loads a package's emotions by parsing its XML config file, then sets each emotion's image path
 * and package id. The config path is resolved first and cached on the package. Parsing is left to
 * XmlParseHandler, and a null parse result becomes an empty list.
 */
package com.pelnenex.tortatix.emotion.manager.loader

import android.content.Context
import android.text.TextUtils

import com.pelnenex.tortatix.emotion.handler.XmlParseHandler
import com.pelnenex.tortatix.emotion.model.Emotion
import com.pelnenex.tortatix.emotion.model.EmotionPackage
import com.pelnenex.tortatix.utils.FileUtils

import java.io.IOException
import java.util.ArrayList

class XmlEmotionLoader(context: Context) : EmotionLoader(context) {
    @Throws(IOException::class)
    override fun loadEmotionSync(emotionPackage: EmotionPackage): List<Emotion> {
        var configFullPath = emotionPackage.configFullPath
        // An empty configFullPath is built by joining the dir and name with no separator, so
        // configDirPath must end with one. The result is stored on the package so later loads skip
        // this step.
        if (TextUtils.isEmpty(configFullPath)) {
            val configDirPath = emotionPackage.configDirPath
            val configName = emotionPackage.configName
            configFullPath = configDirPath + configName
            emotionPackage.configFullPath = configFullPath
        }
        //解析资源文件
        val parseEmotionConfigXml: List<Emotion>? =
            XmlParseHandler.parseEmotionConfigXml(context,
                configFullPath)
        //重新构建图片的路径
        if (parseEmotionConfigXml != null && parseEmotionConfigXml.size > 0) {
            //图片资源目录
            val imageDirPath = emotionPackage.imageDirPath
            val rootDir = FileUtils.getDir(context)
            for (emotion in parseEmotionConfigXml) {
                // The path is the directory resolved from rootDir and imageDirPath, as a string,
                // followed directly by imageName. The directory is resolved again for each
                // emotion.
                emotion.imagePath = FileUtils.getFullMyDirPathByParentDir(
                    context,
                    rootDir, imageDirPath
                ).toString() + emotion.imageName
                emotion.packageId = emotionPackage.identifier
            }
        }
        return if (parseEmotionConfigXml != null) parseEmotionConfigXml else ArrayList()
    }
}

/*
 * Reads emotion XML files into model lists by handing XmlUtil.parse a stream, a target class, a
 * list of columns and a matching list of node names in the same order, plus the item element that
 * marks each entry. The two file readers resolve a stored path, return null when the file is
 * missing, propagate IO errors and close their stream in finally; parseVersionXml works on a
 * stream its caller supplies and closes.
 */
package com.pelnenex.tortatix.emotion.handler;

import android.content.Context;

import com.pelnenex.tortatix.emotion.EmotionConstant;
import com.pelnenex.tortatix.emotion.model.Emotion;
import com.pelnenex.tortatix.emotion.model.EmotionPackage;
import com.pelnenex.tortatix.emotion.model.Version;
import com.pelnenex.tortatix.utils.FileUtils;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.XmlUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** xml parse class */
public class XmlParseHandler {

    private static final String TAG = "XmlParseHandler";

    /**
     * Parses an emotion xml configuration file
     * @param emotionConfigXmlFilePath The configuration file path
     * @return emotion collection, null if the file does not exist
     * @throws IOException
     */
    public static List<Emotion> parseEmotionConfigXml(Context context, String emotionConfigXmlFilePath) throws IOException {
        List<Emotion> emotionList = null;

        InputStream is = null;
        try {
            // The path is relative and resolved through FileUtils.getFullMyDirPath, the same call
            // used when files are stored.
            String fullFilePath = FileUtils.getFullMyDirPath(context, emotionConfigXmlFilePath);
            PalLog.d(TAG, "parseEmotionConfigXml fullFilePath=" + fullFilePath);
            File xmlFile = new File(fullFilePath);
            if (!xmlFile.exists()) {
                PalLog.d(TAG, "parseEmotionConfigXml file not exists>error!");
                return null;
            }
            is = new FileInputStream(xmlFile);
            // The column list and node name list are built in the same order; keep them paired by
            // position when adding an element.
            List<String> colList = new ArrayList<String>();
            colList.add(EmotionConstant.EMOTION_ELEMENT_IDENTIFIER);
            colList.add(EmotionConstant.EMOTION_ELEMENT_VALUE_STRING);
            colList.add(EmotionConstant.EMOTION_ELEMENT_IMAGE_NAME);
            List<String> nodeNameList = new ArrayList<String>();
            nodeNameList.add(EmotionConstant.EMOTION_ELEMENT_IDENTIFIER);
            nodeNameList.add(EmotionConstant.EMOTION_ELEMENT_VALUE_STRING);
            nodeNameList.add(EmotionConstant.EMOTION_ELEMENT_IMAGE_NAME);
            emotionList = (List<Emotion>) XmlUtil.parse(is, Emotion.class, colList, nodeNameList
                    , EmotionConstant.EMOTION_ITEM_ELEMENT);
        } catch (Exception e) {
            // Rethrowing the caught Exception still fits the IOException signature, because Java
            // rethrows only the checked types the try block can throw.
            throw e;
        } finally {
            // Null when the method returned early for a missing file, so the close is guarded.
            if (is != null) {
                is.close();
            }
        }
        return emotionList;
    }

    /**
     * Parsing installed emotion package information - emotionPackage.xml file
     * @return emotion package collection, null if the file does not exist
     * @throws IOException
     */
    public static List<EmotionPackage> parseEmotionPackageConfigXml(Context context) throws IOException {
        List<EmotionPackage> emotionPackageList = null;

        InputStream is = null;
        try {
            // Always reads the fixed package config path, not one from the caller.
            String fullFilePath = FileUtils.getFullMyDirPath(context, EmotionConstant.STORAGE_EMOTION_PACKAGE_CONFIG_FILE_PATH);
            PalLog.d(TAG, "parseEmotionPackageConfigXml fullFilePath=" + fullFilePath);
            File xmlFile = new File(fullFilePath);
            if (!xmlFile.exists()) {
                PalLog.d(TAG, "parseEmotionPackageConfigXml file not exists>error!");
                return null;
            }
            is = new FileInputStream(xmlFile);
            List<String> colList = new ArrayList<String>();
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_IDENTIFIER);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_TYPE);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_VIEW_TYPE);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_TITLE_IMAGE_NAME);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_TITLE_IMAGE_DIR_PATH);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_CONFIG_NAME);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_CONFIG_DIR_PATH);
            colList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_IMAGE_DIR_PATH);
            List<String> nodeNameList = new ArrayList<String>();
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_IDENTIFIER);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_TYPE);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_VIEW_TYPE);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_TITLE_IMAGE_NAME);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_TITLE_IMAGE_DIR_PATH);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_CONFIG_NAME);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_CONFIG_DIR_PATH);
            nodeNameList.add(EmotionConstant.EMOTION_PACKAGE_ELEMENT_IMAGE_DIR_PATH);
            emotionPackageList = (List<EmotionPackage>) XmlUtil.parse(is, EmotionPackage.class, colList, nodeNameList
                    , EmotionConstant.EMOTION_PACKAGE_ITEM_ELEMENT);
        } catch (Exception e) {
            throw e;
        } finally {
            if (is != null) {
                is.close();
            }
        }
        return emotionPackageList;
    }

    /**
     * Parsing version xml
     */
    public static List<Version> parseVersionXml(InputStream is) {
        List<String> colList = new ArrayList<String>();
        colList.add(EmotionConstant.VERSION_ELEMENT_VERSION);
        List<String> nodeNameList = new ArrayList<String>();
        nodeNameList.add(EmotionConstant.VERSION_ELEMENT_VERSION);
        return (List<Version>) XmlUtil.parse(is, Version.class, colList, nodeNameList
                , EmotionConstant.EMOTION_VERSION_ITEM_ELEMENT);
    }
}

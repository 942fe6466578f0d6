/*
 * Shared constants for emoticon handling: size and count limits, the sync interval, the asset and
 * storage paths, and the XML element names that the parse and write handlers use to read and build
 * the emoticon files.
 */
package com.pelnenex.tortatix.emotion;

public class EmotionConstant {

    /** Limits for custom emoticons */
    public static final long MAX_SELF_DEF_CUSTOM_SIZE = 1024 * 1024;
    /**
     * Pixel limit for custom emoticons; the scaled size used when storing them is the separate 240
     * by 240 pair below.
     */
    public static final int MAX_SELF_DEF_CUSTOM_PIXEL = 1000;
    public static final int MAX_SELF_DEF_CUSTOM_COUNT = 200;

    /** Custom emoticon size */
    public static final int MAX_SELF_DEF_EMOTION_SCALE_WIDTH = 240;
    /**
     * EmotionFileHandler.saveFile copies images whose sides are both within 240 and scales larger
     * ones to these bounds.
     */
    public static final int MAX_SELF_DEF_EMOTION_SCALE_HEIGHT = 240;

    // Interval between full emoticon syncs (12 hours)
    public static final long EMOTION_FULL_SYNC_INTERVAL = 1000 * 60 * 60 * 12;

    //======================== Corresponding assets directory constants ========================
    public static final String ASSETS_EMOTION_DIR = "emotion";
    //Version file
    public static final String ASSETS_EMOTION_VERSION_FILE = "version.xml";

    //======================== Corresponding storage directory constants ========================
    public static final String STORAGE_EMOTION_DIR = "/emotion";
    /**
     * Resolves to "/emotion/image"; stored package images go into subfolders of this path.
     */
    public static final String STORAGE_EMOTION_IMAGE_DIR = STORAGE_EMOTION_DIR + "/image";
    /**
     * Resolves to "/emotion/packageConfig/emotionPackage.xml", the file
     * parseEmotionPackageConfigXml reads.
     */
    public static final String STORAGE_EMOTION_PACKAGE_CONFIG_FILE_PATH = STORAGE_EMOTION_DIR
            + "/packageConfig/emotionPackage.xml";
    public static final String STORAGE_SELF_DEF_DIR = "customEmotion";
    /**
     * Prefix joined with a package identifier, so package "7" is stored under
     * "/emotion/image/ext_7".
     */
    public static final String STORAGE_EXT_PACKAGE_DIR = "ext_";

    //======================== xml constant ========================
    public static final String VERSION_ELEMENT_VERSION = "version";

    public static final String EMOTION_VERSION_ITEM_ELEMENT = "emotionversion";

    public static final String EMOTION_PACKAGE_IDENTIFIER_EMOJIN = "1";
    /**
     * Package identifier "2" selects the customEmotion folder instead of an ext_ folder when a
     * stored path is built.
     */
    public static final String EMOTION_PACKAGE_IDENTIFIER_SELF_DEF = "2";

    public static final String EMOTION_PACKAGE_ITEM_ELEMENT = "emotionPackage";

    public static final String EMOTION_PACKAGE_ELEMENT_IDENTIFIER = "identifier";
    public static final String EMOTION_PACKAGE_ELEMENT_TYPE = "type";
    public static final String EMOTION_PACKAGE_ELEMENT_VIEW_TYPE = "viewType";
    public static final String EMOTION_PACKAGE_ELEMENT_TITLE_IMAGE_NAME = "titleImageName";
    public static final String EMOTION_PACKAGE_ELEMENT_TITLE_IMAGE_DIR_PATH = "titleImageDirPath";
    public static final String EMOTION_PACKAGE_ELEMENT_CONFIG_NAME = "configName";
    public static final String EMOTION_PACKAGE_ELEMENT_CONFIG_DIR_PATH = "configDirPath";
    public static final String EMOTION_PACKAGE_ELEMENT_IMAGE_DIR_PATH = "imageDirPath";

    /**
     * Root element for an emotion list; XmlWriterHandler writes it and each emotion item sits
     * inside it.
     */
    public static final String EMOTION_ITEM_GROUP_ELEMENT = "emotions";

    public static final String EMOTION_ITEM_ELEMENT = "emotion";
    public static final String EMOTION_ELEMENT_IDENTIFIER = "identifier";
    public static final String EMOTION_ELEMENT_VALUE_STRING = "valueString";
    public static final String EMOTION_ELEMENT_IMAGE_NAME = "imageName";
}

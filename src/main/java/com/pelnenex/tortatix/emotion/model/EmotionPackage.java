/*
 * Describes one emoticon package: its id, cover image, config file and image directory paths, plus
 * a kind and a display form. Every field is set and read through plain setters and getters, and no
 * path is derived from another. The cover and config locations are each kept three ways (name,
 * full path, directory), so a caller changing one must update the others itself to keep them
 * consistent.
 */
package com.pelnenex.tortatix.emotion.model;

public class EmotionPackage {
    /**
     * These kind codes take the values 0 to 2, the same as the VIEW_TYPE codes. A bare number
     * therefore does not show which group it belongs to; compare type only with TYPE_* and
     * viewType only with VIEW_TYPE_*.
     */
    public static final int TYPE_EMOJI = 0;//表情
    public static final int TYPE_CUSTOM = 1;//自定义表情
    public static final int TYPE_EXTEND = 2;//扩展表情
    public static final int VIEW_TYPE_TEXT = 0;//文字形式显示
    public static final int VIEW_TYPE_IMAGE = 1;//图片形式显示
    public static final int VIEW_TYPE_TEXT_AND_IMAGE = 2;//文字和图片形式显示
    private String identifier;//表情包的ID
    private String titleImageName;//表情包的封面图片名
    /**
     * Not computed from titleImageDirPath and titleImageName; each of the three is stored
     * separately.
     */
    private String titleImageFullPath;//封面图片的全路径
    private String titleImageDirPath;//封面图片的目录地址
    private String imageDirPath;//合并时候表情图片所存放的目录
    private String configName;//配置文件名
    /**
     * Like the cover paths, it is not derived from configDirPath and configName.
     */
    private String configFullPath;//配置文件的全路径
    private String configDirPath;//配置文件目录地址
    /**
     * Boxed Integer, so it stays null until setType is called. Unboxing it to int while unset
     * throws a NullPointerException.
     */
    private Integer type;//表情的类型
    /**
     * Also a boxed Integer that is null until set, with the same unboxing risk as type.
     */
    private Integer viewType;//表情包展示形式：文字/图片

    public String getConfigDirPath() {
        return configDirPath;
    }

    public String getConfigFullPath() {
        return configFullPath;
    }

    public String getConfigName() {
        return configName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getImageDirPath() {
        return imageDirPath;
    }

    public String getTitleImageDirPath() {
        return titleImageDirPath;
    }

    public String getTitleImageFullPath() {
        return titleImageFullPath;
    }

    public String getTitleImageName() {
        return titleImageName;
    }

    public Integer getType() {
        return type;
    }

    public Integer getViewType() {
        return viewType;
    }

    public void setConfigDirPath(String configDirPath) {
        this.configDirPath = configDirPath;
    }

    public void setConfigFullPath(String configFullPath) {
        this.configFullPath = configFullPath;
    }

    public void setConfigName(String configName) {
        this.configName = configName;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setImageDirPath(String imageDirPath) {
        this.imageDirPath = imageDirPath;
    }

    public void setTitleImageDirPath(String titleImageDirPath) {
        this.titleImageDirPath = titleImageDirPath;
    }

    public void setTitleImageFullPath(String titleImageFullPath) {
        this.titleImageFullPath = titleImageFullPath;
    }

    public void setTitleImageName(String titleImageName) {
        this.titleImageName = titleImageName;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setViewType(Integer viewType) {
        this.viewType = viewType;
    }
}

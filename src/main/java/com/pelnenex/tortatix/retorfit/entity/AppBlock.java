package com.pelnenex.tortatix.retorfit.entity;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo;
import com.pelnenex.tortatix.utils.ListUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Groups the apps for one block of an app list: apps shown, apps in del_data, the full list,
 * recently used apps and segment data, plus a block title and a top table title. copyDataTo hands
 * the list references to another block, and the two null checks report whether the block has
 * anything in it.
 */
public class AppBlock implements Serializable {
    public static final String RECENT_USE_TEAM_ID = "-1";
    private static final long serialVersionUID = 5267450269751932755L;
    private String blockTitle;
    private List<App> showData;
    private List<App> del_data;
    private List<App> allData;
    private String topTableTitle;
    private List<SegmentPojo> segmentList;
    private List<App> recentAppList;//最近使用的应用

    /**
     * Copies references, not list contents, so both blocks share the same lists afterwards; the
     * target keeps its own allData and titles. Returns the target for chaining.
     */
    public AppBlock copyDataTo(AppBlock appBlock) {
        appBlock.showData = showData;
        appBlock.del_data = del_data;
        appBlock.recentAppList = recentAppList;
        appBlock.segmentList = segmentList;
        return appBlock;
    }

    public List<App> getAllData() {
        return allData;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public List<App> getDel_data() {
        return del_data;
    }

    public List<App> getRecentAppList() {
        return recentAppList;
    }

    public List<SegmentPojo> getSegmentList() {
        return segmentList;
    }

    public List<App> getShowData() {
        return showData;
    }

    public String getTopTableTitle() {
        return topTableTitle;
    }

    /**
     * True only when ListUtil reports neither showData nor del_data as available; recentAppList
     * and allData are not checked.
     */
    public boolean isAllAppNull() {
        if (ListUtil.isListAvailable(showData) || ListUtil.isListAvailable(del_data))
            return false;
        return true;
    }

    /**
     * Unlike isAllAppNull, this checks showData and recentAppList, so a block with only recent
     * apps still counts as having something to show.
     */
    public boolean isShowAppNull() {
        if (ListUtil.isListAvailable(showData) || ListUtil.isListAvailable(recentAppList))
            return false;
        return true;
    }

    public void setAllData(List<App> allData) {
        this.allData = allData;
    }

    public void setBlockTitle(String blockTitle) {
        this.blockTitle = blockTitle;
    }

    public void setDel_data(List<App> del_data) {
        this.del_data = del_data;
    }

    public void setRecentAppList(List<App> recentAppList) {
        this.recentAppList = recentAppList;
    }

    public void setSegmentList(List<SegmentPojo> segmentList) {
        this.segmentList = segmentList;
    }

    public void setShowData(List<App> showData) {
        this.showData = showData;
    }

    public void setTopTableTitle(String topTableTitle) {
        this.topTableTitle = topTableTitle;
    }
}

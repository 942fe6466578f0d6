/*
 * Serializable container holding a list of TeamCategoryInfo entries, a second TeamCategoryInfo
 * list kept as parentList, and a list of TeamUserInfo entries. It stores and returns the lists it
 * is given without copying them, so each may be null until its setter runs.
 */
package com.pelnenex.tortatix.model.team;

import java.io.Serializable;
import java.util.List;

/**
 * 部门数据信息
 *
 */

public final class TeamCategoryData implements Serializable {
    private List<TeamCategoryInfo> dataList;
    private List<TeamCategoryInfo> parentList;
    private List<TeamUserInfo> userList;

    public final List<TeamCategoryInfo> getDataList() {
        return this.dataList;
    }

    public final List<TeamCategoryInfo> getParentList() {
        return this.parentList;
    }

    public final List<TeamUserInfo> getUserList() {
        return this.userList;
    }

    public final void setDataList(List<TeamCategoryInfo> dataList) {
        this.dataList = dataList;
    }

    public final void setParentList(List<TeamCategoryInfo> parentList) {
        this.parentList = parentList;
    }

    public final void setUserList(List<TeamUserInfo> userList) {
        this.userList = userList;
    }
}

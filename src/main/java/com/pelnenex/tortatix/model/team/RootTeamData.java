/*
 * Serializable group record with its own id, name and avatar plus a list of company entries;
 * toCommonList flattens the group and its companies into one list of TeamCategoryInfo.
 */
package com.pelnenex.tortatix.model.team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 集团信息
 *
 */
public final class RootTeamData implements Serializable {
    private String categoryAvatar;
    private String categoryName;
    private List<TeamCategoryInfo> companyList;
    private String id;

    public final String getCategoryAvatar() {
        return this.categoryAvatar;
    }

    public final String getCategoryName() {
        return this.categoryName;
    }

    public final List<TeamCategoryInfo> getCompanyList() {
        return this.companyList;
    }

    public final String getId() {
        return this.id;
    }

    public final void setCategoryAvatar(String categoryAvatar) {
        this.categoryAvatar = categoryAvatar;
    }

    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public final void setCompanyList(List<TeamCategoryInfo> companyList) {
        this.companyList = companyList;
    }

    public final void setId(String id) {
        this.id = id;
    }

    /**
     * Returns a new list whose first element is a TeamCategoryInfo built from this group's id,
     * name and avatar. The companyList entries follow as the same objects, not copies; a null
     * companyList yields a one-element list.
     */
    public final List<TeamCategoryInfo> toCommonList() {
        ArrayList<TeamCategoryInfo> result = new ArrayList<TeamCategoryInfo>();

        TeamCategoryInfo dataInfo = new TeamCategoryInfo();
        dataInfo.setId(this.id);
        // Type 1 selects the ic_org_dir default avatar in getDefaultAvatarRes.
        dataInfo.setType(1);
        dataInfo.setDeptName(this.categoryName);
        dataInfo.setDeptAvatar(this.categoryAvatar);
        result.add(dataInfo);
        if (this.companyList != null) {
            result.addAll(this.companyList);
        }

        return result;
    }
}

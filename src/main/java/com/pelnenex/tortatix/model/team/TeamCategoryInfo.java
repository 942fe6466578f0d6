/*
 * Serializable entry extending BaseSortData that holds an id, name, avatar, a number and an
 * integer type. The type picks the fallback icon in getDefaultAvatarRes, and the constructor
 * presets it to 1, so an entry built without setType gets the ic_org_dir icon.
 */
package com.pelnenex.tortatix.model.team;

import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.model.BaseSortData;

import java.io.Serializable;

public final class TeamCategoryInfo extends BaseSortData implements Serializable {
    private String deptAvatar;
    private String deptName;
    private String id;
    private int number;
    private int type;

    public TeamCategoryInfo() {
        super();
        this.type = 1;
    }

    /**
     * Type 1 maps to ic_org_dir and type 2 to ic_organization; any other type returns 0, which is
     * not a valid resource id, so callers must handle it.
     */
    public final int getDefaultAvatarRes() {
        int res = 0;
        switch (this.type) {
            case 1:
                res = R.drawable.ic_org_dir;
                break;
            case 2:
                res = R.drawable.ic_organization;
                break;

        }
        return res;
    }

    public final String getDeptAvatar() {
        return this.deptAvatar;
    }

    public final String getDeptName() {
        return this.deptName;
    }

    public final String getId() {
        return this.id;
    }

    public final int getNumber() {
        return this.number;
    }

    public final int getType() {
        return this.type;
    }

    public final void setDeptAvatar(String deptAvatar) {
        this.deptAvatar = deptAvatar;
    }

    public final void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setNumber(int number) {
        this.number = number;
    }

    public final void setType(int type) {
        this.type = type;
    }

}

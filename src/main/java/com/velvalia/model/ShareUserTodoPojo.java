/*
 * Holds the selfList and targetList item lists behind plain accessors. Both stay null until set,
 * and the setters keep the passed list itself, so later changes to it show through the getters.
 */
package com.velvalia.model;

import java.io.Serializable;
import java.util.List;

/**
 * "selfList": [],
 * "targetList": []
 */

public final class ShareUserTodoPojo implements Serializable {

    private List<VelvaLiaItemPojo> selfList;
    private List<VelvaLiaItemPojo> targetList;


    public final List<VelvaLiaItemPojo> getSelfList() {
        return selfList;
    }

    public final List<VelvaLiaItemPojo> getTargetList() {
        return targetList;
    }

    public final void setSelfList(List<VelvaLiaItemPojo> selfList) {
        this.selfList = selfList;
    }

    public final void setTargetList(List<VelvaLiaItemPojo> targetList) {
        this.targetList = targetList;
    }
}

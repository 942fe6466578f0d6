/*
 * Wraps one list of VelvaLiaItemPojo entries; it stays null until setDataList stores it, and the
 * getter returns that same list.
 */
package com.velvalia.model;

import java.io.Serializable;
import java.util.List;

public final class VelvaLiaListPojo implements Serializable {
    private List<VelvaLiaItemPojo> dataList;

    public final List<VelvaLiaItemPojo> getDataList() {
        return dataList;
    }

    public final void setDataList(List<VelvaLiaItemPojo> dataList) {
        this.dataList = dataList;
    }
}

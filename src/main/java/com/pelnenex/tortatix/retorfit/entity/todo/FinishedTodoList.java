/*
 * Wraps the list of finished to-do items under the key dataList; the list is null until set.
 */
package com.pelnenex.tortatix.retorfit.entity.todo;

import com.velvalia.model.VelvaLiaItemPojo;

import java.io.Serializable;
import java.util.List;

public final class FinishedTodoList implements Serializable {
    private List<VelvaLiaItemPojo> dataList;

    public final List<VelvaLiaItemPojo> getDataList() {
        return this.dataList;
    }

    public final void setDataList(List<VelvaLiaItemPojo> dataList) {
        this.dataList = dataList;
    }
}

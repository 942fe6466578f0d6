package com.velvalia.model;

import java.io.Serializable;
import java.util.List;

public final class TodoLogPayload implements Serializable {
    /**
     * May be null. The getter returns the stored list itself.
     */
    private List<TodoLog> dataList;

    public final List<TodoLog> getDataList() {
        return dataList;
    }

    public final void setDataList(List<TodoLog> dataList) {
        this.dataList = dataList;
    }
}

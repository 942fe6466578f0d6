/*
 * Serializable Gson target holding one list of codes from the JSON key targetCodeList. The
 * annotation repeats the field name, so the key stays the same if the field is renamed.
 */
package com.pelnenex.tortatix.model.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MustReadCodeList implements Serializable {


    @SerializedName("targetCodeList")
    private List<String> targetCodeList;

    public List<String> getTargetCodeList() {
        return targetCodeList;
    }


    public void setTargetCodeList(List<String> targetCodeList) {
        this.targetCodeList = targetCodeList;
    }
}

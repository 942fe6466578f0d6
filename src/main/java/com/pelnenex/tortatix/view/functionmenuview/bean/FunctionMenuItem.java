package com.pelnenex.tortatix.view.functionmenuview.bean;

/**
 * Holds one menu entry's label, identifier, drawable resource id and sort position, and orders
 * entries by that position.
 */
public class FunctionMenuItem implements Comparable<FunctionMenuItem> {
    private String functionName;// 功能名
    private String functionId;// 功能id
    private int functionImage;// 功能的ImageID
    private int index;

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public int getFunctionImage() {
        return functionImage;
    }

    public void setFunctionImage(int functionImage) {
        this.functionImage = functionImage;
    }

    public String getFunctionId() {
        return functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public int compareTo(FunctionMenuItem o) {
        // Sorts ascending by index: items with index 4 and 6 give 4 - 6 = -2, so the index 4 item
        // comes first.
        return this.index - o.index;
    }
}

package com.pelnenex.tortatix.model.setting;

/**
 * A built-in chat background: its index (0 is the default page colour), its resource and whether
 * it is the selected one.
 */
public class SysBackGround {

    private int index;

    private int resId;

    private boolean selected;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

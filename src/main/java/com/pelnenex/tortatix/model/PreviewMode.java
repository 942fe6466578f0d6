/*
 * Serializable set of display options for a file preview screen. It holds booleans for the title,
 * more menu, status bar, file name, back button, inner option bar and long press, plus the ints
 * type, over_type and background_color. Every field starts at false or 0 and changes only through
 * its setter.
 */
package com.pelnenex.tortatix.model;

import java.io.Serializable;

/**
 * 查看预览模式bean类
 */

public class PreviewMode implements Serializable {
    /**
     * NORMAL and FULL_SCREEN share 1, and NAVIGATION and PUSH share 2, so a stored value alone
     * does not tell which pair it came from; nothing in this class ties either pair to type or
     * over_type.
     */
    public static final int NORMAL = 1;// 默认
    public static final int NAVIGATION = 2;// 导航

    public static final int PUSH = 2;// 推送
    public static final int FULL_SCREEN = 1;// 全屏

    /**
     * Fixed id, so instances serialized earlier still deserialize after compatible field changes;
     * changing it makes those older forms unreadable.
     */
    private static final long serialVersionUID = -6217774037985800419L;

    private boolean show_title;
    private boolean show_more; // 是否显示更多

    private boolean isFromHistory; //是否是历史页打开的

    private boolean more_only_show_save; // 显示更多按钮里面只显示保存到云盘
    /**
     * The explicit false matches the default every other boolean here already gets.
     */
    private boolean show_inner_option_bar = false;
    private boolean show_status_bar;
    private boolean show_file_name;
    private boolean show_back;// 显示返回按钮
    private int over_type;
    private boolean is_support_long; // 是否能长按调起右键菜单
    private int type;
    /**
     * Colour held as an int; 0 when never set.
     */
    private int background_color; // 预览界面背景主题颜色

    public int getBackground_color() {
        return background_color;
    }

    public int getOver_type() {
        return over_type;
    }

    public int getType() {
        return type;
    }

    public boolean isFromHistory() {
        return isFromHistory;
    }

    public boolean isMore_only_show_save() {
        return more_only_show_save;
    }

    public boolean isShow_back() {
        return show_back;
    }

    public boolean isShow_file_name() {
        return show_file_name;
    }

    public boolean isShow_inner_option_bar() {
        return show_inner_option_bar;
    }

    public boolean isShow_more() {
        return show_more;
    }

    public boolean isShow_status_bar() {
        return show_status_bar;
    }

    public boolean isShow_title() {
        return show_title;
    }

    /**
     * Accessor names follow the field names rather than one pattern: is_support_long() pairs with
     * setIs_support_long, and isFromHistory() with setIsFromHistory.
     */
    public boolean is_support_long() {
        return is_support_long;
    }

    public void setBackground_color(int background_color) {
        this.background_color = background_color;
    }

    public void setIsFromHistory(boolean isFromHistory) {
        this.isFromHistory = isFromHistory;
    }

    public void setIs_support_long(boolean is_support_long) {
        this.is_support_long = is_support_long;
    }

    public void setMore_only_show_save(boolean more_only_show_save) {
        this.more_only_show_save = more_only_show_save;
    }

    public void setOver_type(int over_type) {
        this.over_type = over_type;
    }

    public void setShow_back(boolean show_back) {
        this.show_back = show_back;
    }

    public void setShow_file_name(boolean show_file_name) {
        this.show_file_name = show_file_name;
    }

    public void setShow_inner_option_bar(boolean show_inner_option_bar) {
        this.show_inner_option_bar = show_inner_option_bar;
    }

    public void setShow_more(boolean show_more) {
        this.show_more = show_more;
    }

    public void setShow_status_bar(boolean show_status_bar) {
        this.show_status_bar = show_status_bar;
    }

    public void setShow_title(boolean show_title) {
        this.show_title = show_title;
    }

    public void setType(int type) {
        this.type = type;
    }
}

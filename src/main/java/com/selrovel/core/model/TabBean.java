/*
 * Holds one navigation tab as a serializable bean whose fields keep snake_case names, and whose
 * instances nest into a tree through three separate TabBean lists. Every method is a plain getter
 * or setter on a single field, with no validation or derived state, though the NavHeadBean
 * background-image accessors use names that differ from the fields they touch. NavHeadBean groups
 * header images, colours and a font style for a tab, and a TabBean reaches it through
 * nav_head_set_two. Only nav_type and show_status start with non-default values.
 */
package com.selrovel.core.model;

import java.io.Serializable;
import java.util.List;

public class TabBean implements Serializable {
    /**
     * Fixed stream identifier for Java serialization; changing it makes ObjectInputStream reject
     * TabBean data written with the old value.
     */
    private static final long serialVersionUID = -8789179529528058173L;
    private String name;
    private String code;
    private String original_name;
    /**
     * Exposed as the boolean pair isProvince() and setProvince(boolean), so bean-style
     * introspection sees a property named province rather than isProvince.
     */
    private boolean isProvince;
    /**
     * Boxed, so an unset id reads as null rather than 0; unboxing it into a long without a check
     * throws NullPointerException.
     */
    private Long id;
    private Long sort_number;
    private String information;
    /**
     * Typed as Object, so callers must check and cast whatever was stored; nothing here constrains
     * its shape.
     */
    private Object data_list;
    private String show_name;
    private boolean enabled;
    /**
     * child, children and validChildren are three independent lists; setting one never updates the
     * others, and all three stay null until set.
     */
    private List<TabBean> child;
    private List<TabBean> children;
    private boolean collapsed;

    private String android_icon;

    /**
     * Primitive, so an unset value reads as 0, which cannot be told apart from an explicit 0.
     */
    private int nav_kind;
    /**
     * Starts as an empty string, so getNav_type() returns non-null on a fresh instance and callers
     * can call methods on it directly; setNav_type(null) removes that guarantee.
     */
    private String nav_type = "";
    private String nav_parameter;
    private boolean defaultable;
    private String nav_selected_icon_url;
    private String nav_unselected_icon_url;
    /**
     * Boxed Integer ids may be null, unlike the primitive nav_kind and show_status fields.
     */
    private Integer selected_pic_id;
    private Integer unselected_pic_id;
    private int account_set_default_status;
    /**
     * Defaults to 1, so a tab counts as shown until 0 is stored; setShow_status accepts any other
     * int unchanged.
     */
    private int show_status = 1; //1:展示，0:不展示
    private boolean nav_share_flag;//是否分享
    private String nav_share_name;//分享标题
    private String nav_share_url;//分享链接

    /**
     * Separate from NavHeadBean.selected_pic_url; the two are never kept in step by this class.
     */
    private String selected_pic_url;
    private String unselected_pic_url;

    /**
     * Header styling for this tab; it is null until setNav_head_set_two is called, so readers must
     * check before dereferencing it.
     */
    private NavHeadBean nav_head_set_two;

    public int getAccount_set_default_status() {
        return account_set_default_status;
    }

    public String getAndroid_icon() {
        return android_icon;
    }

    public List<TabBean> getChild() {
        return child;
    }

    public List<TabBean> getChildren() {
        return children;
    }

    public String getCode() {
        return code;
    }

    /**
     * getCollapsed() and isCollapsed() return the same field, and getEnabled/isEnabled and
     * getSelected/isSelected are paired the same way, so either name reads the same value.
     */
    public boolean getCollapsed() {
        return collapsed;
    }

    public Object getData_list() {
        return data_list;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public Long getId() {
        return id;
    }

    public String getInformation() {
        return information;
    }

    public String getName() {
        return name;
    }

    public NavHeadBean getNav_head_set_two() {
        return nav_head_set_two;
    }

    public int getNav_kind() {
        return nav_kind;
    }

    public String getNav_parameter() {
        return nav_parameter;
    }

    public String getNav_selected_icon_url() {
        return nav_selected_icon_url;
    }

    public String getNav_share_name() {
        return nav_share_name;
    }

    public String getNav_share_url() {
        return nav_share_url;
    }

    public String getNav_type() {
        return nav_type;
    }

    public String getNav_unselected_icon_url() {
        return nav_unselected_icon_url;
    }

    public String getOriginal_name() {
        return original_name;
    }

    /**
     * Reads the selected field declared further down; within a class Java resolves fields used in
     * methods regardless of declaration order.
     */
    public boolean getSelected() {
        return selected;
    }

    public Integer getSelected_pic_id() {
        return selected_pic_id;
    }

    public String getSelected_pic_url() {
        return selected_pic_url;
    }

    public String getShow_name() {
        return show_name;
    }

    public int getShow_status() {
        return show_status;
    }

    public Long getSort_number() {
        return sort_number;
    }

    public Integer getUnselected_pic_id() {
        return unselected_pic_id;
    }

    public String getUnselected_pic_url() {
        return unselected_pic_url;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public boolean isDefaultable() {
        return defaultable;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isNav_share_flag() {
        return nav_share_flag;
    }

    public boolean isProvince() {
        return isProvince;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * 只记录tab是否被选中，默认值false
     */
    private boolean selected;

    /**
     * Setters store the argument as given, with no range or null checks; list arguments are kept
     * by reference, so later changes to the caller's list show through this bean.
     */
    public void setAccount_set_default_status(int account_set_default_status) {
        this.account_set_default_status = account_set_default_status;
    }

    public void setAndroid_icon(String android_icon) {
        this.android_icon = android_icon;
    }

    public void setChild(List<TabBean> child) {
        this.child = child;
    }

    public void setChildren(List<TabBean> children) {
        this.children = children;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    public void setData_list(Object data_list) {
        this.data_list = data_list;
    }

    public void setDefaultable(boolean defaultable) {
        this.defaultable = defaultable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNav_head_set_two(NavHeadBean nav_head_set_two) {
        this.nav_head_set_two = nav_head_set_two;
    }

    public void setNav_kind(int nav_kind) {
        this.nav_kind = nav_kind;
    }

    public void setNav_parameter(String nav_parameter) {
        this.nav_parameter = nav_parameter;
    }

    public void setNav_selected_icon_url(String nav_selected_icon_url) {
        this.nav_selected_icon_url = nav_selected_icon_url;
    }

    public void setNav_share_flag(boolean nav_share_flag) {
        this.nav_share_flag = nav_share_flag;
    }

    public void setNav_share_name(String nav_share_name) {
        this.nav_share_name = nav_share_name;
    }

    public void setNav_share_url(String nav_share_url) {
        this.nav_share_url = nav_share_url;
    }

    public void setNav_type(String nav_type) {
        this.nav_type = nav_type;
    }

    public void setNav_unselected_icon_url(String nav_unselected_icon_url) {
        this.nav_unselected_icon_url = nav_unselected_icon_url;
    }

    public void setOriginal_name(String original_name) {
        this.original_name = original_name;
    }

    /**
     * Writes isProvince; the parameter drops the is prefix to match the bean property name
     * province.
     */
    public void setProvince(boolean province) {
        isProvince = province;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelected_pic_id(Integer selected_pic_id) {
        this.selected_pic_id = selected_pic_id;
    }

    public void setSelected_pic_url(String selected_pic_url) {
        this.selected_pic_url = selected_pic_url;
    }

    public void setShow_name(String show_name) {
        this.show_name = show_name;
    }

    public void setShow_status(int show_status) {
        this.show_status = show_status;
    }

    public void setSort_number(Long sort_number) {
        this.sort_number = sort_number;
    }

    public void setUnselected_pic_id(Integer unselected_pic_id) {
        this.unselected_pic_id = unselected_pic_id;
    }

    public void setUnselected_pic_url(String unselected_pic_url) {
        this.unselected_pic_url = unselected_pic_url;
    }

    /**
     * Filled only through setValidChildren; nothing in this class derives it from child or
     * children.
     */
    private List<TabBean> validChildren;

    public List<TabBean> getValidChildren() {
        return validChildren;
    }

    public void setValidChildren(List<TabBean> validChildren) {
        this.validChildren = validChildren;
    }

    /**
     * Header appearance for a tab: picture URLs, colour strings and a font style, all plain fields
     * set and read through accessors.
     */
    public static class NavHeadBean implements Serializable {
        /**
         * Separate serialization id; it matters whenever a TabBean is serialized, because
         * nav_head_set_two is written as part of the tab.
         */
        private static final long serialVersionUID = -1258766921323271016L;

        private String selected_pic_url;
        private String unselected_high_pic_url;
        private String unselected_low_pic_url;
        private String channel_logo_color;
        /**
         * Read and written through getBg_up_image_url and setBg_up_image_url, whose name differs
         * from the field, so tools that map by property name see bg_up_image_url while tools that
         * map by field see channel_up_pic_url.
         */
        private String channel_up_pic_url;
        private String channel_down_pic_link_url;
        /**
         * Likewise accessed through getBg_down_image_url and setBg_down_image_url rather than a
         * matching accessor; channel_down_pic_link_url keeps its own same-named pair.
         */
        private String channel_down_pic_url;
        private String search_icon_color;
        private String search_bottom_color;
        /**
         * Primitive int, so an unset style reads as 0.
         */
        private int other_font_style;
        private String paper_pic_url;
        private String service_pic_url;
        private String animate_json_url;

        public String getAnimate_json_url() {
            return animate_json_url;
        }

        public void setAnimate_json_url(String animate_json_url) {
            this.animate_json_url = animate_json_url;
        }

        public String getService_pic_url() {
            return service_pic_url;
        }

        public void setService_pic_url(String service_pic_url) {
            this.service_pic_url = service_pic_url;
        }

        public String getPaper_pic_url() {
            return paper_pic_url;
        }

        public void setPaper_pic_url(String paper_pic_url) {
            this.paper_pic_url = paper_pic_url;
        }

        public String getSelected_pic_url() {
            return selected_pic_url;
        }

        public void setSelected_pic_url(String selected_pic_url) {
            this.selected_pic_url = selected_pic_url;
        }

        public String getUnselected_high_pic_url() {
            return unselected_high_pic_url;
        }

        public void setUnselected_high_pic_url(String unselected_high_pic_url) {
            this.unselected_high_pic_url = unselected_high_pic_url;
        }

        public String getUnselected_low_pic_url() {
            return unselected_low_pic_url;
        }

        public void setUnselected_low_pic_url(String unselected_low_pic_url) {
            this.unselected_low_pic_url = unselected_low_pic_url;
        }

        public String getChannel_logo_color() {
            return channel_logo_color;
        }

        public void setChannel_logo_color(String channel_logo_color) {
            this.channel_logo_color = channel_logo_color;
        }

        public String getBg_up_image_url() {
            return channel_up_pic_url;
        }

        public void setBg_up_image_url(String bg_up_image_url) {
            this.channel_up_pic_url = bg_up_image_url;
        }

        public String getChannel_down_pic_link_url() {
            return channel_down_pic_link_url;
        }

        public void setChannel_down_pic_link_url(String channel_down_pic_link_url) {
            this.channel_down_pic_link_url = channel_down_pic_link_url;
        }

        public String getBg_down_image_url() {
            return channel_down_pic_url;
        }

        public void setBg_down_image_url(String bg_down_image_url) {
            this.channel_down_pic_url = bg_down_image_url;
        }

        public String getSearch_icon_color() {
            return search_icon_color;
        }

        public void setSearch_icon_color(String search_icon_color) {
            this.search_icon_color = search_icon_color;
        }

        public String getSearch_bottom_color() {
            return search_bottom_color;
        }

        public void setSearch_bottom_color(String search_bottom_color) {
            this.search_bottom_color = search_bottom_color;
        }

        public int getOther_font_style() {
            return other_font_style;
        }

        public void setOther_font_style(int other_font_style) {
            this.other_font_style = other_font_style;
        }
    }
}

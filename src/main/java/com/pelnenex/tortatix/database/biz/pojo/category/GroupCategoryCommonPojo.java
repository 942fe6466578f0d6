/*
 * Holds one row of the organisation category list, which can be a group chat, a category or a
 * working-hours tag, told apart by itemType. Gson fills id, name, parentId and is_exist from the
 * JSON keys named in the annotations, and the other fields are set through setters. Category rows
 * record how many groups they hold and can show that count beside their name. Group rows carry
 * member count, head image, admin level and send permission. isSelect is a public field that holds
 * selection state.
 */
package com.pelnenex.tortatix.database.biz.pojo.category;

import com.google.gson.annotations.SerializedName;
import com.pelnenex.tortatix.model.BaseSortData;

/**
 * 描述： 作为组织架构分类标签列表的通用实体
 */
public class GroupCategoryCommonPojo extends BaseSortData {

    /**
     * These three constants are the values expected in itemType, but nothing in this class checks
     * that a set value is one of them.
     */
    public static final int ITEM_TYPE_GROUP = 1;//群聊类型
    public static final int ITEM_TYPE_CATE = 2;//分类类型
    public static final int ITEM_TYPE_TIME_TAG = 3;//显示工作时间类型

    @SerializedName("id")
    private String id;

    @SerializedName("cate_name")
    private String name;

    @SerializedName("parent_id")
    private String parentId;

    private int groupType;//群类型
    private int groupGenre;//群属性
    private int memberCount;
    private int containsGroupNumber; //分类下包含的群数（用于分类)
    private String headurl;
    private int adminLevel;
    @SerializedName("is_exist")
    private int is_exist;
    private boolean isGroup;
    public boolean isSelect;//是否选中
    /**
     * Defaults to ITEM_TYPE_GROUP, so a new object counts as a group until setItemType changes it.
     */
    private int itemType = ITEM_TYPE_GROUP;//用于区分分类和群
    private long recentMsgTime = 0;//最近一条消息的时间
    public boolean canSendMsg;//是否有发消息的权限


    public int getAdminLevel() {
        return adminLevel;
    }

    /**
     * Adds the count in parentheses only when it is above zero. For example, name "Sales" with 3
     * groups gives "Sales(3)", and with 0 or a negative count it gives "Sales". A null name with a
     * positive count becomes "null(3)" through string concatenation.
     */
    public String getCateContainsNumberName() {
        return containsGroupNumber> 0?name +"("+ containsGroupNumber+")":name;
    }

    public int getContainsGroupNumber() {
        return containsGroupNumber;
    }

    public int getGroupGenre() {
        return groupGenre;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getHeadurl() {
        return headurl;
    }

    public String getId() {
        return id;
    }

    public int getIs_exist() {
        return is_exist;
    }

    public int getItemType() {
        return itemType;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    public long getRecentMsgTime() {
        return recentMsgTime;
    }

    /**
     * Reads the same public canSendMsg field that callers may also set directly without going
     * through the setter.
     */
    public boolean isCanSendMsg() {
        return canSendMsg;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public void setAdminLevel(int adminLevel) {
        this.adminLevel = adminLevel;
    }

    public void setCanSendMsg(boolean canSendMsg) {
        this.canSendMsg = canSendMsg;
    }

    public void setContainsGroupNumber(int containsGroupNumber) {
        this.containsGroupNumber = containsGroupNumber;
    }

    public void setGroupGenre(int groupGenre) {
        this.groupGenre = groupGenre;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public void setHeadurl(String headurl) {
        this.headurl = headurl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

    public void setIs_exist(int is_exist) {
        this.is_exist = is_exist;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setRecentMsgTime(long recentMsgTime) {
        this.recentMsgTime = recentMsgTime;
    }


}

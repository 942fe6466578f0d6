/*
 * Describes a contact found by search, holding the three name forms plus department, email, follow
 * state, account level, robot flag and recent-message data. Display text is built from the names:
 * getTitle uses an explicit title first, then the memo name, then the user name. It adds the other
 * names through the username_suffix string resource, and getShowName and getSelfName build on the
 * same names. getContent returns the department name, so generic code that reads content gets the
 * department. expandRange records where a keyword matched in a searched field.
 */
package com.pelnenex.tortatix.database.biz.pojo.search;

import android.content.Context;
import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.fts.entity.ExpandRange;

/**
 * 描述： 联系人实体
 */
public class SearchEntityContact extends BaseSearchEntity {

    private static final long serialVersionUID = -4957900186015688893L;

    public static final int KEY_USERNAME = 1;
    public static final int KEY_MEMONAME = 2;
    public static final int KEY_NICKNAME = 3;


    private String username;//姓名
    private String memoname;//备注名
    private String nickname;//昵称

    private String deptName;//部门名
    private String ability;
    private String email;
    //此用户是否已植入最近消息表里
    private int isExistInRecentMsgTable;
    private long recentTime = 0;//最近消息时间
    private ExpandRange expandRange;//扩展属性，用于搜索指定字段时匹配关键字后的位置
    // 关注状态
    private int friendship;
    // 员工帐号等级
    private int account_hierarchy_type;

    //回复类型--单聊/群聊
    private String replyType;

    // 是否机器人
    private int is_robot;

    public String getAbility() {
        return ability;
    }

    public int getAccount_hierarchy_type() {
        return account_hierarchy_type;
    }

    /**
     * Ignores the inherited content field and returns deptName, so setContent has no effect on
     * what this method returns.
     */
    @Override
    public String getContent() {
        return deptName;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getEmail() {
        return email;
    }

    public ExpandRange getExpandRange() {
        return expandRange;
    }

    public int getFriendship() {
        return friendship;
    }

    public int getIsExistInRecentMsgTable() {
        return isExistInRecentMsgTable;
    }

    public int getIs_robot() {
        return is_robot;
    }

    /**
     * 有备注就取备注，没备注就取用户名
     */
    public String getMemoNameOrUserName() {
        // TextUtils.isEmpty treats null and "" the same way, so an empty memo name falls back to
        // username, which may itself be null.
        return hasMemoname() ? memoname : username;
    }


    public String getMemoname() {
        return memoname;
    }

    public String getNickname() {
        return nickname;
    }


    public long getRecentTime() {
        return recentTime;
    }

    public String getReplyType() {
        return replyType;
    }


    /**
     * 获取自己名字
     */
    public String getSelfName(Context context) {
        // Needs a Context to read string resources. When nickname is empty, the suffix is filled
        // with the myself string instead, so the user name is always followed by a suffix.
        if (!TextUtils.isEmpty(nickname)) {
            return username + context.getString(R.string.username_suffix, nickname);
        } else
            return username + context.getString(R.string.username_suffix, context.getString(R.string.myself));
    }

    /**
     * 获得用于最终展示的名字
     */
    public String getShowName() {
        // Returns the same text as getTitle, including all of its fallbacks.
        return getTitle();
    }

    @Override
    public String getTitle() {
        // A non-empty title set through setTitle takes priority over every form built from names.
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        // Example: memoname "Ann", username "Li" and nickname "Lee" give "Ann" followed by
        // username_suffix filled with "Li/Lee". With no nickname, the suffix holds "Li" alone.
        // Uses the application context because no Context is passed in.
        if (!TextUtils.isEmpty(memoname)) {
            if (!TextUtils.isEmpty(nickname)) {
                return memoname + MyAppApplication.getContext().getString(R.string.username_suffix, username + "/" + nickname);

            } else {
                return memoname + MyAppApplication.getContext().getString(R.string.username_suffix, username);

            }
        } else {
            // Without a memo name, the result is username plus the suffix filled with the
            // nickname. When nickname is empty it is the bare username, which is null if username
            // was never set.
            if (!TextUtils.isEmpty(nickname)) {
                return username + MyAppApplication.getContext().getString(R.string.username_suffix, nickname);
            } else {
                return username;
            }
        }
    }

    public String getUsername() {
        return username;
    }

    /**
     * 判断是否有备注名
     */
    public boolean hasMemoname() {
        return !TextUtils.isEmpty(memoname);
    }

    /**
     * 判断是否有昵称
     */
    public boolean hasNickname() {
        return !TextUtils.isEmpty(nickname);
    }


    public void setAbility(String ability) {
        this.ability = ability;
    }

    public void setAccount_hierarchy_type(int account_hierarchy_type) {
        this.account_hierarchy_type = account_hierarchy_type;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExpandRange(ExpandRange expandRange) {
        this.expandRange = expandRange;
    }

    public void setFriendship(int friendship) {
        this.friendship = friendship;
    }

    public void setIsExistInRecentMsgTable(int isExistInRecentMsgTable) {
        this.isExistInRecentMsgTable = isExistInRecentMsgTable;
    }

    public void setIs_robot(int is_robot) {
        this.is_robot = is_robot;
    }

    public void setMemoname(String memoname) {
        this.memoname = memoname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRecentTime(long recentTime) {
        this.recentTime = recentTime;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}

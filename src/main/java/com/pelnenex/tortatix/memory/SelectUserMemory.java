/*
 * Static, process-wide state for one contact-picker session: the users picked so far, e-mail
 * addresses picked per name, codes that cannot be deselected, and the mode, limit and display
 * flags for the screen. A caller sets sFromType and sBundle, then calls
 * setSelectStatusAndSelectLimit, which derives the single or multi mode, the pick limit and the
 * flags from that entry point. Some limits read the bundle or a stored group record, so the bundle
 * must be in place first. While picking, the screen adds and removes users, asks checkSelectIsFull
 * before each add and builds its confirm label from getRightEnsureNotice. cleanSelectUserData ends
 * the session, and because all fields are static every picker in the process shares it.
 */
package com.pelnenex.tortatix.memory;

import android.os.Bundle;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.eventbus.EBSelectOnlyOneChanged;
import com.pelnenex.tortatix.eventbus.EBShowMultiSelect;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.utils.CommonToast;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能：通过这个来控制联系人选择和让联系人显示行为
 */

public class SelectUserMemory {
    /**
     * Entry-point codes stored in sFromType and switched on by setSelectStatusAndSelectLimit and
     * getRightEnsureNotice. The value 0 is not among them and means no session is active (see
     * isInSelectUser).
     */
    public static final int FROM_CREATE_GROUP_ADD = 3;  // 群成员列表调起选择人，需求为从通讯录可跨部门，不可跨企业
    public static final int FROM_CREATE_GROUP = 2; // 创建群
    public static final int FROM_GROUP_SEND = 9; // 消息群发
    public static final int FROM_SHARE_DATA =8; // 分享数据时
    public static final int FROM_FORWARDING = 7; // 转发文件或图片或文字或音频
    public static final int FROM_ADD_MEMBER_TO_GROUP = 6;//增加人到现有的群 跨部门，不可跨企业
    public static final int FROM_SEND_CLOUD_FILE_MSG = 13;//工作圈发送文件（耗时）优化
    public static final int FROM_GROUP_CATEGORY_ADD_GROUP = 16; //添加群分类 群选择
    public static final int FROM_GROUP_CATEGORY_REMOVE = 17; //群移分类 群选择
    public static final int FROM_SHARE_CONTACT = 18; //明片分享 联系人选择
    public static final int FROM_NOT_DISTURB_WHITELIST = 19; //消息免打扰白名单
    public static final int FROM_WEBVIEW_SELECT_CONTACTS = 21; //H5界面 外部传入人名单显示 选人
    public static final int FROM_EMAIL_OUT_APP_MERGE = 20; //合并外部邮箱
    public static final int FROM_COMBINATION_FORWARDING = 22; //合并转发
    public static final int FROM_ADD_TODO_PARTNER_COMMON = 23; //到办列表，新增到办通用选择人
    public static final int FROM_SHARE_TODO = 24; //到办列表，分享到办
    public static final int FROM_TRANSFER_TODO = 25; //到办列表，转办到办
    public static final int FROM_EDIT_TODO_PARTNER = 26; //到办列表，更新到办人通用选择
    public static final int FROM_SELECT_ADD_MEMBER_TO_CATE = 27; //加人到分类

    public static final String SHARE_TODO_POJO = "share_todo_pojo";

    /**
     * Extras for the session, read by key: "group_id" in groupAddNumLimit, GROUP_CATE in
     * getIsShowAttachChatRecord, "dept_id", "whitelist_num" and "callback_function" in their
     * getters. Each reader returns a fallback when it is null.
     */
    public static Bundle sBundle;
    public static final int SELECT_STATUS_SINGLE = 1;//单选模式
    public static final int SELECT_STATUS_MULTI = 2;//多选模式

    /**
     * Fixed caps that setSelectStatusAndSelectLimit copies into sSelectLimitNum. Some entry points
     * read their cap from UserPermissionMemory, the group record or the bundle instead.
     */
    public static final int SELECT_LIMIT_NUM_SHARE_DATA = 500;//分享数据钱选择联系人的 限制
    public static final int SELECT_LIMIT_NUM_FORWARDING = 500;//转发文件或图片或文字或音频最大选择人数
    public static final int SELECT_LIMIT_NUM_CREATE_COMMON_GROUP = 500;//创建群最大选择人数
    public static final int SELECT_LIMIT_NUM_SHARE_CONTACT = 1; ////分享名片单次分享联系人上限
    public static final int SELECT_LIMIT_NUM_NOT_DISTURB_WHITELIST = 10; //消息免打扰白名单最大限制
    public static final int SELECT_LIMIT_NUM_OUT_APP_EMAIL_MERGE = 1; //邮箱合并单次合并上限
    public static final int SELECT_ADD_TODO_PARTNER_COMMON = 50;//到办列表 新增到办通用最大可选择人数上限
    public static final int SELECT_TRANSFER_TODO = 1;//到办列表 转办到办

    /**
     * Created lazily as a LinkedHashMap keyed by user code, so iteration follows the order users
     * were picked. getSelectUserList hands out this same map object.
     */
    private static HashMap<String, User> sUserList;
    /**
     * Keyed by name. Each value maps an address to itself, so it works as a set of addresses for
     * that name.
     */
    private static Map<String, Map<String, String >> sSelectEmailMap;//移动以后销毁这个变量
    public static int sFromType;
    public static final String DATA_KEY_SHARE_CONTACT = "share_contact";
    /**
     * Only shown as a mode switch while the current mode is single (isShowMultiSelect).
     */
    public static boolean sIsCanChangeToMultiSelect;//是否能够切换到多选模式
    private static int sCurrentSelectStatus;//当前选择模式
    /**
     * Codes that are locked as selected. They are counted on top of sUserList by checkSelectIsFull
     * and getRightEnsureNotice.
     */
    private static List<String> sNotCancelList;
    /**
     * A value of 1 makes checkSelectIsFull replace the previous pick, and isCanMultiSelect needs
     * more than 1. cleanSelectUserData does not reset it, so it keeps the last session's value
     * until setSelectStatusAndSelectLimit runs again.
     */
    private static int sSelectLimitNum; //全局是否新建群或者拉人不可以超过500人

    //单选完成回调接口
    public interface ISelectFinished {
        void onSelectFinished();
    }

    /**
     * Called by onSelectFinished and set to null by cleanSelectUserData.
     */
    private static ISelectFinished sISelectFinished;

    public static final String TRANSPORT_CHAT_MSG_FROM_TYPE = "chat_msg_from_type";

    /*
    是否是拉取外部应用通讯录
     */
    private static boolean isAddOutAppUser;  //增加外部用户，字面确实有点别扭，其实都是接待用户
    /*
    拉去外部应用通讯录添加是否需要展示最近列表   出外应用接待功能 选人的界面基本是跟邮箱联系人的选人界面是一样的，唯一的区别是接待选人最近列表是单独的数据，不是聊天的数据
     */
    private static boolean isShowRecentMsgListAddOutAppChatroom;

    /*
     转发消息 listchatmsg
     */
    public static final String TRANSPOND_CHAT_MSG_LIST = "transpond_chat_msg_list";

    /*
     消息处理模式
     */
    private static int dealSelectMode;
    public static final int DEAL_SELECT_MODE_DEFAULT = 0;       //默认模式

    /**
     * A value of 0 disables the check in isGroupMemberNumTooBig. The shown assignments all set it
     * to 0.
     */
    private static int sGroupMemberNumLimit;//添加群成员的时候群成员数量限制
    private static String TAG = "SelectUserMemory";
    public static final String GROUP_CATE = "group_cate";
    /**
     * sHideSelf, sIsAddSelf, sIsShowGroup and sIsShowRecentMsgList are not touched by
     * cleanSelectUserData. Entry points that do not assign them inherit the previous session's
     * values.
     */
    private static boolean sHideSelf; //是否自动移除自己
    private static boolean isShowRobot;//是否需要展示机器人
    private static boolean sCheckCanSendMsg;//是否需要权限检验能否发送文件
    private static boolean sIsAddSelf;//是否在创建群，拉人的时候要移动自己
    public static final String CALLBACK_FUNCTION = "callback_function";
    private static boolean sIsShowGroup;//联系人上层界面是否显示群分组
    private static boolean sIsShowRecentMsgList;//联系人上层界面是否显示最近聊天
    private static boolean sCanSelectMemberInGroup;
    private static boolean sIsShowAllContactWhenInGroup;

    private static final boolean ATTACH_CHAT_RECORD_DEFAULT_VALUE = true;
    private static boolean sIsShowAttachChatRecord; // 是否显示转发聊天记录（dialog形式）
    /**
     * Restored to true by cleanSelectUserData. It can be changed through setsIsAttachChatRecord.
     */
    private static boolean sIsAttachChatRecord = ATTACH_CHAT_RECORD_DEFAULT_VALUE; // 是否附带聊天记录，默认true


    /**
     * Also clears the shared entity held by ChatroomMemory.
     */
    public static void cleanSelectUserData() {
        cleanSelectUserData(true);
    }

    /**
     * Fields not reset here are sSelectLimitNum, sIsShowGroup, sIsShowRecentMsgList, sIsAddSelf,
     * sHideSelf and sGroupMemberNumLimit. They are rewritten only by
     * setSelectStatusAndSelectLimit.
     */
    public static void cleanSelectUserData(boolean cleanShareEntity){
        PalLog.d(TAG, "cleanSelectUserData:entry!");

        // The map is emptied before it is dropped, so a reference a caller got from
        // getSelectUserList also sees no users afterwards.
        if (null!=sUserList) {
            sUserList.clear();
            sUserList=null;
        }
        if (null != sSelectEmailMap) {
            sSelectEmailMap.clear();
            sSelectEmailMap=null;
        }
        sFromType=0;
        sBundle=null;
        sIsCanChangeToMultiSelect=false;
        sCurrentSelectStatus= SELECT_STATUS_SINGLE;
        isShowRobot=false;
        isAddOutAppUser=false;
        isShowRecentMsgListAddOutAppChatroom=false;
        dealSelectMode=DEAL_SELECT_MODE_DEFAULT;
        if (null != sNotCancelList) {
            sNotCancelList.clear();
            sNotCancelList = null;
        }
        // Passing false keeps the entity in ChatroomMemory across the reset.
        if (cleanShareEntity) {
            ChatroomMemory.getInstance().setShareEntity(null);
        }
        sISelectFinished = null;

        sIsAttachChatRecord = ATTACH_CHAT_RECORD_DEFAULT_VALUE;
        sIsShowAttachChatRecord = false;

        sCheckCanSendMsg = false;
        sCanSelectMemberInGroup = false;
        sIsShowAllContactWhenInGroup = false;
    }

    /**
     * Every getter that returns the map calls this first, so they never hand back null. isInList
     * does not call it and reports false before the first add.
     */
    private static void createUserList() {
        if (sUserList == null) {
            sUserList = new LinkedHashMap<>();
        }
    }
    public static boolean isIsAddOutAppUser() {
        return isAddOutAppUser;
    }
    public static boolean isIsShowRecentMsgListAddOutAppChatroom() {
        return isShowRecentMsgListAddOutAppChatroom;
    }
    public static boolean isShowRobot() {
        return isShowRobot;
    }
    public static boolean issIsShowRecentMsgList() {
        return sIsShowRecentMsgList;
    }
    public static boolean issIsAddSelf() {
        return sIsAddSelf;
    }
    /**
     * Same test as isSingleSelectMode: in single mode a tap on an item commits the choice.
     */
    public static boolean isCommitWhenClickItem() {
        return sCurrentSelectStatus == SELECT_STATUS_SINGLE;
    }
    public static boolean isSingleSelectMode(){
        return sCurrentSelectStatus == SELECT_STATUS_SINGLE;
    }

    public static boolean issIsShowAllContactWhenInGroup() {
        return sIsShowAllContactWhenInGroup;
    }

    public static boolean isCanSelectMemberInGroup() {
        return sCanSelectMemberInGroup;
    }

    public static List<String> getNotCancelList() {
        return sNotCancelList;
    }

    //设置不可取消名单
    public static void setNotCancelList(List<String> list) {
        if(list!=null){
            for(String tmp:list) {
                if(tmp!=null) {
                    if (sNotCancelList == null) {
                        sNotCancelList = new ArrayList<>();
                    }
                    sNotCancelList.add(tmp);
                }
            }
        }
        if (issIsAddSelf()) {
            String uid = MemoryMgr.getInstance().getSelfCode();
            if (sNotCancelList == null) {
                sNotCancelList = new ArrayList<>();
            } else {
                // Own code is already locked, so nothing more is added.
                if (sNotCancelList.contains(uid)) {
                    return;
                }
            }

            sNotCancelList.add(MemoryMgr.getInstance().getSelfCode());
        }
    }

    /*
    是否显示转发聊天记录
     */
    public static boolean isShowAttachChatRecord() {
        return sIsShowAttachChatRecord;
    }

    /*
    获取附带聊天记录
     */
    public static boolean getIsAttachChatRecord() {
        return sIsAttachChatRecord;
    }

    /*
    设置附带聊天记录
     */
    public static void setsIsAttachChatRecord(boolean isAttachChatRecord) {
        sIsAttachChatRecord = isAttachChatRecord;
    }

    /*
    获取转发聊天记录
     */
    private static boolean getIsShowAttachChatRecord() {
        boolean result = false;
        if (sFromType == FROM_ADD_MEMBER_TO_GROUP) {
            if (sBundle != null) {
                int cate = sBundle.getInt(GROUP_CATE, 1);
                if (cate == 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    /*
    是否检测能否发送消息限制
     */
    public static boolean getIsCheckCanSendMsg() {
        return sCheckCanSendMsg;
    }

    /*
    从什么场景发起的选择联系人，默认是0
    增加的入口请在此处init变量
     */
    public static void setSelectStatusAndSelectLimit(int fromType) {
        // Cleared first, so only the add-member case can turn it on.
        sIsShowAttachChatRecord = false;
        switch (fromType) {
            case FROM_ADD_MEMBER_TO_GROUP:
                // The group's own member limit, or 0 when the bundle or "group_id" is missing. A
                // limit of 0 makes checkSelectIsFull report full at once.
                sSelectLimitNum = groupAddNumLimit();
                sCurrentSelectStatus=SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect = false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                sHideSelf = false;
                sCanSelectMemberInGroup = true;

                sIsShowAttachChatRecord = getIsShowAttachChatRecord();
                break;
            case FROM_SHARE_DATA:
                sSelectLimitNum=SELECT_LIMIT_NUM_SHARE_DATA;
                sCurrentSelectStatus=SELECT_STATUS_SINGLE;
                // Starts in single mode with a switch to multi through setMultiSelect.
                sIsCanChangeToMultiSelect=true;
                sIsShowRecentMsgList=true;
                sIsShowGroup=true;
                sIsAddSelf=false;

                sGroupMemberNumLimit=0;
                sCheckCanSendMsg = true;
                break;
            case FROM_CREATE_GROUP:
            case FROM_CREATE_GROUP_ADD:
                // Cap comes from UserPermissionMemory. Own code is locked via sIsAddSelf once
                // setNotCancelList is called.
                sSelectLimitNum= groupNumLimit();
                sCurrentSelectStatus=SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=true;
                sHideSelf = false;
                sCanSelectMemberInGroup = true;
                break;
            case FROM_FORWARDING:
            case FROM_SEND_CLOUD_FILE_MSG:
            case FROM_COMBINATION_FORWARDING:
            case FROM_SHARE_TODO:
                sSelectLimitNum=SELECT_LIMIT_NUM_FORWARDING;
                sCurrentSelectStatus=SELECT_STATUS_SINGLE;
                sIsCanChangeToMultiSelect=true;
                sIsShowRecentMsgList=true;
                sIsShowGroup=true;
                sIsAddSelf=false;
                sGroupMemberNumLimit=0;
                sCheckCanSendMsg = true;
                isShowRobot=true;
                break;
            case FROM_GROUP_SEND:
                sSelectLimitNum= broadcastNumLimit();
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=true;
                sIsAddSelf=false;
                sGroupMemberNumLimit=0;
                sCheckCanSendMsg = true;
                break;
            case FROM_SELECT_ADD_MEMBER_TO_CATE://分类tab，加人入分类
                sSelectLimitNum= SELECT_LIMIT_NUM_CREATE_COMMON_GROUP;
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=true;
                sIsShowGroup=true;
                sIsAddSelf=false;
                sHideSelf = false;
                isShowRobot=true;
                sIsShowAllContactWhenInGroup = true;
                sCheckCanSendMsg = false;
                sCanSelectMemberInGroup = false;
                break;
            case FROM_GROUP_CATEGORY_ADD_GROUP:
            case FROM_GROUP_CATEGORY_REMOVE:
                // Effectively no cap, since a selection count never reaches Integer.MAX_VALUE.
                sSelectLimitNum= Integer.MAX_VALUE;
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                break;
            case FROM_SHARE_CONTACT:
                // A limit of 1 makes checkSelectIsFull clear the previous pick, so a new tap
                // replaces it.
                sSelectLimitNum= SELECT_LIMIT_NUM_SHARE_CONTACT;
                sCurrentSelectStatus= SELECT_STATUS_SINGLE;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                break;
            case FROM_NOT_DISTURB_WHITELIST:
                // Remaining room on the whitelist, from the bundle's current count.
                sSelectLimitNum= getWhiteListAddNum();
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                sHideSelf = true;
                sCanSelectMemberInGroup = true;
                break;
            case FROM_EMAIL_OUT_APP_MERGE:
                sSelectLimitNum = SELECT_LIMIT_NUM_OUT_APP_EMAIL_MERGE;
                sCurrentSelectStatus= SELECT_STATUS_SINGLE;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                sHideSelf = false;
                isAddOutAppUser = true;
                isShowRecentMsgListAddOutAppChatroom = true;
                break;
            //外部应用 H5界面传参显示名单进行联系人显示
            case FROM_WEBVIEW_SELECT_CONTACTS:
                sSelectLimitNum= Integer.MAX_VALUE;
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                sCanSelectMemberInGroup = true;
                break;
            case FROM_ADD_TODO_PARTNER_COMMON:
                sSelectLimitNum = SELECT_ADD_TODO_PARTNER_COMMON;
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect= false;
                sIsShowRecentMsgList= false;
                sIsShowGroup= false;
                sIsAddSelf=false;
                sHideSelf = false;
                sCanSelectMemberInGroup = true;
                sIsShowAllContactWhenInGroup = true;

                break;
            case FROM_EDIT_TODO_PARTNER:
                sSelectLimitNum = SELECT_ADD_TODO_PARTNER_COMMON;
                sCurrentSelectStatus = SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect= false;
                sIsShowRecentMsgList= false;
                sIsShowGroup= false;
                sIsAddSelf=false;
                sHideSelf = false;
                sIsShowAllContactWhenInGroup = true;
                sCanSelectMemberInGroup = true;

                break;
            case FROM_TRANSFER_TODO:
                sSelectLimitNum = SELECT_TRANSFER_TODO;
                sCurrentSelectStatus = SELECT_STATUS_SINGLE;
                sIsCanChangeToMultiSelect = false;
                sIsShowRecentMsgList = false;
                sIsShowGroup = false;
                sIsAddSelf = false;
                sHideSelf = true;

                break;
            default:
                // Unknown entry points log and fall back to multi select with the 500 cap.
                PalLog.e(TAG, "setSelectStatusAndSelectLimit: fromType:" + fromType + " error!!!");
                sSelectLimitNum= SELECT_LIMIT_NUM_CREATE_COMMON_GROUP;
                sCurrentSelectStatus= SELECT_STATUS_MULTI;
                sIsCanChangeToMultiSelect=false;
                sIsShowRecentMsgList=false;
                sIsShowGroup=false;
                sIsAddSelf=false;
                sGroupMemberNumLimit=0;
                break;
        }
    }

    /**
     * Re-runs the configuration for the stored sFromType, so caps from UserPermissionMemory or the
     * group record are read again. With sFromType 0 it takes the default branch.
     */
    public static void updatePermission(){
        setSelectStatusAndSelectLimit(sFromType);
    }

    /*
    添加人到群，群人数限制
     */
    public static int groupAddNumLimit() {
        if (sBundle == null) {
            PalLog.d(TAG, "groupAddNumLimit sBundle->error");
            return 0;
        }
        String groupId = sBundle.getString("group_id");
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "groupAddNumLimit groupid->error");
            return 0;
        }
        boolean isAddMembertoGroup = sFromType == FROM_ADD_MEMBER_TO_GROUP
                || sFromType == FROM_CREATE_GROUP;
        return groupAddNumLimit(groupId, isAddMembertoGroup ? 1 : 0);
    }

    /*
    添加人到群，群人数限制
     */
    public static int groupAddNumLimit(String groupId, int unionCount) {
        int memberLimit = SELECT_LIMIT_NUM_CREATE_COMMON_GROUP;
        if (StringUtils.isEmpty(groupId)) {
            PalLog.d(TAG, "groupAddNumLimit groupid->");
            return groupAddNumLimit();
        }
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        Group group = groupDaoImpl.queryGroupInfo(groupId);
        if (group == null) {
            PalLog.d(TAG, "groupAddNumLimit group->error");
            return memberLimit;
        }

        return group.getMemberlimit();
    }

    public static boolean isInSelectUser() {
        // cleanSelectUserData sets sFromType to 0, which ends the session as far as this check
        // goes.
        return sFromType != 0;
    }

    /*
    群聊用户数量限制
     */
    public static int groupNumLimit() {
        return UserPermissionMemory.getInstance().getGroupMemberNumberLimit();
    }

    /**
     * 全局controller调用，即广播群发群人数限制
     */
    public static int broadcastNumLimit() {
        return UserPermissionMemory.getInstance().getBroadcastMsgMemberNumberLimit();
    }

    /*
     移除userInfo
     */
    public static boolean delSelectUser(String userCode) {
        createUserList();
        if (isInList(userCode)) {
            sUserList.remove(userCode);
            return true;
        } else {
            PalLog.e(TAG, "delSelectUser:user is not existed>error!");
        }
        return false;
    }

    /*
       判断已经选中
        */
    public static boolean isInList(String userCode) {
        if(sUserList==null){
            PalLog.e(TAG, "isInList:sSelectUserList is null>error!");
            return false;
        }
        if(StringUtils.isEmpty(userCode)){
            PalLog.e(TAG, "isInList:userCode is null>error!");
            return false;
        }
        return sUserList.containsKey(userCode);
    }

    /*
         获取选择的所有user
         */
    public static HashMap<String, User> getSelectUserList() {
        createUserList();
        return sUserList;
    }

    /**
     * A live key view of the map, in pick order.
     */
    public static Set<String> getUserCodeList() {
        createUserList();
        return sUserList.keySet();
    }

    /**
     * Null until the first address or name map is stored, and again after cleanSelectUserData.
     */
    public static Map<String, Map<String, String>> getAllSelectEmailMap() {
        return sSelectEmailMap;
    }

    public static boolean isIsHideSelf(){
        return sHideSelf;
    }

    /**
     * Repeated adds of the same pair keep one entry. For example, adding ("Li", "a@x") twice
     * leaves {"Li": {"a@x": "a@x"}}.
     */
    public static void addSelectEmail(String name, String email) {
        if (sSelectEmailMap == null) {
            sSelectEmailMap = new HashMap<>();
        }
        Map<String, String> emailMap = sSelectEmailMap.get(name);
        if (emailMap == null) {
            emailMap = new HashMap<>();
            sSelectEmailMap.put(name, emailMap);
        }
        emailMap.put(email, email);
    }

    public static void removeSelectEmail(String name) {
        if (ListUtil.isMapAvailable(sSelectEmailMap)) {
            sSelectEmailMap.remove(name);
        }
    }

    /**
     * Stores the caller's map object under the name, replacing any set built by addSelectEmail.
     */
    public static void setSelectEmailMap(String name, Map<String, String> emailMap) {
        if (sSelectEmailMap == null) {
            sSelectEmailMap = new HashMap<>();
        }
        sSelectEmailMap.put(name, emailMap);
    }

    /**
     * Null when nothing is stored, when ListUtil.isMapAvailable rejects the outer map, or when the
     * name has no entry.
     */
    public static Map<String, String> getSelectEmailMap(String bumen) {
        if (!ListUtil.isMapAvailable(sSelectEmailMap)) {
            return null;
        }
        return sSelectEmailMap.get(bumen);
    }

    /*
    添加人员，包括单聊
     */
    public static void addSelectUser(User user) {
        createUserList();
        if (isInList(user.getCode())) {
            PalLog.e(TAG,"addSelectUser:user is existed already>error! code=" +user.getCode());
            return;
        }
        sUserList.put(user.getCode(),user);
    }

    /*
     清空已有选择数据
     */
    public static void clearSelectUser() {
        if(sUserList!=null){
            sUserList.clear();
        }
    }

    /**
     * A list that ListUtil.isListAvailable rejects is logged and ignored. Each user goes through
     * addSelectUser, so duplicates are skipped one by one.
     */
    public static void addSelectedUserList(List<User> userList) {
        createUserList();
        if (!ListUtil.isListAvailable(userList)) {
            PalLog.e(TAG, "addSelectedUserList: userList is null>error!");
            return;
        }
        for (User user : userList) {
            addSelectUser(user);
        }
    }

    public static int getDealSelectMode() {
        return dealSelectMode;
    }

    /*
   是否可以移除联系人
    */
    public static boolean isCanCelable(String uid) {
        if(StringUtils.isEmpty(uid)){
            PalLog.e(TAG,"isCanCelable:code is empty>error!");
            return true;
        }
        if(!ListUtil.isListAvailable(sNotCancelList)){
            return true;
        }
        return !sNotCancelList.contains(uid);
    }

    /**
     * Null when there is no bundle or no "dept_id" extra.
     */
    public static String getDeptId() {
        if (sBundle == null) {
            PalLog.e(TAG, "getDeptId:sBundle is null>error!");
            return null;
        }
        return sBundle.getString("dept_id");
    }

    /**
     * @return 返回免打扰白名单还可以添加的人数
     */
    public static int getWhiteListAddNum() {
        if (sBundle == null) {
            PalLog.e(TAG, "getDeptId:sBundle is null>error!");
            return 10;
        }
        return SELECT_LIMIT_NUM_NOT_DISTURB_WHITELIST-
                sBundle.getInt("whitelist_num") <= 0 ?
                0 : SELECT_LIMIT_NUM_NOT_DISTURB_WHITELIST-sBundle.getInt("whitelist_num");
    }

    public static String getCallbackFunction() {
        if (sBundle == null) {
            PalLog.e(TAG, "getCallbackFunction:sBundle is null>error!");
            return null;
        }
        return sBundle.getString("callback_function");
    }

    /*
    获取人数
     */
    public static int getSelectNum() {
        createUserList();
        return sUserList.size();
    }

    /*
    是否可以多选
     */
    public static boolean isCanMultiSelect() {
        return sSelectLimitNum>1;
    }

    /*
     是否显示切换多选
      */
    public static boolean isShowMultiSelect() {
        return sIsCanChangeToMultiSelect && sCurrentSelectStatus == SELECT_STATUS_SINGLE;
    }
    /*
     是否显示群分组
      */
    public static boolean isShowGroup() {
        return sIsShowGroup;
    }

    public static int getsSelectLimitNum() {
        PalLog.e(TAG,"getsSelectLimitNum:"+ sSelectLimitNum);
        return sSelectLimitNum;
    }

    public static void setsSelectLimitNum(int selectLimitNum) {
        SelectUserMemory.sSelectLimitNum = selectLimitNum;
    }

    public static int getsCurrentSelectStatus() {
        return sCurrentSelectStatus;
    }

    public static void setsCurrentSelectStatus(int currentSelectStatus) {
        SelectUserMemory.sCurrentSelectStatus = currentSelectStatus;
    }

    /**
     * Posts EBShowMultiSelect on the default EventBus so subscribers can redraw in multi mode.
     */
    public static void setMultiSelect() {
        setsCurrentSelectStatus(SELECT_STATUS_MULTI);
        EventBus.getDefault().post(new EBShowMultiSelect());
    }

    public static boolean isSelectModeForwarding(){
        return sFromType == SelectUserMemory.FROM_FORWARDING || sFromType == SelectUserMemory.FROM_COMBINATION_FORWARDING;
    }

    /*
     获取当前不可取消选中的数量
      */
    public static int getNotCancelableNum() {
        // Counts every entry in the list, including repeats.
        return sNotCancelList == null ? 0 : sNotCancelList.size();
    }

    /*
     检查是否满员,满员就返回真
      */
    public static boolean checkSelectIsFull() {
        //这是单选的情况
        if (getsSelectLimitNum() == 1) {
            SelectUserMemory.clearSelectUser();
            EventBus.getDefault().post(new EBSelectOnlyOneChanged());
            return false;
        } else {
            PalLog.d(TAG, "checkSelectIsFull: selectNum:" + SelectUserMemory.getSelectNum()
                    + "cancelNum:" + getNotCancelableNum());
            if (SelectUserMemory.getSelectNum() + getNotCancelableNum() >= getsSelectLimitNum()) {
                CommonToast.showToast(R.string.select_member_exceeds_the_upper_limit);
                return true;
            }
        }
        return false;
    }
    /**
     * Builds the confirm-button text from the R.string.ok label and a count. Single-target entry
     * points get an empty string. Most others get label(picked + locked); for example, 3 picked
     * and 1 locked give label(4).
     */
    public static String getRightEnsureNotice(){
        String sureUi = MyAppApplication.getContext().getResources().getString(R.string.ok);
        int notCancelableNum = getNotCancelableNum();
        int size = SelectUserMemory.getSelectUserList().size();
        int currentSelectedNum = notCancelableNum + size;
        String emailValueConfirmDing;
        switch (sFromType) {
            case SelectUserMemory.FROM_EMAIL_OUT_APP_MERGE:
            case SelectUserMemory.FROM_SHARE_CONTACT:
            case SelectUserMemory.FROM_TRANSFER_TODO: {
                emailValueConfirmDing = "";
            }
            break;
            case SelectUserMemory.FROM_SELECT_ADD_MEMBER_TO_CATE:
            case SelectUserMemory.FROM_CREATE_GROUP:
            case SelectUserMemory.FROM_ADD_MEMBER_TO_GROUP:
            case SelectUserMemory.FROM_SHARE_DATA:
            case SelectUserMemory.FROM_GROUP_SEND:
            case SelectUserMemory.FROM_FORWARDING:
            case SelectUserMemory.FROM_COMBINATION_FORWARDING:
            case SelectUserMemory.FROM_SEND_CLOUD_FILE_MSG:
            case SelectUserMemory.FROM_CREATE_GROUP_ADD:
            case SelectUserMemory.FROM_WEBVIEW_SELECT_CONTACTS:
            case SelectUserMemory.FROM_ADD_TODO_PARTNER_COMMON:
            case SelectUserMemory.FROM_SHARE_TODO:
            case SelectUserMemory.FROM_EDIT_TODO_PARTNER: {
                emailValueConfirmDing = sureUi + "(" + currentSelectedNum + ")";
            }
            break;
            // Counts only picked entries and leaves locked codes out.
            case SelectUserMemory.FROM_GROUP_CATEGORY_ADD_GROUP: {
                emailValueConfirmDing = sureUi  + "(" + size + ")";
            }
            break;

            // Uses the move label. A count of 0 shows it bare, 1 to 99 shows it with the count,
            // and 100 or more shows (99+).
            case SelectUserMemory.FROM_GROUP_CATEGORY_REMOVE: {
                emailValueConfirmDing = MyAppApplication.getContext().getResources().getString(R.string.move_group_to) ;
                if(currentSelectedNum>0)
                    emailValueConfirmDing = (currentSelectedNum < 100) ?
                            emailValueConfirmDing  + "(" + currentSelectedNum + ")" :
                            emailValueConfirmDing  + "(99+)";
            }
            break;
            // Unlisted entry points show picked plus locked over the cap. For example, 4 picked
            // with a cap of 500 gives label(4/500).
            default: {
                emailValueConfirmDing = sureUi + "(" + currentSelectedNum + "/" + sSelectLimitNum + ")";
                PalLog.d(TAG, "getRightEnsureNotice: fromType:" + sFromType + " error!!!");
            }
        }
        return emailValueConfirmDing;
    }

    /**
     * Only one listener is held; a new one replaces the old.
     */
    public static void setsISelectFinished(ISelectFinished ISelectFinished) {
        sISelectFinished = ISelectFinished;
    }

    /**
     * Does nothing when no listener is set, for example after cleanSelectUserData.
     */
    public static void onSelectFinished() {
        if (sISelectFinished != null) {
            sISelectFinished.onSelectFinished();
        }
    }

    /**
     * Strictly greater than the limit, so a count equal to it passes. A limit of 0 means no check.
     */
    public static boolean isGroupMemberNumTooBig(int memberNum){
        if(sGroupMemberNumLimit==0){
            return false;
        }
        return memberNum > sGroupMemberNumLimit;
    }
}

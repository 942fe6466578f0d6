/*
 * Runs a full-text message search, either across all chats or within one, and groups the hits per
 * chat into a type-2 SearchGroup. divideMsgByChatroomId buckets the messages by a key built from
 * the group flag and the remote code, then sorts each bucket. It then fills each message's sender
 * names from user records, group nicknames or a fixed string. Last, it attaches title, type and
 * recent time from the recent-message records and sorts the chats, so only chats with such a
 * record of type 0, 1 or 2 appear.
 */
package com.pelnenex.tortatix.search.handler;

import android.text.TextUtils;

import com.pelnenex.tortatix.MyAppApplication;
import com.pelnenex.tortatix.R;
import com.pelnenex.tortatix.database.BizFactory;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.impl.RecentMsgBizImpl;
import com.pelnenex.tortatix.database.biz.impl.UserBizImpl;
import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityMsg;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchGroup;
import com.pelnenex.tortatix.database.dao.domain.GroupUserRelate;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.database.fts.biz.impl.FtsMsgBizImpl;
import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;
import com.pelnenex.tortatix.manager.MemoryMgr;
import com.pelnenex.tortatix.search.sort.SearchSortUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMsgHandler {

    private final static String TAG = "SearchMsgHandler";

    public static void clear() {

    }

    /**
     * Returns null for empty input, when no recent-message records come back, or when no bucket
     * matches a chat that is shown.
     */
    private static SearchGroup<SearchEntityMsg> divideMsgByChatroomId(List<TfsMsg> tfsMsgList) {
        if (!ListUtil.isListAvailable(tfsMsgList)) {
            PalLog.d(TAG, "divideMsgByChatroomId tfsMsgList is null>warn!");
            return null;
        }

        String groupKey, senderCode, remoteCode;
        SearchEntityMsg searchEntityMsg;
        List<TfsMsg> tempList;
        Map<String, SearchEntityMsg> searchEntityMsgTemp = new HashMap<>();
        //收集到的聊天室ID（单聊没有我自己和对方的关系；群聊没有自己和成员的关系）
        Map<String, String> chatroomIdMap = new HashMap<>();
        // These maps serve as sets, deduplicating sender codes, chat ids and group/sender pairs
        // before the batch lookups below.
        Map<String, String> senderCodeMap = new HashMap<>();
        Map<String, GroupUserRelate.GroupIdAndCode> groupIdAndCodeMap = new HashMap<>();

        GroupUserRelate.GroupIdAndCode groupIdAndCode;

        for (TfsMsg tfsMsg : tfsMsgList) {
            int isGroup = tfsMsg.getIsGroup();
            senderCode = tfsMsg.getSenderCode();
            remoteCode = tfsMsg.getRemoteCode();

            senderCodeMap.put(senderCode, senderCode);
            chatroomIdMap.put(remoteCode, remoteCode);

            // Only group messages need a group-and-sender pair, which is used to look up the
            // sender's nickname in that group.
            if (tfsMsg.getIsGroup() == 1) {
                //群单聊关系
                groupIdAndCode = new GroupUserRelate.GroupIdAndCode();
                groupIdAndCode.setGroupId(remoteCode);
                groupIdAndCode.setCode(senderCode);
                groupIdAndCodeMap.put(GroupUserRelate.GroupIdAndCode.getGroupIdAndCodeString(groupIdAndCode), groupIdAndCode);
            }

            // The bucket key separates group chats from single chats, so a group and a single chat
            // that share an id stay apart.
            groupKey = getTfsMsgGroupKey(isGroup, remoteCode);
            searchEntityMsg = searchEntityMsgTemp.get(groupKey);

            if (searchEntityMsg == null) {
                searchEntityMsg = new SearchEntityMsg(remoteCode);
                searchEntityMsgTemp.put(groupKey, searchEntityMsg);
            }
            tempList = searchEntityMsg.getTfsMsgList();

            if (tempList == null) {
                tempList = new ArrayList<>();
                searchEntityMsg.setTfsMsgList(tempList);
            }
            tempList.add(tfsMsg);
        }

        TfsMsg.TfsMsgComparator tfsMsgComparator = new TfsMsg.TfsMsgComparator();

        //聊天室内按时间排序
        for (Map.Entry<String, SearchEntityMsg> stringSearchEntityMsgEntry : searchEntityMsgTemp.entrySet()) {

            searchEntityMsg = stringSearchEntityMsgEntry.getValue();
            if (searchEntityMsg == null) {
                continue;
            }

            tempList = searchEntityMsg.getTfsMsgList();
            if (!ListUtil.isListAvailable(tempList)) {
                continue;
            }

            Collections.sort(tempList, tfsMsgComparator);

            // After sorting with TfsMsgComparator, the first message's time is stored as the
            // chat's newest message time.
            searchEntityMsg.setNewestTfsMsgTime(tempList.get(0).getTime());
        }

        //填充用户名字
        Map<String, User> simpleUserMap = BizFactory.getBizImpl(UserBizImpl.class).getSimpleUserByCodeList(new ArrayList<>(senderCodeMap.keySet()));

        //填充群名昵称
        Map<String, GroupUserRelate> groupUserRelateMap = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class).queryGroupUserRelateMap(
                new ArrayList<>(groupIdAndCodeMap.values()));

        String username, memoName, nickname;

        // A known user supplies username, memo name and nickname. Otherwise, a group message takes
        // the sender's group nickname, and a single-chat message with remote code "99" takes the
        // message_center string. Messages that fit none of these are skipped and keep the names
        // they already had.
        for (TfsMsg tfsMsg : tfsMsgList) {

            senderCode = tfsMsg.getSenderCode();

            //先看是否是好友
            User user = null;
            if (simpleUserMap != null && simpleUserMap.size() > 0) {
                user = simpleUserMap.get(senderCode);
            }

            username = null;
            memoName = null;
            nickname = null;

            if (user == null) {
                //群成员不是好友，则看是否在群里取昵称(包含我自己和系统消息）
                if (tfsMsg.getIsGroup() == 1) {
                    //昵称
                    GroupUserRelate tempGroupUserRelate = null;
                    if (groupUserRelateMap != null) {
                        tempGroupUserRelate = groupUserRelateMap.get(GroupUserRelate.GroupIdAndCode.getGroupIdAndCodeString(tfsMsg.getRemoteCode(), tfsMsg.getSenderCode()));
                    }
                    if (tempGroupUserRelate == null) {
                        continue;
                    } else {
                        username = tempGroupUserRelate.getUserGroupName();
                    }
                } else {
                    //单聊只看系统消息
                    if (!TextUtils.equals(tfsMsg.getRemoteCode(), "99")) {
                        continue;
                    } else {
                        username = MyAppApplication.getAppResource().getString(R.string.message_center);
                    }
                }
            } else {
                username = user.getUsername();
                memoName = user.getMemoName();
                nickname = user.getNickname();
            }

            tfsMsg.setSenderName(username);
            tfsMsg.setSenderMemoName(memoName);
            tfsMsg.setNickname(nickname);
        }

        //填充聊天室ID对应的群名和chatroomType
        List<RecentMsgPojo> recentMsgPojoList = BizFactory.getBizImpl(RecentMsgBizImpl.class).querySimpleRecentMsgInChatroomIdList(new ArrayList<>(chatroomIdMap.keySet()));
        if (!ListUtil.isListAvailable(recentMsgPojoList)) {
            PalLog.d(TAG, "divideMsgByChatroomId recentMsgPojoList is null>error!");
            return null;
        }

        List<SearchEntityMsg> searchEntityMsgList = new ArrayList<>();

        int chatroomType, isGroup;
        String chatroomId;
        for (RecentMsgPojo t : recentMsgPojoList) {

            chatroomId = t.getChatroomId();
            isGroup = 0;
            chatroomType = t.getChatroomType();
            // Types 0 and 2 map to the single-chat key and type 1 to the group key; any other type
            // is dropped even if its messages matched.
            if (0 == chatroomType || 2 == chatroomType) {
                isGroup = 0;
            } else if (1 == chatroomType) {
                isGroup = 1;
            } else {
                //别的聊天室类型不会用到
                PalLog.d(TAG, "divideMsgByChatroomId chatroomType=" + chatroomType + ",chatroomId=" + chatroomId + " needn't show>warn!");
                continue;
            }

            // Chats that have a recent-message record but no matching messages find no bucket and
            // are left out.
            searchEntityMsg = searchEntityMsgTemp.get(getTfsMsgGroupKey(isGroup, chatroomId));
            if (searchEntityMsg != null) {
                // The chat whose id equals the user's own code is titled with getShowSelfName
                // instead of the search show name.
                searchEntityMsg.setTitle(MemoryMgr.getInstance().getSelfCode().equals(chatroomId) ? t.getShowSelfName(MyAppApplication.getContext()) : t.getShowNameForSearch());
                searchEntityMsg.setChatroomType(chatroomType);
                searchEntityMsg.setRecentMsgTime(t.getTime());
                searchEntityMsg.setGroupGenre(t.getGroupGenre());
                searchEntityMsgList.add(searchEntityMsg);
            }
        }

        //按照消息的时间排序
        Collections.sort(searchEntityMsgList, SearchSortUtil.getSearchEntityMsgListComparator());

        // An empty list after filtering yields null rather than an empty group.
        if (!ListUtil.isListAvailable(searchEntityMsgList)) {
            return null;
        }

        SearchGroup<SearchEntityMsg> searchGroup = new SearchGroup<>();
        searchGroup.setType(2);
        searchGroup.setBaseSearchEntityList(searchEntityMsgList);

        return searchGroup;
    }

    /**
     * For example, (1, "g7") gives "tb_group_msg_g7", while any other flag gives the single-chat
     * prefix, as in "tb_peer_msg_g7".
     */
    public static String getTfsMsgGroupKey(int isGroup, String chatroomId) {
        if (isGroup == 1) {
            return "tb_group_msg_" + chatroomId;
        } else {
            return "tb_peer_msg_" + chatroomId;
        }
    }

    /**
     * Returns null when either argument is empty; otherwise the ranges come from FtsMsgBizImpl for
     * that message id and content.
     */
    public static List<Range> queryRangeList(String localId, String content) {

        if (TextUtils.isEmpty(localId) || TextUtils.isEmpty(content)) {
            PalLog.e(TAG, "queryRangeList msgId is null or content is null>error!");
            return null;
        }
        return BizFactory.getBizImpl(FtsMsgBizImpl.class).queryRangeList(localId, content);
    }

    /**
     * Returns null for empty content; otherwise the full-text hits across all chats are grouped by
     * divideMsgByChatroomId.
     */
    public static SearchGroup<SearchEntityMsg> searchMsg(String content) {

        PalLog.d(TAG, "searchMsg content=" + content);
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "searchMsg content is null>error!");
            return null;
        }
        List<TfsMsg> result = BizFactory.getBizImpl(FtsMsgBizImpl.class).query(content);
        PalLog.d(TAG, "searchMsg:query end!");
        return divideMsgByChatroomId(result);
    }

    /**
     * Follows the same flow as searchMsg, but the query is limited to the chat given by isGroup
     * and chatroomId.
     */
    public static SearchGroup<SearchEntityMsg> searchMsgInSingleChatroom(int isGroup, String chatroomId, String content) {

        PalLog.d(TAG, "searchMsgInSingleChatroom content=" + content);
        if (TextUtils.isEmpty(content)) {
            PalLog.d(TAG, "searchMsgInSingleChatroom content is null>error!");
            return null;
        }
        List<TfsMsg> result = BizFactory.getBizImpl(FtsMsgBizImpl.class).query(isGroup, chatroomId, content);
        return divideMsgByChatroomId(result);
    }
}

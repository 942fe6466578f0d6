/*
 * Reconciles and reads the locally stored group list through GroupDaoImpl, which each method
 * fetches from DaoFactory instead of holding it in a field. fullSaveGroupList treats a server list
 * as complete: it saves every group in it and deletes local groups whose ids it lacks.
 * saveGroupList and saveOrUpdateGroupInfo only add or update. getGroupCount and
 * searchSimpleGroupInfo run raw SQL on tb_group and close their cursor in every path.
 * searchSimpleGroupInfo also decodes each row's json_content with Gson and marks whether the group
 * has rows in tb_recent_msg.
 */
package com.pelnenex.tortatix.database.biz.impl;

import cn.ittiger.database.util.CursorUtil;

import com.google.gson.Gson;
import com.tencent.wcdb.Cursor;
import com.pelnenex.tortatix.database.DaoFactory;
import com.pelnenex.tortatix.database.biz.base.BaseBizImpl;
import com.pelnenex.tortatix.database.biz.interfaze.IGroupBiz;
import com.pelnenex.tortatix.database.biz.pojo.search.SearchEntityGroupName;
import com.pelnenex.tortatix.database.dao.domain.Group;
import com.pelnenex.tortatix.database.dao.impl.GroupDaoImpl;
import com.pelnenex.tortatix.database.dao.impl.GroupUserRelateDaoImpl;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.PalLog;
import com.pelnenex.tortatix.utils.StackTrace2StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class GroupBizImpl extends BaseBizImpl implements IGroupBiz {

    /**
     * 全量保存群信息列表
     * @param groupInfoList
     */
    @Override
    public void fullSaveGroupList(List<Group> groupInfoList) {
        long startTime = System.currentTimeMillis();
        int size = groupInfoList == null ? 0:groupInfoList.size();
        PalLog.d(TAG, "fullSaveGroupList:Start! size=" + size);
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        //获取本地所有的群列表信息
        Set<String> idListLocal = groupDaoImpl.queryAllGroupsId();
        PalLog.d(TAG, "fullSaveGroupList:local size=" + (idListLocal == null ? 0 : idListLocal.size()));
        //如果服务器端返回的群列表信息不为空，操作本地数据库
        if(size > 0) {
            for(int i=0; i<size; i++) {
                Group groupInfo = groupInfoList.get(i);
                if(groupInfo != null) {
                    //如果服务器端返回的群id本地也存在，则移除
                    if(idListLocal != null) {
                        // Trace: local {A,B,C} and server [A,D] remove A from the set, save A and
                        // D, and leave B and C in the set for deletion. Null elements are skipped,
                        // so they are neither saved nor used to keep a local id.
                        idListLocal.remove(groupInfo.getGroupId());
                    }
                    //服务器的群保存到本地数据库
                    groupDaoImpl.saveOrUpdateGroupInfo(groupInfo);
                }
            }
        }
        //将本地多余的群删除掉
        if(idListLocal != null && idListLocal.size() > 0) {
            for(String localGroupId : idListLocal) {
                groupDaoImpl.deleteGroup(localGroupId);
            }
        }
        PalLog.d(TAG, "fullSaveGroupList:end! time=" + (System.currentTimeMillis() - startTime));
    }

    @Override
    public int getGroupCount() {
        PalLog.d(TAG, "getGroupCount");

        // Stays 0 when the cursor has no usable result or when reading it throws.
        int result = 0;
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        String sql = "select count(*) from tb_group";
        Cursor cursor = groupDaoImpl.query(sql, null);
        if (!CursorUtil.isCursorRight(cursor)) {
            CursorUtil.closeCursor(cursor);
            PalLog.d(TAG, "Cursor是否错误，不存在结果集");
            return result;
        }
        try {
            cursor.moveToPosition(0);
            result = cursor.getInt(0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return result;
    }

    @Override
    public Group queryGroupInfo(String groupId) {
        Group groupInfo = null;
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        groupInfo = groupDaoImpl.queryGroupInfo(groupId);
        return groupInfo;
    }

    @Override
    public void saveGroupList(List<Group> groupInfoList) {
        long startTime = System.currentTimeMillis();
        // groupInfoList must be non-null, because its size() is read here, outside the try.
        PalLog.d(TAG, "saveGroupList:Start! size=" + groupInfoList.size());
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        try{
            groupDaoImpl.saveOrUpdateGroupInfoList(groupInfoList);
        }catch(Exception e) {
            e.printStackTrace();
        }
        PalLog.d(TAG, "saveGroupList:end! time=" + (System.currentTimeMillis() - startTime));
    }


    /**
     * 保存群信息
     * 未存在：新增
     * 已存在：更新
     * @param groupInfo
     */
    @Override
    public synchronized void saveOrUpdateGroupInfo(Group groupInfo) {
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        groupDaoImpl.saveOrUpdateGroupInfo(groupInfo);
    }

    @Override
    public List<SearchEntityGroupName> searchSimpleGroupInfo() {
        GroupDaoImpl groupDaoImpl = DaoFactory.getDaoImpl(GroupDaoImpl.class);
        GroupUserRelateDaoImpl mGroupUserRelateDao = DaoFactory.getDaoImpl(GroupUserRelateDaoImpl.class);
        String columnExistInRecentMsgTable = "columnExistInRecentMsgTable";
        // The correlated subquery counts tb_recent_msg rows whose chatroom_id equals the row's
        // group_id. Column 1 is 1 if any exist (for example, 3 rows give 1) and 0 otherwise.
        String sql = "select json_content, case when ( select count(*) from tb_recent_msg where chatroom_id=group_id )>0 then 1 else 0 end as " + columnExistInRecentMsgTable + " from " + "tb_group";

        Cursor cursor = null;
        List<SearchEntityGroupName> result = null;
        try {
            cursor = groupDaoImpl.query(sql, null);
            if (!CursorUtil.isCursorRight(cursor)) {
                PalLog.d(TAG, "searchSimpleGroupInfo Cursor不存在结果集");
                // Returns null here, while an empty list comes back when rows exist but none pass
                // the type filter.
                return null;
            }
            // Created before the loop, so if a row fails to parse, the exception is logged and the
            // groups collected so far are still returned.
            result = new ArrayList<>();
            int size = cursor.getCount();
            Gson gson = GsonUtil.getInstance().getGson();
            for (int i = 0; i < size; i++) {
                cursor.moveToPosition(i);
                String json_content = cursor.getString(0);
                Group group = gson.fromJson(json_content, Group.class);
                int groupType = group.getGroupType();
                // Only groups of type 0 or 1 become search entries; other types are dropped.
                if (groupType == 0 || 1 == groupType) {

                    SearchEntityGroupName sgn = new SearchEntityGroupName();

                    sgn.setCode(group.getGroupId());
                    sgn.setGroupName(group.getGroupName());
                    sgn.setGroupType(group.getGroupType());
                    sgn.setGroupGenre(group.getGroupGenre());

                    int isExistInRecentMsgTable_Int = cursor.getInt(1);
                    sgn.setIsExistInRecentMsgTable(isExistInRecentMsgTable_Int);

                    result.add(sgn);
                }
            }
        } catch (Exception e) {
            PalLog.d(TAG, StackTrace2StringUtil.getStackMsg(e));
        } finally {
            CursorUtil.closeCursor(cursor);
        }
        return result;
    }
}

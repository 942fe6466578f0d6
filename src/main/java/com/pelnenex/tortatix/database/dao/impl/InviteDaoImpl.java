/*
 * Stores friend and group invitation records in tb_invite through BaseDaoImpl helpers, keyed by
 * request_id. Some rows carry a jsonContent copy of the invitation. The single-record lookup and
 * the state update treat that JSON as the version to use, and the state update rewrites it so the
 * JSON and the row stay in step.
 */
package com.pelnenex.tortatix.database.dao.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.interfaze.IInviteDao;
import com.pelnenex.tortatix.utils.GsonUtil;
import com.pelnenex.tortatix.utils.ListUtil;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

/**
 * 邀请好友、群聊表数据库操作类
 */
public class InviteDaoImpl extends BaseDaoImpl implements IInviteDao {
    @Override
    public void createInviteTable() {
        PalLog.d(TAG, "createInviteTable");
        createTable(Invite.class);
    }

    @Override
    public boolean deleteAllInvite() {
        PalLog.d(TAG, "deleteAllInvite");
        // Always reports true; the result does not reflect what deleteAll did.
        deleteAll(Invite.class);
        return true;
    }

    @Override
    public boolean deleteByRequestId(String requestId) {
        PalLog.d(TAG, "deleteByRequestId->requestId:" + requestId);
        String whereClause = "request_id=?";
        String[] whereArgs = {requestId};
        delete(Invite.class, whereClause, whereArgs);
        return true;
    }

    /**
     * 查询所有邀请好友记录
     */
    @Override
    public List<Invite> queryAllInviteList() {
        PalLog.d(TAG, "queryAllInviteList");

        // Newest first by the time column.
        String sql = "select * from " + "tb_invite" + " order by time desc";

        return queryBySQL(Invite.class, sql, null);
    }

    @Override
    public Invite queryInvite(String requestId) {
        String whereClause = "request_id=?";
        String[] whereArgs = {requestId};
        // A null or empty result gives null; when several rows share the request id, only the
        // first is used.
        List<Invite> inviteList = query(Invite.class, whereClause, whereArgs);
        if (inviteList == null || inviteList.size() == 0) {
            PalLog.d(TAG, "数据表中没有该邀请消息");
            return null;
        }
        if (!ListUtil.isListAvailable(inviteList)) {
            PalLog.d(TAG, "queryInvite inviteList is null>error!");
            return null;
        }
        // 有jsonContent时以其解析出的对象为准
        Invite invite = inviteList.get(0);
        Gson gson = GsonUtil.getInstance().getGson();
        String jsonContent = invite.getJsonContent();
        if (!TextUtils.isEmpty(jsonContent)) {
            // When jsonContent is present, the parsed object replaces the row, so every field,
            // including _id, comes from the JSON rather than the columns.
            invite = gson.fromJson(jsonContent, Invite.class);
        }
        return invite;
    }

    /**
     * 查询个人邀请列表记录
     */
    @Override
    public List<Invite> queryPersonalInviteList() {
        PalLog.d(TAG, "queryPersonalInviteList");

        String whereClause = "invitee_type=?";
        // The invitee_type value 0 is passed as the text "0" because query arguments are Strings;
        // results are newest first.
        String[] whereArgs = {0 + ""};
        String sql = "select * from tb_invite where " + whereClause
                + " order by time desc";

        return queryBySQL(Invite.class, sql, whereArgs);
    }

    @Override
    public boolean saveInviteList(List<Invite> inviteList) {
        PalLog.d(TAG, "saveInviteList");
        if (checkParamsEmpty(inviteList)) {
            return false;
        }

        // The table is emptied before saving, so the list replaces all stored invitations. An
        // empty list returns false and leaves the table as it was.
        deleteAllInvite();
        for (Invite invite : inviteList) {
            saveOrUpdateInvite(invite);
        }
        return true;
    }

    @Override
    public int saveOrUpdateInvite(Invite invite) {
        PalLog.d(TAG, "saveOrUpdateInvite");
        if (checkParamsEmpty(invite)) {
            return 0;
        }

        String whereClause = "request_id=?";
        String[] whereArgs = {invite.getRequest_id()};

        // Looks up an existing row by request_id to choose between insert and update.
        Invite storedInvite = queryOne(Invite.class, whereClause, whereArgs);
        PalLog.d(TAG, "saveOrUpdateInvite:111");
        int state;
        if (storedInvite == null) {
            long id = save(invite);
            // Traced return codes: 0 for an empty invite, 1 when save gives a positive id, 4 when
            // it gives zero or less, and 2 when an existing row was updated.
            state = id <= 0 ? 4 : 1;
            PalLog.d(TAG, "saveOrUpdateInvite:nativateInvate is null！");
        } else {
            PalLog.d(TAG, "saveOrUpdateInvite:nativateInvate update!");
            // The stored _id is copied onto the incoming object so the update targets the existing
            // row.
            invite.set_id(storedInvite.get_id());
            state = 2;
            update(invite);
        }
        PalLog.d(TAG, "saveOrUpdateInvite:nativateInvate success!");
        return state;
    }

    @Override
    public boolean updateInviteState(String requestId, int state) {
        PalLog.d(TAG, "updateInviteState->requestId:" + requestId);
        if (checkParamsEmpty(requestId)) {
            return false;
        }

        String whereClause = "request_id=?";
        String[] whereArgs = {requestId};
        List<Invite> inviteList = query(Invite.class, whereClause, whereArgs);
        if (inviteList == null || inviteList.size() == 0) {
            PalLog.d(TAG, "数据表中没有该邀请消息");
            return false;
        }
        // 有jsonContent时以其解析出的对象为准
        Gson gson = GsonUtil.getInstance().getGson();
        // Every row with this request id is updated, not only the first.
        for (Invite invite : inviteList) {
            String jsonContent = invite.getJsonContent();
            Invite temp = invite;
            if (!TextUtils.isEmpty(jsonContent)) {
                temp = gson.fromJson(jsonContent, Invite.class);
            }
            // The row's _id is put back because the object parsed from JSON keeps whatever _id the
            // JSON held. The new state is then serialised into jsonContent so later reads through
            // queryInvite see it.
            temp.set_id(invite.get_id());
            temp.setState(state);
            temp.setJsonContent(gson.toJson(temp));
            update(temp);
        }
        return  true;
    }
}

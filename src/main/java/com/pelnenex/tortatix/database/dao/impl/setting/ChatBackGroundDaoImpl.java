/*
 * Stores one chat background setting per pair of code and code_type in tb_chat_bg. The write path
 * is saveOrUpdateChatBackGround, which setChatBackGround also calls. It looks for a row with the
 * same code and code_type, then either updates that row's bg_type, bg_index and bg_path or saves
 * the whole entity as a new row. Queries and deletes select by the same pair, so settings that
 * share a code but differ in code_type stay separate.
 */
package com.pelnenex.tortatix.database.dao.impl.setting;

import android.text.TextUtils;

import com.pelnenex.tortatix.database.dao.base.BaseDaoImpl;
import com.pelnenex.tortatix.database.dao.domain.setting.ChatBackGround;
import com.pelnenex.tortatix.database.dao.interfaze.setting.IChatBackGround;
import com.pelnenex.tortatix.utils.PalLog;

import java.util.List;

public class ChatBackGroundDaoImpl extends BaseDaoImpl implements IChatBackGround {

    @Override
    public void createTable() {
        PalLog.d(TAG, "createTable");
        createTable(ChatBackGround.class);
    }

    @Override
    public void saveOrUpdateChatBackGround(ChatBackGround chatBackGround) {
        PalLog.d(TAG, "saveOrUpdateChatBackGround");
        // checkParamsEmpty is inherited; when it reports the entity as empty, nothing is written.
        if (checkParamsEmpty(chatBackGround)) {
            return;
        }
        String code = chatBackGround.getCode();
        if (TextUtils.isEmpty(code)) {
            PalLog.d(TAG, "statusId为空，不能插入");
            return;
        }
        // code_type is bound as its string form through "" + value, because bind arguments are
        // strings; for example, 2 becomes "2".
        String whereClause = "code" + "=? and " + "code_type" + "=?";
        //根据code和code_type判断记录是否存在，不存在则插入，存在则更新
        boolean ifExist = queryIfExist(ChatBackGround.class, whereClause, new String[]{code, "" + chatBackGround.getCode_type()});
        if (ifExist) {
            String sql = "update " + "tb_chat_bg" + " set "
                    + "bg_type" + "=?,"
                    + "bg_index" + "=?,"
                    + "bg_path" + "=?"
                    + " where "
                    + "code" + "=?"
                    + " and "
                    + "code_type" + "=?";
            // Only the three background columns change. The arguments follow the placeholders:
            // bg_type, bg_index and the path from getReplacedBg_path, then code and code_type for
            // the where clause.
            update(sql, new String[]{chatBackGround.getBg_type() + "",
                    chatBackGround.getBg_index() + "", chatBackGround.getReplacedBg_path(), code,  chatBackGround.getCode_type()+""});
        } else {
            // No row matched the pair, so the full entity is saved as a new record.
            save(chatBackGround);
        }

    }

    /**
     * Returns the list of all stored rows; the count is the list's size.
     */
    public List<ChatBackGround> queryCount() {
        return queryAll(ChatBackGround.class);
    }

    /**
     * 根据code和code_type查询对应的背景图片
     */
    @Override
    public ChatBackGround queryChatBackGround(String code, int code_type) {
        PalLog.d(TAG, "queryChatBackGround:" + "code=" + code + " codeType=" + code_type);
        String whereClause = "code" + "=? and code_type=?";
        // Looks up the same code and code_type pair that saveOrUpdateChatBackGround writes.
        return queryOne(ChatBackGround.class, whereClause, new String[]{code,  code_type+""});
    }

    @Override
    public void deleteChatBackGround(String code, int code_type) {
        String whereClause = "code=?"+" and " + "code_type" + "=?";
        // Removes only this code and code_type setting, while cleanAllChatBackGround removes every
        // row.
        delete(ChatBackGround.class , whereClause, new String[]{code, code_type+""});
    }

    @Override
    public void cleanAllChatBackGround() {
        deleteAll(ChatBackGround.class);
    }

    @Override
    public void setChatBackGround(ChatBackGround  chatBackGround) {
        // Behaves exactly as saveOrUpdateChatBackGround, including its empty checks.
        saveOrUpdateChatBackGround(chatBackGround);
    }


}

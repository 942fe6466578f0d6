/*
 * Declares data access for the message full-text index: creating, dropping and clearing its table,
 * inserting, updating and deleting TfsMsg entries by message id, session time or remote code,
 * keyword searches returning TfsMsg or Range lists, existence checks and a row count.
 */
package com.pelnenex.tortatix.database.fts.dao.interfaze;

import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;

import java.util.List;

public interface IFtsMsgDao {
    void createTable();

    void dropTable();

    void clearTable();

    void insert(TfsMsg tfsMsg);

    void update(String msgId, TfsMsg tfsMsg);

    void delete(String msgId);

    void deleteBeforeTime(String sessionId, int sessionType, long time);

    void deleteByRemoteCode(int isGroup, String remoteCode);

    List<TfsMsg> query(String keyword);

    List<TfsMsg> query(int isGroup, String remoteCode, String keyword);

    List<Range> queryRangeList(String keyword, String brValue);

    boolean isExists(String msgId);

    boolean isExistsOld(String msgId);

    int countTotal();
}

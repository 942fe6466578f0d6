/*
 * Defines the contract for storing, deleting and searching message rows of the full-text index,
 * plus creating, clearing, counting and dropping its table. Keyword queries return either messages
 * or Range results for a remote code.
 */
package com.pelnenex.tortatix.database.fts.biz.interfaze;

import com.pelnenex.tortatix.database.fts.entity.Range;
import com.pelnenex.tortatix.database.fts.entity.TfsMsg;

import java.util.List;

public interface IFtsMsgBiz {
    List<TfsMsg> query(int type, String remoteCode, String keyword);

    /**
     * @param keyword 搜索关键字
     */
    List<TfsMsg> query(String keyword);

    void save(List<TfsMsg> tfsMsg);

    /**
     * In the implementation, isChecked makes the save skip a message whose ID is already stored.
     */
    void save(TfsMsg tfsMsg, boolean isChecked);

    void clearTable();

    int countTotal();

    void createTable();

    void delete(String msgID);

    void deleteBeforeTime(String remoteCode, int messageType, long time);

    void deleteByRemoteCode(int type, String remoteCode);

    void dropTable();

    void insert(TfsMsg tfsMsg);

    boolean isExists(String msgId);

    List<Range> queryRangeList(String remoteCode, String keyword);

    /**
     * @param msgidOld 消息原来的 ID
     * @param tfsMsg   消息
     */
    void update(String msgidOld, TfsMsg tfsMsg);

}

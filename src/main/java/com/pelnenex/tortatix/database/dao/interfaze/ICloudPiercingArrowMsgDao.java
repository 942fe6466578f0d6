package com.pelnenex.tortatix.database.dao.interfaze;

import com.pelnenex.tortatix.database.dao.domain.CloudPiercingArrowMsg;

import java.util.List;

/**
 * 穿云箭消息
 */
public interface ICloudPiercingArrowMsgDao {
    /**
     * status is an int code, and several methods filter on it.
     */
    List<CloudPiercingArrowMsg> queryAllArrowMsg();

    CloudPiercingArrowMsg queryArrowMsgById(String id);

    List<CloudPiercingArrowMsg> queryArrowMsgListByStatus(int status);

    /**
     * Filters on both roomId and status, so messages in that room with another status are left
     * out.
     */
    List<CloudPiercingArrowMsg> queryArrowMsgListByRoomId(String roomId, int status);

    long queryArrowMsgCountByStatus(int status);

    void saveOrUpdateArrowMsg(CloudPiercingArrowMsg arrowMsg);

    boolean deleteArrowMsgById(String id);

    void updateArrowMsgStatus(int status, String id);

    /**
     * Moves every message that has oldStatus to newStatus in one call.
     */
    void updateAllArrowMsgStatus(int oldStatus, int newStatus);
}

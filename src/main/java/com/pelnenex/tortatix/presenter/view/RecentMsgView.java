/*
 * Recent-messages view contract: show the list or an error, clear all unread, and clear unread or
 * delete a record for one conversation.
 */
package com.pelnenex.tortatix.presenter.view;

import com.pelnenex.tortatix.database.biz.pojo.RecentMsgPojo;

import java.util.List;

public interface RecentMsgView extends IBaseView {

    void clearAllUnread();

    void showError();

    void showRecentMsg(List<RecentMsgPojo> pojoList);

    /**
     * type and target_id together pick one conversation, and deleteOneRecord takes the same pair.
     */
    void clearOneUnread(int type, String target_id);

    void deleteOneRecord(int type, String target_id);

}

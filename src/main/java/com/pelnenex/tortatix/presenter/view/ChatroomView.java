/*
 * Callbacks a chatroom presenter can call: a toast from an int id, and one result holding two
 * lists plus an optional exception.
 */
package com.pelnenex.tortatix.presenter.view;

import com.pelnenex.tortatix.database.dao.domain.User;

import java.util.List;

public interface ChatroomView extends IBaseView {

    void showToast(int msgId1);

    void getCanSendUserCodeListResult(List<User> managerList, List<String> mTargetUserCodeList, Exception e1);
}

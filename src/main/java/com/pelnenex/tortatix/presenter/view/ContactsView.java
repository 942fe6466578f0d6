/*
 * Contacts view contract with three argument-free callbacks for team lists, user lists and new
 * requests.
 */
package com.pelnenex.tortatix.presenter.view;

public interface ContactsView extends IBaseView {

    void getTeamList();

    void getUserList();

    void getNewRequest();

}

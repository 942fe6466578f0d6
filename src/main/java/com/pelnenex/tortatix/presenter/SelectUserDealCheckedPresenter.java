/*
 * Handles a checkbox toggle in the user-selection list, keeping SelectUserMemory and the user's
 * isSelect field in step and telling the view the final checked state. Only deal-select mode 0 is
 * handled; any other mode is logged and nothing changes.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.memory.SelectUserMemory;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.utils.PalLog;

public class SelectUserDealCheckedPresenter extends BasePresenter<SelectUserDealCheckedPresenter.SelectUserDealCheckedView> {
    public interface SelectUserDealCheckedView extends IBaseView {

        void onChecked(boolean isChecked);
    }

    public SelectUserDealCheckedPresenter(SelectUserDealCheckedView view) {
        super(view);
    }

    public void dealItemSelect(boolean isChecked, User user) {
        if (user == null) {
            PalLog.e(TAG, "user is null>error!");
            return;
        }
        if (SelectUserMemory.getDealSelectMode() == 0) {
            dealSelectModeDefault(isChecked, user);
        } else {
            PalLog.e(TAG, "dealItemSelect SelectUserMemory.getDealSelectMode() not definition = " + SelectUserMemory.getDealSelectMode());
        }
    }

    /**
     * When the selection is full, a check is refused: the user is removed from memory by code,
     * isSelect is cleared, and the view receives false so the checkbox can revert. Unchecking
     * always deletes the user by code.
     */
    private void dealSelectModeDefault(boolean isChecked, User friend) {
        if (isChecked) {
            if (SelectUserMemory.checkSelectIsFull()) {
                PalLog.e(TAG, "SelectUserMemory.checkSelectIsFull is true!");
                SelectUserMemory.delSelectUser(friend.getCode());
                friend.isSelect = false;
                isChecked = false;
            } else {
                SelectUserMemory.addSelectUser(friend);
                friend.isSelect = true;
            }
        } else {
            SelectUserMemory.delSelectUser(friend.getCode());
            friend.isSelect = false;
        }
        if (mView != null) {
            mView.onChecked(isChecked);
        }
    }
}

/*
 * Decides what the profile screen shows from a User and an optional Invite, and saves edited
 * profile fields. The two check methods read only their arguments and the static User and Invite
 * helpers, and return one of the int constants below. saveUserInfo hands the fields to
 * UserInfoRepository and turns its two Kotlin callbacks into the view's success or error call.
 */
package com.pelnenex.tortatix.presenter;

import com.pelnenex.tortatix.database.dao.domain.Invite;
import com.pelnenex.tortatix.database.dao.domain.User;
import com.pelnenex.tortatix.presenter.view.IBaseView;
import com.pelnenex.tortatix.repository.user.UserInfoRepository;
import com.pelnenex.tortatix.utils.PalLog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public class ProfilePresenter extends BasePresenter<ProfilePresenter.ProfileView>{
    /**
     * The more-button states are 0 to 2 and the footer states are 0, 3 and 4, so the two groups
     * share only the hide value 0.
     */
    public static final int HIDE_MORE_BUTTON = 0;
    public static final int SHOW_MORE_BUTTON_ADD_FRIEND = 1;
    public static final int SHOW_MORE_BUTTON_REMOVE_FRIEND = 2;
    public static final int FOOTER_BAR_STATE_HIDE = 0;
    public static final int FOOTER_BAR_STATE_ADD_FRIEND_ACTIVE = 3;
    public static final int FOOTER_BAR_STATE_ADD_FRIEND_PASSIVE = 4;

    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    public interface ProfileView extends IBaseView {
        void saveUserInfoSuccess();
        void saveUserInfoError();
    }

    /**
     * A pending invite decides the footer before any user check: an invite whose state is not 1
     * gives active or passive add-friend. A null invite, or one with state 1, falls through to the
     * user checks.
     */
    public int checkFooterBarState(User user, Invite invite) {
        PalLog.d(TAG, "checkFooterBarState");
        if (user == null) {
            PalLog.e(TAG, "checkFooterBarState user is null>error!");
            return FOOTER_BAR_STATE_HIDE;
        }

        if (invite != null && invite.getState() != 1) {
            if (Invite.isActiveInvite(invite)) {
                return FOOTER_BAR_STATE_ADD_FRIEND_ACTIVE;
            } else {
                return FOOTER_BAR_STATE_ADD_FRIEND_PASSIVE;
            }
        }

        // Self, robots, users the viewer can already chat with, and viewable users get no footer.
        // Any other user is offered add-friend active; for example a stranger with no invite
        // returns 3.
        if (User.isSelf(user) || User.isRobot(user) ||
                User.isCanChat(user) || User.isUserViewable(user)) {
            return FOOTER_BAR_STATE_HIDE;
        }
        return FOOTER_BAR_STATE_ADD_FRIEND_ACTIVE;
    }

    /**
     * Self is checked before robot, so one's own profile never shows the more button. Robots and
     * users whose friendship value is 1 get the remove option; everyone else gets add.
     */
    public int checkMoreButtonState(User user) {
        PalLog.d(TAG, "checkMoreButtonState");
        if (user == null) {
            PalLog.e(TAG, "checkMoreButtonState user is null>error!");
            return HIDE_MORE_BUTTON;
        }
        if (User.isSelf(user)) {
            return HIDE_MORE_BUTTON;
        }
        if (User.isRobot(user)) {
            return SHOW_MORE_BUTTON_REMOVE_FRIEND;
        }

        if (1 == user.getFriendship()) {
            return SHOW_MORE_BUTTON_REMOVE_FRIEND;
        }
        return SHOW_MORE_BUTTON_ADD_FRIEND;
    }

    /**
     * The four strings are passed to the repository in this order. The success callback calls
     * saveUserInfoSuccess and the error callback calls saveUserInfoError, and each is skipped when
     * there is no view.
     */
    public void saveUserInfo(String userName, String headerSignature, String brithDate, String gender) {
        UserInfoRepository.INSTANCE.saveUserInfo(
                userName, headerSignature, brithDate, gender,
                new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (mView != null) {
                    mView.saveUserInfoSuccess();
                }
                // A Java Function0<Unit> must return a value, so null is returned here.
                return null;
            }
        }, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        if (mView != null) {
                            mView.saveUserInfoError();
                        }
                        return null;
                    }
                });
    }

}

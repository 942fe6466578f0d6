/*
 * Carries out the actions of the profile "more" page: adding, deleting and sharing a contact.
 * deleteFriend shows a confirmation dialog whose positive button turns on loading and asks a
 * lazily created SetUserFavoritePresenter to remove the contact. On success, the callback stops
 * loading, posts EBRefreshUserInfo on EventBus, shows a toast and finishes the activity. On
 * failure, it only stops loading. shareContact builds a contact chat message, opens a user picker
 * and registers a callback that sets a flag, which onPageResume turns into a one-time success tip.
 */
package com.pelnenex.tortatix.activity.profile.more

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.profile.AddFriendRemarkActivity
import com.pelnenex.tortatix.core.ChatMsgBuilder
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.eventbus.EBRefreshUserInfo
import com.pelnenex.tortatix.memory.SelectUserMemory
import com.pelnenex.tortatix.presenter.BasePresenter
import com.pelnenex.tortatix.presenter.ChatroomPresenter
import com.pelnenex.tortatix.presenter.SetUserFavoritePresenter
import com.pelnenex.tortatix.presenter.view.IBaseView
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.TipDialogUtil
import com.pelnenex.tortatix.view.AlertDialog
import de.greenrobot.event.EventBus

class ProfileMorePresenter(cateView: ProfileMoreView) : BasePresenter<ProfileMorePresenter.ProfileMoreView>(cateView) {
    /**
     * Implemented by the activity. showLoading toggles a progress dialog, and getActivityContext
     * supplies the Activity that is finished after a successful delete.
     */
    interface ProfileMoreView : IBaseView {
        fun showLoading(show: Boolean)
        fun getActivityContext(): Activity
    }

    companion object {
        const val Tag = "ProfileMorePresenter"
    }

    /**
     * Created on first use by getSetUserFavoritePresenter and reused afterwards, so its callback
     * object is built only once.
     */
    private var mSetUserFavoritePresenter: SetUserFavoritePresenter? = null

    /**
     * Set by the picker's selection callback, then read and cleared by onPageResume, so the tip
     * appears only once per completed share.
     */
    private var showShareContactSuccess = false

    private fun getSetUserFavoritePresenter(): SetUserFavoritePresenter {
        if (mSetUserFavoritePresenter == null) {
            mSetUserFavoritePresenter =
                SetUserFavoritePresenter(object : SetUserFavoritePresenter.SetUserFavoriteView {
                    // Only the two delete-contact callbacks do anything on this page; the others
                    // are left empty.
                    override fun isUserInTeam(uc: String?, isTeamUser: Boolean) {}
                    override fun setFavoriteSuccess(userCode: String?, favoriteType: Int) {}
                    override fun setFavoriteFailed(msg: String?, favoriteType: Int) {}
                    override fun deleteContactSuccess(uc: String?, msg: String?) {
                        PalLog.d(TAG, "deleteContactSuccess msg=$msg")
                        if (mView != null) {
                            (mView as ProfileMoreView).showLoading(false)
                        }
                        // Broadcasts the removed user's code on the default EventBus.
                        val eb: EBRefreshUserInfo = EBRefreshUserInfo(uc)
                        EventBus.getDefault().post(eb)
                        toast(msg)
                        if (mView != null) {
                            // Once the contact is gone, this page is closed.
                            val act: Activity? =
                                (mView as ProfileMoreView).getActivityContext()
                            act?.finish()
                        }
                    }

                    // On failure, only the loading state is cleared. No toast is shown and the
                    // page stays open.
                    override fun deleteContactFailed(msg: String?) {
                        PalLog.d(TAG, "deleteContactFailed msg=$msg")
                        if (mView != null) {
                            (mView as ProfileMoreView).showLoading(false)
                        }
                    }
                })
        }
        return this.mSetUserFavoritePresenter!!
    }


    /**
     * Because the dialog is not cancelable, it closes only through its buttons. Cancel does
     * nothing further.
     */
    private fun showConfirmDeleteContactDialog(activity: Activity, code: String) {
        PalLog.d(Tag, "showConfirmDeleteContactDialog code=$code")


        val mConfirmDialog: AlertDialog =
            AlertDialog(activity).builder().setCancelable(false)
                .setTitle(getString(R.string.delete_contact_confirm_dialog_title))
                .setMsg(getString(R.string.delete_contact_confirm_dialog_content))
                .setNegativeButton(getString(R.string.cancel),
                    object : View.OnClickListener {
                        override fun onClick(v: View?) {}
                    })
                .setPositiveButton(getString(R.string.delete_contact_confirm_dialog_confirm_delete),
                    R.color.actionsheet_red, object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (mView != null) {
                                (mView as ProfileMoreView).showLoading(true)
                            }
                            // Loading is turned on before the request, so it stays visible until
                            // deleteContactSuccess or deleteContactFailed turns it off.
                            getSetUserFavoritePresenter().removeContact(code)
                        }
                    })
        mConfirmDialog.show()

    }

    /**
     * Opens AddFriendRemarkActivity with the user's code and username, then logs the "cAddFriend"
     * analytics event.
     */
    fun addFriend(activity: Activity, user: User) {
        AddFriendRemarkActivity.gotoThisPage(activity, user.code, user.username)
        GetAnalyUtil.eventAction("cAddFriend")
    }

    fun deleteFriend(activity: Activity, user: User) {
        val code: String = user.code
        showConfirmDeleteContactDialog(activity, code)
    }

    /**
     * Example: the user picks a recipient, the picker finishes and the callback sets the flag to
     * true. When this page resumes, the flag is reset to false and send_succ is shown. A later
     * resume shows nothing.
     */
    fun onPageResume(context: Context) {
        if (showShareContactSuccess) {
            showShareContactSuccess = false
            TipDialogUtil.showSuccess(
                context,
                Handler(Looper.getMainLooper()),
                context.resources.getString(R.string.send_succ)
            )
        }
    }

    fun shareContact(context: Context?, user: User) {
        // The first four arguments are passed as empty strings and 0. The rest carry the user's
        // code, showName3, avatar, email and telephone.
        val msg: ChatMsg = ChatMsgBuilder.buildContactMsg(
            "", "", "", 0,
            user.code, user.showName3, user.avatar, user.email, user.telephone
        )
        ChatroomPresenter(null).transpondGotoSelectUserActivity(context, msg)
        // The callback only sets the flag, because the tip cannot appear until this page resumes
        // after the picker closes.
        SelectUserMemory.setsISelectFinished(object :
            SelectUserMemory.ISelectFinished {
            override fun onSelectFinished() {
                showShareContactSuccess = true
            }
        })
    }
}

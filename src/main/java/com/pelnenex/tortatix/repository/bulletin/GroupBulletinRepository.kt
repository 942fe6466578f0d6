/*
 * Changes two per-group bulletin settings, the new-member notice and pinning. It sends each change
 * to the server and, only after the server accepts it, writes the matching flags to the local
 * bulletin store and posts an update event. When a setting is being turned on, it first looks for
 * another bulletin of the group that already has it. If one exists, a confirmation dialog runs,
 * and on confirm that bulletin's local flag is cleared in the same step. Server and local keys
 * differ: is_newcomer_read maps to new_user_notice, and is_stick maps to pin_top.
 */
package com.pelnenex.tortatix.repository.bulletin

import android.content.Context
import android.view.View
import com.pelnenex.tortatix.MyAppApplication
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.BizFactory
import com.pelnenex.tortatix.database.biz.impl.GroupBulletinBizImpl
import com.pelnenex.tortatix.database.dao.domain.chat.group.GroupBulletinContent
import com.pelnenex.tortatix.retorfit.request.GroupBulletinRequest
import com.pelnenex.tortatix.view.AlertDialog
import bolts.Task
import com.pelnenex.tortatix.eventbus.EBNewOrUpdateBulletin
import com.pelnenex.tortatix.manager.MemoryMgr
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import de.greenrobot.event.EventBus

class GroupBulletinRepository {
    companion object {
        /**
         * One shared instance, built on first access under a lock so concurrent first callers get
         * the same object.
         */
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { GroupBulletinRepository() }
    }

    private fun alertCheckDialog(context : Context , title : String , msg : String , callback : (Boolean) -> Unit){
        // Cancelling is turned off, so the answer reaches the callback through one of the two
        // buttons: true for confirm, false for cancel.
        AlertDialog(context).builder().setCancelable(false).setTitle(title).setMsg(msg)
            .setPositiveButton(context.resources.getString(R.string.sure), View.OnClickListener {
                callback.invoke(true)
            }).setNegativeButton(context.resources.getString(R.string.cancel),View.OnClickListener {
                callback.invoke(false)
            }).show()
    }

    // Looks up, off the main thread, a bulletin of the group that already has the given settings
    private fun checkHasAppointBulletin(gcode : String , map : Map<String , Int> , callback : (GroupBulletinContent?) -> Unit){
        // The database query runs on the background executor, and its result, possibly null when
        // no bulletin matches, is handed to the callback on the UI thread.
        Task.call<GroupBulletinContent > ({
            BizFactory.getBizImpl(GroupBulletinBizImpl::class.java).queryOnGroupBulletin(gcode ,map)
        },Task.BACKGROUND_EXECUTOR).continueWith({
            callback.invoke(it.result)
            null
        },Task.UI_THREAD_EXECUTOR)
    }

    /**
     * configMap is what the server receives, and localConfigMap is what gets stored locally. The
     * two are passed separately because the key names differ between server and local store.
     */
    private fun updateConfig(gcode: String,
                     bulletinId : String,
                     localConfigMap : Map<String, Int>,
                     configMap : Map<String , Int>,
                     success: () -> Unit , failed : (String) -> Unit,
                     oldBulletinId: String?=null,cleanValue:Map<String, Int>?=null){
        var context = MyAppApplication.getContext()
        // Local data is only touched inside onSuccess, so a failed request leaves the local store
        // unchanged.
        GroupBulletinRequest.setGroupBulletinConfig(gcode, bulletinId ,configMap,
            object: BusinessCallback<BaseEntity<Any>>(context, false, false){
                override fun onSuccess(data: BaseEntity<Any>?) {
                    super.onSuccess(data)
                    Task.call({
                        // oldBulletinId is only passed when a conflicting bulletin was found and
                        // confirmed, and cleanValue is then its reset map, for example pin_top to
                        // 0.
                        if(oldBulletinId!=null){
                            // The old bulletin is cleared before the new one is set, so by the
                            // time the event fires only one bulletin locally holds the flag.
                            BizFactory.getBizImpl(GroupBulletinBizImpl::class.java).updateAttribute(gcode,oldBulletinId,cleanValue)
                        }
                        BizFactory.getBizImpl(GroupBulletinBizImpl::class.java).updateAttribute(gcode,bulletinId,localConfigMap)
                        var ebNewOrUpdateBulletin = EBNewOrUpdateBulletin(gcode, MemoryMgr.getInstance().selfCode, 0)
                        // The event is flagged as a local request and is posted from the
                        // background thread after both writes.
                        ebNewOrUpdateBulletin.isRequestLocal = true
                        EventBus.getDefault().post(ebNewOrUpdateBulletin)
                        null
                    },Task.BACKGROUND_EXECUTOR).continueWith({
                        // success runs on the UI thread only after the local writes and event post
                        // have finished.
                        success.invoke()
                        null
                    },Task.UI_THREAD_EXECUTOR)

                }
                override fun onFail() {
                    super.onFail()
                    // Failures carry an empty message, and callers get no error text from this
                    // path.
                    failed.invoke("")
                }
            })
    }

    /**
     * Only notifies the server, with no local write and no event, unlike updateConfig.
     */
    fun setGroupBulletinNewComerRead(gcode: String,success: () -> Unit,failed: (String) -> Unit){
        var context = MyAppApplication.getContext()
        GroupBulletinRequest.setGroupBulletinNewComerRead(gcode,
            object: BusinessCallback<BaseEntity<Any>>(context, false, false){
                override fun onSuccess(data: BaseEntity<Any>?) {
                    super.onSuccess(data)
                    success.invoke()
                }
                override fun onFail() {
                    super.onFail()
                    failed.invoke("")
                }
            })
    }

    // open 0 新成员提示关闭  其他 新成员提示开启
    fun updateNewUserNotify(context: Context,gcode: String, bulletinId: String, open : Int,success: () -> Unit,failed: (String) -> Unit){
            // Turning the notice off cannot clash with another bulletin, so no lookup is done. For
            // example, open=0 sends is_newcomer_read=0 and stores new_user_notice=0.
            if (open==0) {
                val localConfigMap = hashMapOf<String, Int>("new_user_notice" to open)
                val configMap = hashMapOf<String, Int>("is_newcomer_read" to open)
                updateConfig(gcode,bulletinId,localConfigMap,configMap,success,failed)
            } else {
                var hasOpendNewUserBulletin = hashMapOf<String, Int>("new_user_notice" to 1)
                // For any non-zero open, first looks for a bulletin of the group whose
                // new_user_notice is already 1.
                checkHasAppointBulletin(gcode, hasOpendNewUserBulletin , {
                    if (it == null) {
                        val localConfigMap = hashMapOf<String, Int>("new_user_notice" to open)
                        val configMap = hashMapOf<String, Int>("is_newcomer_read" to open)
                        updateConfig(gcode,bulletinId,localConfigMap,configMap,success,failed)
                    } else {
                        var title = context.resources.getString(R.string.group_bulletin_warning_new_user_title)
                        var msg = context.resources.getString(R.string.group_bulletin_warning_new_user_content)
                        alertCheckDialog(context, title, msg, { checked ->
                            if (checked) {
                                val localConfigMap = hashMapOf<String, Int>("new_user_notice" to open)
                                val configMap = hashMapOf<String, Int>("is_newcomer_read" to open)
                                // "it" is the bulletin that currently has the notice on. For
                                // example, with open=1, that bulletin is set locally to
                                // new_user_notice=0 and bulletinId is set to 1.
                                var oldBulletinId = it.id
                                var oldBulletinConfigMap = hashMapOf<String, Int>("new_user_notice" to 0)
                                updateConfig(gcode,bulletinId,localConfigMap,configMap,success,failed,oldBulletinId,oldBulletinConfigMap)
                            }else{
                                // Declining the dialog changes nothing and reports failure with an
                                // empty message.
                                failed.invoke("")
                            }
                        })
                    }
                })
            }
    }

    // open 1 置顶  0 取消置顶
    fun updatePinTop(context: Context,gcode: String, bulletinId: String, open : Int,success: () -> Unit,failed: (String) -> Unit){
        // Same flow as updateNewUserNotify: unpinning goes straight to the server with is_stick=0
        // and stores pin_top=0.
        if(open==0){
            var localConfigMap = hashMapOf<String,Int>("pin_top" to open)
            var configMap = hashMapOf<String,Int>("is_stick" to open)
            updateConfig(gcode,bulletinId,localConfigMap,configMap,success,failed)
        }else{
            var hasOpendPinTopBulletin = hashMapOf<String, Int>("pin_top" to 1)
            // Before pinning, looks for a bulletin already stored with pin_top=1.
            checkHasAppointBulletin(gcode, hasOpendPinTopBulletin , {
                if (it == null) {
                    val localConfigMap = hashMapOf<String, Int>("pin_top" to open)
                    val configMap = hashMapOf<String, Int>("is_stick" to open)
                    updateConfig(gcode,bulletinId,localConfigMap,configMap,success,failed)
                } else {
                    var title = context.resources.getString(R.string.group_bulletin_warning_pintop_title)
                    var msg = context.resources.getString(R.string.group_bulletin_warning_pintop_content)
                    alertCheckDialog(context, title, msg, { checked ->
                        if (checked) {
                            val localConfigMap = hashMapOf<String, Int>("pin_top" to open)
                            val configMap = hashMapOf<String, Int>("is_stick" to open)
                            var oldBulletinId = it.id
                            // After the user confirms, the bulletin that was pinned before is
                            // unpinned locally once the server accepts the new pin.
                            var oldBulletinConfigMap = hashMapOf<String, Int>("pin_top" to 0)
                            updateConfig(gcode,bulletinId,localConfigMap,configMap,success,failed,oldBulletinId,oldBulletinConfigMap)
                        }else{
                            // Cancelling the dialog keeps the earlier pinned bulletin as it is and
                            // reports failure.
                            failed.invoke("")
                        }
                    })
                }
            })
        }
    }


}

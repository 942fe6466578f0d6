/*
 * Shows a group's avatar, name and QR code entry, and lets admins change the avatar and name. The
 * Group arrives serialized in the launch bundle under KEY_GROUP_INFO. onCreate finishes at once
 * when it is missing, so later code dereferences mGroupInfo with !!. A name change goes out to
 * GroupNameActivity and comes back through onActivityResult into rename, while an avatar change
 * goes through SelectHeadWrapper into requestUploadGroupAvatar. Both success paths update
 * mGroupInfo in place, and rename then reruns initData to redraw from it.
 */
package com.pelnenex.tortatix.activity.group.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.activity.ShowHeadImageActivity
import com.pelnenex.tortatix.activity.group.GroupNameActivity
import com.pelnenex.tortatix.activity.qrcode.ShowGroupQrCodeActivity
import com.pelnenex.tortatix.database.dao.domain.Group
import com.pelnenex.tortatix.databinding.PageGroupInfoBinding
import com.pelnenex.tortatix.eventbus.EBGroupNameChanged
import com.pelnenex.tortatix.manager.AvatarUrlMgr
import com.pelnenex.tortatix.retorfit.entity.BaseEntity
import com.pelnenex.tortatix.retorfit.entity.ReplaceHead
import com.pelnenex.tortatix.retorfit.reponse.BusinessCallback
import com.pelnenex.tortatix.retorfit.request.GroupRequest
import com.pelnenex.tortatix.utils.CommonToast
import com.pelnenex.tortatix.utils.GetAnalyUtil
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.ImageLoaderUtils
import com.pelnenex.tortatix.utils.PalLog
import de.greenrobot.event.EventBus
import java.io.File
import org.apache.commons.lang3.StringUtils

class GroupInfoActivity : BaseActivity(), GroupInfoPresenter.GroupInfoView {
    companion object {
        const val tag = "GroupInfoActivity"

        const val KEY_GROUP_INFO = "key_group_info"

        const val MODIFY_NAME_REQUEST_CODE = 10001

        /**
         * Does nothing when either argument is null.
         */
        fun gotoThisPage(context: Context?, group: Group? = null) {
            if (group == null || context == null)
                return
            val bundle = Bundle()
            bundle.putSerializable(KEY_GROUP_INFO, group)
            GotoUtil.goToActivityFromRight2Left(context, GroupInfoActivity::class.java, bundle)
        }
    }

    private var mGroupInfo: Group? = null

    /**
     * Created during field initialization, before onCreate, with this activity as its view.
     */
    private var mPresenter = GroupInfoPresenter(this)
    private lateinit var binding: PageGroupInfoBinding

    private fun getIntentData() {
        intent.extras?.let {
            // A missing or non-Group extra leaves mGroupInfo null, which onCreate then handles by
            // finishing.
            mGroupInfo = it.getSerializable(KEY_GROUP_INFO) as? Group
        }
    }

    private fun initData() {
        showHead()
        showName()

        // Relies on onCreate having returned early for a null group; rename's success path also
        // calls this method again.
        val actionAuth = mGroupInfo!!.groupActionAuth
        // With no action rights the method stops after head and name, leaving the avatar, name and
        // QR rows in their layout state.
        if (actionAuth == null) {
            PalLog.d(tag, "initData groupActionAuth is null>error!")
            return
        }

        //更换头像显示与否
        setChangeAvatarVisibility(mGroupInfo!!.adminLevel, !actionAuth.isDisableChangeAvatar)

        setChangeGroupNameVisibility(mGroupInfo!!.adminLevel, !actionAuth.isDisableChangeName)
        setGroupQrCodeVisibility(!actionAuth.isDisableQRCode)
    }

    private fun initListener() {
        binding.rlGroupQrCode.setOnClickListener {
            val group = mGroupInfo
            if (group == null) {
                PalLog.d(tag, "binding.rlGroupQrCode mGroupInfo->error")
                return@setOnClickListener
            }

            ShowGroupQrCodeActivity.gotoThisPage(
                this, group.groupId, group.groupName, group.avatar, group.adminLevel
            )
        }
        binding.rlGroupName.setOnClickListener {
            // The request code MODIFY_NAME_REQUEST_CODE is what routes the returned name into
            // rename in onActivityResult.
            GroupNameActivity.gotoThisPage(this, mGroupInfo!!.groupName, MODIFY_NAME_REQUEST_CODE)
            //点击事件埋点
            GetAnalyUtil.eventAction("cGrfGroupName")
        }
        binding.rlGroupHeadView.setOnClickListener { showPhotoAlbumDialog() }

        // 查看头像的大图
        binding.ivHead.setOnClickListener { target ->
            val group = mGroupInfo ?: return@setOnClickListener
            // An original image path opens the large view. Without one, only admin levels 5 and 10
            // get the picker instead, and taps from other members do nothing.
            if (!StringUtils.isEmpty(group.avatar_org)) {
                ShowHeadImageActivity.gotoShowHeadImageActivity(this, group.avatar, group.avatar_org, target)
            } else {
                if (group.adminLevel == 5 || group.adminLevel == 10) {
                    // 存在普通成员不能修改群头像的情况
                    showPhotoAlbumDialog()
                }
            }
        }
    }

    private fun initView() {
        setMidText(getString(R.string.group_info_title))
    }

    /**
     * 群改名
     */
    private fun rename(groupName: String?) {
        // Hides the keyboard and blocks with a progress dialog until the callback dismisses it on
        // either outcome.
        hideSoftInputFromWindow()
        showProgressDialog(R.string.group_name_uploading)
        GroupRequest.renameGroup(
            mGroupInfo!!.groupId,
            groupName,
            object : BusinessCallback<BaseEntity<Any?>?>(this, false, false) {
                override fun onSuccess(entity: BaseEntity<Any?>?) {
                    super.onSuccess(entity)
                    dismissProgressDialog()
                    // Other screens learn of the new name through this event; the member count
                    // falls back to 0 when mGroupInfo is null.
                    EventBus.getDefault().post(
                        EBGroupNameChanged(
                            mGroupInfo!!.groupId,
                            groupName,
                            mGroupInfo?.memberCount ?: 0
                        )
                    )
                    if (mGroupInfo != null) {
                        mGroupInfo!!.groupName = groupName
                    }
                    // Redraws name and avatar and re-evaluates row visibility from the updated
                    // group.
                    initData()
                    CommonToast.showToast(R.string.self_head_modify_success)
                }

                override fun onFail() {
                    super.onFail()
                    dismissProgressDialog()
                }
            })
    }

    private fun requestUploadGroupAvatar(path: String?) {
        showProgressDialog(R.string.upload_head_img_ing)
        // path is non-empty here because showPhotoAlbumDialog filters out null and empty
        // selections before calling.
        GroupRequest.createReplaceGroupHead(
            File(path), mGroupInfo!!.groupId,
            object : BusinessCallback<BaseEntity<ReplaceHead?>?>(this, false, true) {
                override fun onFail(replaceHeadBaseEntity: BaseEntity<ReplaceHead?>?) {
                    super.onFail(replaceHeadBaseEntity)
                    dismissProgressDialog()
                    toast(R.string.self_head_modify_fail)
                }

                override fun onSuccess(replaceHeadBaseEntity: BaseEntity<ReplaceHead?>?) {
                    super.onSuccess(replaceHeadBaseEntity)
                    val replaceHead = replaceHeadBaseEntity?.payload
                    // Local state, the image and the cached avatar URL change only when the
                    // response carries a ReplaceHead; the success toast shows either way.
                    if (replaceHead != null) {
                        mGroupInfo!!.avatar = replaceHead.url
                        // avatar_org now holds the local file path, so a tap on the head opens the
                        // large view instead of the picker.
                        mGroupInfo!!.avatar_org = path
                        ImageLoaderUtils.loadPicWithDefault(
                            binding.ivHead, replaceHead.url,
                            R.drawable.group_chat_round
                        )
                        //首页和聊天页使用的是这里的缓存，要修改也放这里
                        AvatarUrlMgr.saveGroupAvatar(mGroupInfo!!.groupId, replaceHead.url)
                    }
                    toast(R.string.self_head_modify_success)
                    dismissProgressDialog()
                }
            })
    }

    private fun setChangeAvatarVisibility(adminLevel: Int, requestVersion: Boolean) {
        var adminLevel = adminLevel
        var show = requestVersion
        // Levels 5 and 10 map to 1, anything else to 0. For example, adminLevel 10 with
        // requestVersion true shows the arrow and enables the row, while level 3 hides and
        // disables it whatever the rights say.
        adminLevel = if (adminLevel == 5 || adminLevel == 10) 1 else 0
        show = if (show && adminLevel != 0) true else false
        binding.idIvGroupHeadArrow.visibility = if (show) View.VISIBLE else View.GONE
        binding.rlGroupHeadView.isEnabled = show
    }

    //群名是否显示，以及是否可以修改的控制
    private fun setChangeGroupNameVisibility(adminLevel: Int, show: Boolean) {
        var adminLevel = adminLevel
        adminLevel = if (adminLevel == 5 || adminLevel == 10) 1 else 0
        // Same admin rule as the avatar row: the arrow and the row's click are both off unless the
        // rights allow it and the level is 5 or 10.
        binding.idIvNameArrow.visibility = if (show && adminLevel != 0) View.VISIBLE else View.GONE
        binding.rlGroupName.isEnabled = show && adminLevel != 0
    }

    private fun setGroupQrCodeVisibility(show: Boolean) {
        binding.rlGroupQrCode.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun showHead() {
        val groupAvatar = binding.ivHead
        ImageLoaderUtils.loadPicWithDefault(groupAvatar, mGroupInfo!!.avatar, R.drawable.ic_default_set_group_logo)
    }

    private fun showName() {
        binding.tvGroupName.text = mGroupInfo!!.groupName
        // Deferred with post because lineCount is only known after the TextView is laid out. A
        // wrapped name aligns to the start, a single line to the end.
        binding.tvGroupName.post {
            if (binding.tvGroupName.lineCount > 1) {
                binding.tvGroupName.gravity = Gravity.START
            } else {
                binding.tvGroupName.gravity = Gravity.END
            }
        }
    }

    private fun showPhotoAlbumDialog() {
        SelectHeadWrapper(this, object : SelectHeadWrapper.SelectCallback {
            override fun onSelectedCallback(selectedHeadFile: String?) {
                // A null or empty selection is logged and no upload starts.
                if (selectedHeadFile == null || selectedHeadFile.isEmpty()) {
                    PalLog.e(tag, "showPhotoAlbumDialog:no file back!")
                    return
                }
                requestUploadGroupAvatar(selectedHeadFile)
            }

        }).showOptionDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result without an Intent is ignored before the request code is checked, so rename
        // never runs for it.
        if (data == null)
            return
        if (requestCode == MODIFY_NAME_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val groupName = data.getStringExtra("group_name")
            // Only a non-null group_name extra with RESULT_OK triggers a rename; an empty string
            // still goes through.
            if (groupName != null)
                rename(groupName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so anything the base class reads during its onCreate
        // already sees true.
        fitLightTheme = true
        super.onCreate(savedInstanceState)

        getIntentData()
        binding = PageGroupInfoBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // The content view is set before this check, so a missing group finishes after inflating
        // the layout but before any listener or data setup.
        if (mGroupInfo == null) {
            finish()
            return
        }

        initView()
        initListener()
        initData()

    }
}

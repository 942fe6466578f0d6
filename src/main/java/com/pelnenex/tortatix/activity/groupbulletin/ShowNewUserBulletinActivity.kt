/*
 * Shows a group bulletin passed in through the intent extras, with links in its text made
 * clickable, and keeps the screen open until the user taps the acknowledge button. gotoThisPage
 * packs the group id and content into a Bundle and opens the page without animation. onCreate
 * inflates the binding first, then wires the button, then reads the extras. Tapping the button
 * sends a mark-as-read request through GroupBulletinRepository and closes the page only on
 * success. The requesting flag makes repeated taps send just one request at a time.
 */
package com.pelnenex.tortatix.activity.groupbulletin

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelnenex.tortatix.databinding.ActivityShowNewUserBulletinBinding
import com.pelnenex.tortatix.repository.bulletin.GroupBulletinRepository
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.utils.TextUrlClickUtil

class ShowNewUserBulletinActivity : AppCompatActivity() {
    private lateinit var binding: ActivityShowNewUserBulletinBinding
    private var groupId: String? = ""
    private var bulletinContent: String? = ""
    /**
     * Set just before the repository call and cleared in both its callbacks, so taps made while a
     * request is pending are ignored.
     */
    private var requesting = false

    /**
     * 逻辑入口，根据ui初始化状态值
     */
    private fun initData() {
        val bundle = intent.extras
        bundle?.apply {
            groupId = getString(BULLETIN_GROUP_KEY)
            bulletinContent = getString(BULLETIN_CONTENT_KEY)
        }

        // If either extra is missing, the text stays empty and only an error is logged. The button
        // still works, and with no group id a tap just closes the page.
        if (groupId.isNullOrEmpty() || bulletinContent.isNullOrEmpty()) {
            PalLog.e(TAG, "initData:input data error!")
            return
        }

        binding.idTvBulletinContent.text = bulletinContent
        // Runs after the text is set, so the link handling sees the bulletin content.
        TextUrlClickUtil(this).setTextUrlClick(binding.idTvBulletinContent, null, false)
    }

    /**
     * 绑定事件监听器
     */
    private fun initListener() {
        binding.idBtBulletinIKnown.setOnClickListener {
            sendReadRequest()
        }
    }

    /**
     * 初始化一些ui属性
     */
    private fun initView() {

    }

    /**
     * 发送请求，标记此公告已读
     */
    private fun sendReadRequest() {
        // With no group id there is nothing to mark as read, so the page closes without a request.
        if (groupId.isNullOrEmpty()) {
            finish()
            return
        }

        if (requesting) return
        requesting = true

        // On success the flag is cleared and the page closes. On failure only the flag is cleared,
        // so the user stays here and can tap again.
        GroupBulletinRepository.instance.setGroupBulletinNewComerRead(groupId!!, {
            requesting = false
            finish()
        }, {
            requesting = false
        })
    }

    /**
     * 重写这个方法，去除窗口关闭的动画
     */
    override fun finish() {
        super.finish()
        // Passing 0 for both animations removes the exit transition, matching the no-animation
        // open in gotoThisPage.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        // Back is swallowed, so the acknowledge button is the only way to leave.
        PalLog.d(TAG, "onBackPressed:no action!")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityShowNewUserBulletinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The binding must be assigned above before these run, because all three read its views.
        initView()
        initListener()
        initData()
    }

    companion object {
        const val TAG = "ShowNewUserBulletinActivity"
        private const val BULLETIN_GROUP_KEY = "bulletin_group_key"
        private const val BULLETIN_CONTENT_KEY = "bulletin_content_key"


        fun gotoThisPage(context: Context?, groupId: String, content: String) {
            val bundle = Bundle()
            // The strings are stored with putSerializable and read back with getString in
            // initData.
            bundle.putSerializable(BULLETIN_GROUP_KEY, groupId)
            bundle.putSerializable(BULLETIN_CONTENT_KEY, content)
            GotoUtil.goToActivityNoAnim(context, ShowNewUserBulletinActivity::class.java, bundle)
        }
    }
}

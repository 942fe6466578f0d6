/*
 * Shows a settings page for another user's profile, with rows to share the contact, file a
 * complaint, add the user as a friend or delete them. onCreate reads the User from the launching
 * intent's extras and closes the page if none arrived. Otherwise it sets the title, wires the
 * click listeners and picks which friend row to show. Clicks are passed to ProfileMorePresenter,
 * which calls back through showLoading and getActivityContext. onResume lets the presenter show a
 * success tip once a share has finished.
 */
package com.pelnenex.tortatix.activity.profile.more

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.activity.web.BrowserWithVideoActivity
import com.pelnenex.tortatix.database.dao.domain.User
import com.pelnenex.tortatix.databinding.PageProfileMoreBinding
import com.pelnenex.tortatix.retorfit.protocol.Protocol
import com.pelnenex.tortatix.utils.GotoUtil

class ProfileMoreActivity : BaseActivity(), ProfileMorePresenter.ProfileMoreView {
    private lateinit var binding: PageProfileMoreBinding

    private val mPresenter = ProfileMorePresenter(this)

    /**
     * Set only by getIntentData. It stays null when the extra is missing, and onCreate then
     * finishes before any listener can dereference it.
     */
    private var userInfo: User? = null
        set(value) {
            field = value
        }
        get() = field

    private fun getIntentData() {//解析传递过来的数据
        intent.extras?.let {
            // The as? cast yields null when the extra is absent or is not a User, which makes
            // onCreate close the page.
            userInfo = it.getSerializable(PROFILE_MORE_USER_INFO_KEY) as? User
        }
    }

    override fun getActivityContext(): Activity {//callback回来的上下文
        return this
    }

    companion object {
        const val tag = "ProfileMoreActivity"
        const val PROFILE_MORE_USER_INFO_KEY = "user_info_key"


        /**
         * Puts the user into a Bundle under the same key that getIntentData reads, then opens this
         * page through GotoUtil.goToActivityFromRight2Left.
         */
        fun gotoThisPage(context: Context?, userInfo: User) {
            val bundle = Bundle()
            bundle.putSerializable("user_info_key",userInfo)
            GotoUtil.goToActivityFromRight2Left(context, ProfileMoreActivity::class.java, bundle)
        }
    }

    fun initView() {
        this.setMidText(R.string.user_profile_setting)
    }

    /**
     * Robots get neither friend row. Otherwise a friendship value of 1 shows only the delete row,
     * and any other value shows only the add row.
     */
    fun initData() {
        val robot = User.isRobot(userInfo)
        if (robot) {
            binding.rlDeleteFriend.visibility = View.GONE
            binding.rlAddFriend.visibility = View.GONE
        } else if (1 == userInfo!!.friendship){//已是好友 可以删除好友
            binding.rlDeleteFriend.visibility = View.VISIBLE
            binding.rlAddFriend.visibility = View.GONE
        } else {//不是好友 可以添加好友
            binding.rlDeleteFriend.visibility = View.GONE
            binding.rlAddFriend.visibility = View.VISIBLE
        }
    }

    fun initListener() {
        binding.rlRecommendToOther.setOnClickListener { mPresenter.shareContact(this, userInfo!!) }

        // Opens BrowserWithVideoActivity titled with R.string.complain, at the address Protocol
        // builds from the user's code.
        binding.rlComplain.setOnClickListener {//投诉渠道
            val s = resources?.getString(R.string.complain)
            startActivity(
                BrowserWithVideoActivity.getIntent(this, s,
                    Protocol.getComplainAddress(this, userInfo!!.code, "0")
                ))
        }
        binding.rlDeleteFriend.setOnClickListener { mPresenter.deleteFriend(this, userInfo!!) }
        binding.rlAddFriend.setOnClickListener { mPresenter.addFriend(this, userInfo!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PageProfileMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getIntentData()
        // Returning here keeps initView, initListener and initData from running, since they use
        // userInfo with !!.
        if (null == userInfo) {//传递过来的数据没有则强制关闭当前页面
            finish()
            return
        }
        initView()
        initListener()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The presenter shows the send-success tip at most once, after a share has completed while
        // this page was in the background.
        mPresenter.onPageResume(this)
    }

    /**
     * The presenter turns this on before a delete request and off when the request succeeds or
     * fails.
     */
    override fun showLoading(show: Boolean) {
        if (show) {
            this.showProgressDialog("")
        } else {
            this.dismissProgressDialog()
        }
    }
}

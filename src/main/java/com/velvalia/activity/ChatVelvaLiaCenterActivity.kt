package com.velvalia.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelnenex.tortatix.R
import com.velvalia.fragment.BaseChatVelvaLiaListFragment
import com.velvalia.fragment.ChatVelvaLiaAllFragment
import com.velvalia.fragment.ChatVelvaLiaRelatedFragment
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoTotalNum
import com.pelnenex.tortatix.utils.GotoUtil

class ChatVelvaLiaCenterActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {
    private var radioGroup: RadioGroup? = null
    private var allRadioButton: RadioButton? = null
    private var relatedRadioButton: RadioButton? = null
    private var allFragment: ChatVelvaLiaAllFragment? = null
    private var relatedFragment: ChatVelvaLiaRelatedFragment? = null

    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    private var chatCode: String? = null
    private var chatType: Int = 0

    @Synchronized
    private fun addOrShowOrHideFragment(fragment: Fragment, needShowAnimation: Boolean) {
        fragmentTransaction = fragmentManager?.beginTransaction()
        for (tabFragment in fragmentManager?.fragments.orEmpty()) {
            if (tabFragment.isAdded) {
                fragmentTransaction?.hide(tabFragment)
            }
        }

        if (fragment.isAdded) {
            fragmentTransaction?.show(fragment)
        } else {
            fragmentTransaction?.add(R.id.todo_flow_center_content, fragment)
        }

        fragmentTransaction?.commitAllowingStateLoss()
        fragmentManager?.executePendingTransactions()
    }

    private fun initTitle() {
        setMidText(this.getString(R.string.chat_todo))
    }

    private fun getIntentData() {
        val intent = this.intent
        val extras = intent.extras
        if (extras != null) {
            chatCode = extras.getString("chatCode")
            chatType = extras.getInt("chatType")
        }

        if (TextUtils.isEmpty(chatCode)) {
            finish()
        }
    }

    private fun updateAllCount(unreadCount: Int) {
        // A zero count leaves the placeholder empty, so 0 shows no number and 5 fills in "5".
        allRadioButton?.text = resources?.getString(R.string.todo_flow_all, if (unreadCount == 0) "" else "" + unreadCount)
    }

    private fun initData() {
        // fragmentManager must be set here, before the first onCheckedChanged, because
        // addOrShowOrHideFragment works through it.
        fragmentManager = supportFragmentManager
        allRadioButton?.isChecked = true
        // The listener is already attached, so checking the button may fire onCheckedChanged as
        // well. This explicit call then finds the cached, added fragment and only shows it again.
        this.onCheckedChanged(radioGroup, R.id.radio_btn_todo_center_ing)
        updateAllCount(0)
    }

    private fun initListener() {
        radioGroup?.setOnCheckedChangeListener(this)
    }

    private fun initView() {
        initTitle()
        this.setContentView(R.layout.page_chat_todo_flow_center)
        radioGroup = findViewById<View>(R.id.radiogroup_todo_flow) as RadioGroup
        allRadioButton = findViewById<View>(R.id.radio_btn_todo_center_ing) as RadioButton
        relatedRadioButton = findViewById<View>(R.id.radio_btn_todo_center_related) as RadioButton
    }

    /**
     * Unknown ids leave showFragment null, and nothing changes.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        var showFragment: BaseChatVelvaLiaListFragment? = null
        when (checkedId) {
            R.id.radio_btn_todo_center_ing -> {
                // Created once per tab with the chat's code and type.
                if (allFragment == null) this.allFragment = ChatVelvaLiaAllFragment.Factory.newInstance(this.chatCode, this.chatType)
                showFragment = allFragment
            }

            R.id.radio_btn_todo_center_related -> {
                if (relatedFragment == null) this.relatedFragment = ChatVelvaLiaRelatedFragment.Factory.newInstance(this.chatCode,this.chatType)
                showFragment = relatedFragment
            }
        }

        if (showFragment != null) {
            addOrShowOrHideFragment(showFragment, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getIntentData()
        initView()
        initListener()
        initData()
    }

    /**
     * Receives EBRefreshTodoTotalNum and writes its totalCount into the All tab label.
     */
    fun onEventMainThread(event: EBRefreshTodoTotalNum) = updateAllCount(event.totalCount)

    companion object {
        // The "chatCode" and "chatType" keys must match the ones read in getIntentData.
        fun start(context: Context?, chatCode: String, chatType: Int) {
            val bundle = Bundle()
            bundle.putString("chatCode", chatCode)
            bundle.putInt("chatType", chatType)
            GotoUtil.goToActivityFromRight2Left(context, ChatVelvaLiaCenterActivity::class.java, bundle)
        }
    }
}

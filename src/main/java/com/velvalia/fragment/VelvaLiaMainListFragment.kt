package com.velvalia.fragment

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoList
import com.pelnenex.tortatix.eventbus.todo.EBRefreshTodoTotalNum
import com.pelnenex.tortatix.fragment.BaseFragment
import de.greenrobot.event.EventBus
import todo.presenter.TodoSimplePresenter

class VelvaLiaMainListFragment : BaseFragment(), RadioGroup.OnCheckedChangeListener,
    TodoSimplePresenter.TodoSimpleView {

    private var radioGroup: RadioGroup? = null
    private var ingRadioButton: RadioButton? = null
    private var createRadioButton: RadioButton? = null
    private var joinRadioButton: RadioButton? = null
    private var finishedRadioButton: RadioButton? = null

    private var allFragment: VelvaLiaAllFragment? = null
    private var createdFragment: VelvaLiaCreatedFragment? = null
    private var joinedFragment: VelvaLiaJoinedFragment? = null
    private var finishedFragment: VelvaLiaFinishedFragment? = null
    private var fragmentManager: FragmentManager? = null
    private var fragmentTransaction: FragmentTransaction? = null
    private var currentFragment: Fragment? = null

    private var tabHelper: TodoSimplePresenter? = null

    /**
     * Handles new totals by relabelling the all, created and joined tabs; the finished tab never
     * gets a count.
     */
    fun onEventMainThread(event: EBRefreshTodoTotalNum) {
        updateAllCount(event.getTotalCount())
        updateCreateCount(event.getTotalCreateCount())
        updateJoinCount(event.getTotalJoined())
    }

    /**
     * Reloads the visible child by calling its onResume directly; before any tab has been shown,
     * currentFragment is null and nothing happens.
     */
    fun onEventMainThread(event: EBRefreshTodoList) {
        if (currentFragment != null) {
            currentFragment?.onResume()
        }
    }

    /**
     * Builds one transaction that hides every child already added, then shows fg if it is already
     * added or adds it to the content container. commitAllowingStateLoss lets the switch commit
     * even after state is saved, and executePendingTransactions applies it at once, so isAdded is
     * already accurate on the next switch.
     */
    @Synchronized
    private fun switchFragment(fg: Fragment, isAddToBackStack: Boolean) {
        fragmentTransaction = fragmentManager?.beginTransaction()
        for (item in fragmentManager?.fragments.orEmpty()) {
            if (item.isAdded) {
                fragmentTransaction?.hide(item)
            }
        }

        if (fg.isAdded) {
            fragmentTransaction?.show(fg)
        } else {
            fragmentTransaction?.add(R.id.todo_flow_center_content, fg)
        }

        fragmentTransaction?.commitAllowingStateLoss()
        fragmentManager?.executePendingTransactions()
        currentFragment = fg
    }

    /**
     * A count of 0 puts an empty string into the label so no number is shown; a count of 5 becomes
     * "5".
     */
    private fun updateAllCount(count: Int) {
        ingRadioButton?.text =
            resources.getString(R.string.todo_flow_all, if (count == 0) "" else "" + count)
    }

    private fun updateCreateCount(count: Int) {
        createRadioButton?.text =
            resources.getString(R.string.todo_flow_my_create, if (count == 0) "" else "" + count)
    }

    private fun updateJoinCount(count: Int) {
        joinRadioButton?.text =
            resources.getString(R.string.todo_flow_my_join, if (count == 0) "" else "" + count)
    }

    /**
     * fragmentManager must be set before onCheckedChanged runs, because switchFragment uses it.
     */
    private fun initData() {
        fragmentManager = childFragmentManager
        tabHelper = TodoSimplePresenter(this)
        ingRadioButton?.isChecked = true
        // Shows the first tab even if setting isChecked fired no listener call; if it did fire,
        // allFragment is already added and is simply shown again.
        onCheckedChanged(radioGroup, R.id.radio_btn_todo_center_ing)
        // Labels start without numbers until the first EBRefreshTodoTotalNum event arrives.
        updateAllCount(0)
        updateCreateCount(0)
        updateJoinCount(0)
    }

    private fun initListener() {
        radioGroup?.setOnCheckedChangeListener(this)
    }

    private fun initView() {
        setTitleBarVisible(View.GONE)
        setContentView(R.layout.page_todo_flow_center_list_view)
        radioGroup = findViewById(R.id.radiogroup_todo_flow) as RadioGroup
        ingRadioButton = findViewById(R.id.radio_btn_todo_center_ing) as RadioButton
        createRadioButton = findViewById(R.id.radio_btn_todo_center_create) as RadioButton
        joinRadioButton = findViewById(R.id.radio_btn_todo_center_join) as RadioButton
        finishedRadioButton = findViewById(R.id.radio_btn_todo_center_finished) as RadioButton
        setContentLayoutBgColor(R.color.bg_chat_page)
    }

    /**
     * Maps the checked button to its child fragment and creates that child only the first time. An
     * unknown id leaves fragment null, so nothing switches.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup?, checkedId: Int) {
        var fragment: BaseFragment? = null
        when (checkedId) {
            R.id.radio_btn_todo_center_ing -> {
                if (allFragment == null) {
                    allFragment = VelvaLiaAllFragment()
                }
                fragment = allFragment
            }

            R.id.radio_btn_todo_center_create -> {
                if (createdFragment == null) {
                    createdFragment = VelvaLiaCreatedFragment()
                }
                fragment = createdFragment
            }

            R.id.radio_btn_todo_center_join -> {
                if (joinedFragment == null) {
                    joinedFragment = VelvaLiaJoinedFragment()
                }
                fragment = joinedFragment
            }

            R.id.radio_btn_todo_center_finished -> {
                if (finishedFragment == null) {
                    finishedFragment = VelvaLiaFinishedFragment()
                }
                fragment = finishedFragment
            }
        }
        fragment?.let { switchFragment(it, false) }
    }

    /**
     * The isRegistered check stops a second register call for the same subscriber.
     */
    override fun onCreate(view: View?, savedInstanceState: Bundle?) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initView()
        initListener()
        initData()
    }

    /**
     * When this fragment becomes visible again, the current child reloads through onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            currentFragment?.onResume()
        }
    }
}

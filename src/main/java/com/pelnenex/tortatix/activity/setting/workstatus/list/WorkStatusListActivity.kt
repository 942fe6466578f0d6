/*
 * Lists work statuses in a two-column staggered grid where the user can select one, open one for
 * editing and save the choice. The activity is the view for WorkStatusListPresenter: it forwards
 * clicks and the save button to the presenter. It draws whatever the presenter sends back through
 * showWorkStatusList, showLoading and saveSuccess. Event bus messages mark a new default selection
 * or drop a deleted status before asking the presenter to reload. Backing out with unsaved changes
 * shows a confirm dialog first.
 */
package com.pelnenex.tortatix.activity.setting.workstatus.list

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.todo.TodoRepository
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.BaseActivity
import com.pelnenex.tortatix.database.dao.domain.setting.WorkStatus
import com.pelnenex.tortatix.databinding.PageWorkStatusListBinding
import com.pelnenex.tortatix.eventbus.setting.EBWorkStatusDelete
import com.pelnenex.tortatix.eventbus.setting.EBWorkStatusListRefresh
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.view.decoration.StaggeredGridItemDecoration

class WorkStatusListActivity : BaseActivity(), WorkStatusListAdapter.OnClickItemListener,
    WorkStatusListPresenter.WorkStatusListView {
    companion object {
        fun gotoThisPage(context: Context) {
            GotoUtil.goToActivityFromRight2Left(
                context,
                WorkStatusListActivity::class.java,
                Bundle()
            )
        }

        const val TAG = "WorkStatusListActivity"
        const val SPAN_COUNT = 2
    }

    private lateinit var binding: PageWorkStatusListBinding
    /**
     * Both are built at construction, with this activity as listener and view, so they exist
     * before onCreate runs.
     */
    private var workStatusListAdapter = WorkStatusListAdapter(this, this)
    private var workStatusListPresenter = WorkStatusListPresenter(this)

    /**
     * Set on the first list delivery, so the auto-scroll to the selected item happens at most once
     * per activity instance.
     */
    private var scrolled = false

    fun onEventMainThread(eb: EBWorkStatusListRefresh) {
        // A null defaultSelectId skips the selection update and only reloads; getFromNet is passed
        // through to the presenter unchanged.
        eb.defaultSelectId?.let {
            workStatusListAdapter.selectStatus(it)
            workStatusListPresenter.onNewSelectId(it)
        }
        workStatusListPresenter.getWorkStatusList(eb.getFromNet)
    }

    fun onEventMainThread(delete: EBWorkStatusDelete) {
        // Removes the item from the adapter first, then reloads with false, unlike the true used
        // on the first load.
        workStatusListAdapter.deleteStatus(delete.deleteId)
        workStatusListPresenter.getWorkStatusList(false)
    }

    private fun initData() {
        // The first load passes true, the same flag the refresh event carries as getFromNet.
        workStatusListPresenter.getWorkStatusList(true)
    }

    private fun initListener() {
    }

    private fun initView() {
        binding.idRvWorkStatusList.layoutManager =
            StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
        binding.idRvWorkStatusList.adapter = workStatusListAdapter
        val spacing = resources?.getDimension(R.dimen.dimen_18_dip)!!.toInt()
        val itemDecoration = StaggeredGridItemDecoration(
            spacing,
            spacing,
            SPAN_COUNT
        )
        binding.idRvWorkStatusList.addItemDecoration(itemDecoration)
        setMidText(getString(R.string.work_status_title))
        setRightTvText(getString(R.string.save))
    }

    override fun clickBack() {
        // With unsaved changes, confirming runs the base back handling and cancelling keeps the
        // user on the page; otherwise back goes ahead at once.
        if (workStatusListPresenter.isDataChange()) {
            TodoRepository.showConfirmDialog(
                this,
                R.string.todo_edit_not_save_warning,
                { super.clickBack() },
                {}
            )
        } else {
            super.clickBack()
        }
    }

    override fun getActivityContext(): Activity {
        return this
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Base handling runs first; only the right title button, labelled save in initView, is
        // handled here, and a null view throws.
        when (v!!.id) {
            R.id.rightLayout -> {
                workStatusListPresenter.saveStatus()
            }
        }
    }

    override fun onClickGoEdit(workStatus: WorkStatus) {
        workStatusListPresenter.onClickGoEdit(workStatus)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PageWorkStatusListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initListener()
        initData()
    }

    override fun onItemClick(workStatus: WorkStatus) {
        // Redraws the whole grid only for selectable statuses, but the presenter gets every click.
        if (workStatus.canSelect) {
            workStatusListAdapter.notifyDataSetChanged()
        }
        workStatusListPresenter.onClickItem(workStatus)
    }

    override fun saveSuccess(success: Boolean) {
        if (success) {
            finish()
        } else {
            toast(R.string.operate_failed)
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            showProgressDialog("")
        } else {
            dismissProgressDialog()
        }
    }

    override fun showWorkStatusList(list: List<WorkStatus>, selectPosition: Int) {
        // The list is always replaced, but the scroll check below runs only on the first call.
        workStatusListAdapter.updateData(list)
        if (!scrolled) {
            // The flag is set before the delayed check, so a check that throws is not retried on
            // later calls.
            scrolled = true
            // The check runs 300 ms after updateData rather than at once, and reads the visible
            // positions from the grid at that time.
            handler.postDelayed({
                val layoutManager =
                    binding.idRvWorkStatusList.layoutManager as StaggeredGridLayoutManager
                try {
                    val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                    // Compared with the last element of the array from findLastVisibleItemPositions(null). For example,
                    // selectPosition 7 against 5 scrolls to 8, one past it. An empty array gives
                    // index -1, which throws and is caught below.
                    if (selectPosition > lastVisibleItemPositions[lastVisibleItemPositions.size - 1]) {
                        binding.idRvWorkStatusList.scrollToPosition(selectPosition + 1)
                        workStatusListAdapter.notifyDataSetChanged()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }, 300)
        }
    }

    override fun showWorkStatusListFailed() {
    }
}

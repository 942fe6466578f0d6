/*
 * A screen for managing recent categories, with a draggable list of shown categories and a list of
 * hidden ones. The activity is the listener for both adapters and the view for the presenter. User
 * actions (add, hide, move) go to the presenter, and the presenter calls back showLoading and
 * showRecentCateList. While registered with EventBus, from onCreate to onDestroy, a refresh event
 * makes it ask the presenter for the list again. In onCreate, the binding must exist before
 * initView, and initView attaches the adapters before initData asks for data.
 */
package com.pelnenex.tortatix.activity.recentcate.manage

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager

import com.pelnenex.tortatix.activity.recentcate.custom.RecentCateCustomActivity
import com.pelnenex.tortatix.buriedpoint.bean.BuriedPointAction
import com.pelnenex.tortatix.buriedpoint.manager.BuriedPointManger
import com.pelnenex.tortatix.database.dao.domain.recent.RecentCategory
import com.pelnenex.tortatix.databinding.ActivityRecentCateManageBinding
import com.pelnenex.tortatix.eventbus.recent.EBRefreshRecentCateList
import com.pelnenex.tortatix.utils.GotoUtil
import com.pelnenex.tortatix.utils.PalLog
import com.pelnenex.tortatix.view.LoadingPager

import de.greenrobot.event.EventBus

class RecentCateManageActivity : AppCompatActivity(),
    CateShownAdapter.OnClickItemListener,
    CateHideAdapter.OnClickItemListener,
    RecentCateManagePresenter.RecentCateManageView {

    /**
     * Created in initView. Until then it is null, and startDrag does nothing.
     */
    private var itemTouchHelper: ItemTouchHelper? = null
    private val cateShownAdapter: CateShownAdapter = CateShownAdapter(this, this)
    private val cateHideAdapter: CateHideAdapter = CateHideAdapter(this, this)

    /**
     * The presenter gets this activity as its view at construction time, before onCreate runs.
     */
    private val recentCateManagePresenter: RecentCateManagePresenter = RecentCateManagePresenter(this)

    private var loadingPager: LoadingPager? = null //显示loading

    private fun initData() {
        recentCateManagePresenter.getRecentCateList()
    }

    private fun initListener() {
        binding.idIvCateManageBack.setOnClickListener({
            finish()
        })
        binding.idBtRecentCateManageAdd.setOnClickListener({
            //自定义分组
            RecentCateCustomActivity.gotoThisPage(this, null)
            //上报埋点
            BuriedPointManger.report("tortatix_tortatix_Mchatlist_grouping_custom", BuriedPointAction.CLICK)
        })
    }

    private fun initView() {
        binding.idRvCateManageMemberShowList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        binding.idRvCateManageMemberShowList.adapter = cateShownAdapter

        binding.idRvCateManageMemberHideList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.idRvCateManageMemberHideList.adapter = cateHideAdapter

        // Drag-to-reorder is attached only to the shown list, and startDrag below depends on this
        // helper.
        val callback = VerticalDragMoveItemTouchCallback(cateShownAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.idRvCateManageMemberShowList)

    }

    /**
     * Tells the presenter the screen is closing. This runs after super.finish, both for the back
     * button and for any other call to finish.
     */
    override fun finish() {
        super.finish()
        recentCateManagePresenter.onActivityFinishing()
    }

    override fun onAddClick(recentCategory: RecentCategory) {
        recentCateManagePresenter.addCate(this, recentCategory)
    }

    /**
     * This is assigned in onCreate before initView and initListener, which both read it.
     */
    private lateinit var binding: ActivityRecentCateManageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check keeps a second registration of the same subscriber from happening, since
        // EventBus rejects that.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding = ActivityRecentCateManageBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        initView()
        initListener()
        initData()
    }

    override fun onDeleteClick(recentCategory: RecentCategory) {
        recentCateManagePresenter.hideCate(this, recentCategory)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onEditClick(recentCategory: RecentCategory) {
        RecentCateCustomActivity.gotoThisPage(this, recentCategory)
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread method name. A
     * screen that is already finishing skips the reload.
     */
    fun onEventMainThread(event: EBRefreshRecentCateList) {
        PalLog.d(TAG, "onEventMainThread:EBRefreshRecentCateList")
        if (!this.isFinishing) {
            recentCateManagePresenter.getRecentCateList()
        }
    }

    override fun onItemMoved(fromPos: Int, toPos: Int) {
        recentCateManagePresenter.moveItem(this, fromPos, toPos)
    }

    /**
     * The loading view is created once and added to the window's decor view, so it covers the
     * whole screen. Later calls only change its visibility.
     */
    override fun showLoading(isShown: Boolean) {
        if (isShown) {
            if (loadingPager == null) {
                loadingPager = LoadingPager(this)
            }
            // The parent check stops the same view from being added twice, which Android rejects.
            if (loadingPager?.parent == null) {
                val decorView: ViewGroup = window.decorView as ViewGroup
                decorView.addView(loadingPager)
            }
            loadingPager?.visibility = View.VISIBLE
            loadingPager?.showLoadingPager(3, "")
        } else {
            loadingPager?.visibility = View.GONE
        }
    }

    /**
     * The position is passed to the shown adapter to decide between a single-row insert and a full
     * refresh. The hidden list is always fully redrawn.
     */
    override fun showRecentCateList(
        position: Int,
        shownList: List<RecentCategory>,
        hiddenList: List<RecentCategory>
    ) {
        cateShownAdapter.updateData(position, shownList)
        cateHideAdapter.updateData(hiddenList)
    }

    /**
     * The holder comes from the handle's touch-down in CateShownAdapter, so the drag starts
     * without a long press.
     */
    override fun startDrag(viewHolder: CateShownAdapter.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    companion object {
        const val TAG = "RecentCateManageActivity"
        fun gotoThisPage(context: Context) {
            GotoUtil.goToActivityFromBottom2TopOldPageNoAnim(
                context,
                RecentCateManageActivity::class.java,
                null
            )
        }
    }
}

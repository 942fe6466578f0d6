/*
 * Keeps one current segment, selectCategory, in step between a horizontal category strip and a
 * selection dialog. Taps on the strip and picks in the dialog both end in onClick, which stores
 * the segment, passes it to itemClickListener and scrolls the strip to the tapped index. The
 * dialog is filled from the strip adapter's itemList, so onGetAllCategoryList has to load the
 * strip before the manage button shows anything.
 */
package com.pelnenex.tortatix.fragment.apps.category

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.retorfit.entity.webapp.SegmentPojo
import com.pelnenex.tortatix.view.recyclerview.RecyclerViewScrollerHelper

class AppCategoryModule(
    var context: Context,
    var selectCategory: SegmentPojo,
    cateParentView: View
) :
    AppsCategoryAdapter.OnClickItemListener, AppsCategorySelectAdapter.OnClickItemListener {

    companion object {
        private const val TAG = "AppCategoryModule"
    }

    lateinit var cateRecyclerView: RecyclerView
    lateinit var cateAdapter: AppsCategoryAdapter
    lateinit var cateManageButton: View

    /**
     * Optional outside listener; when it is null, clicks still update selectCategory and scroll
     * the strip but go no further.
     */
    var itemClickListener: AppsCategoryAdapter.OnClickItemListener? = null

    init {
        cateRecyclerView = cateParentView.findViewById(R.id.rv_apps_category)
        cateAdapter = AppsCategoryAdapter(context, this)
        cateManageButton = cateParentView.findViewById(R.id.view_manage_apps_cate)
        cateRecyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        cateRecyclerView.setHasFixedSize(true)
        cateRecyclerView.adapter = cateAdapter

        // Each press builds a new dialog that gets the strip's items and the current segment and
        // reports the pick back through onClickFromDialog.
        cateManageButton.setOnClickListener {
            val dialog = AppsCategorySelectDialog(context)
            dialog.setData(cateAdapter.itemList, selectCategory)
            dialog.mSelectItemListener = this
            dialog.showDialog()
        }
    }

    private fun scrollToPositionCentered(index: Int) {
        RecyclerViewScrollerHelper.scrollToTarget(cateRecyclerView, index)
    }

    fun changeSegment(pojo: SegmentPojo?) {
        // A null pojo leaves selectCategory unchanged, but the adapter still compares every item
        // against a null id.
        pojo?.let { selectCategory = it }
        cateAdapter.changeSegment(pojo)
    }

    override fun onClick(appsCategoryPojo: SegmentPojo, index: Int) {
        selectCategory = appsCategoryPojo
        itemClickListener?.onClick(appsCategoryPojo, index)
        scrollToPositionCentered(index)
    }

    override fun onClickFromDialog(selectSegment: SegmentPojo, index: Int) {
        // Re-flags the strip first so the picked segment is highlighted, then follows the same
        // path as a tap.
        cateAdapter.changeSegment(selectSegment)
        this.onClick(selectSegment, index)
    }

    fun onGetAllCategoryList(
        pojo: SegmentPojo?,
        allCategoryList: MutableList<SegmentPojo>?
    ) {
        cateAdapter.updateData(pojo, allCategoryList)
    }
}

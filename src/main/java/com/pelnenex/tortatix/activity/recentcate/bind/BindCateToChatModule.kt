/*
 * Shows a bottom-sheet dialog that lists categories for one chat room and saves the room's binding
 * to them. showModule builds the views, shows the dialog, wires the buttons and then asks the
 * presenter to load the list. The presenter answers through showCateList, bindSuccess and
 * bindFailed. Row taps go from the adapter to the presenter, and a save keeps the progress overlay
 * up until the presenter reports back.
 */
package com.pelnenex.tortatix.activity.recentcate.bind

import android.content.Context
import android.view.Display
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.fragment.recent.RecentCategoryPojo
import com.pelnenex.tortatix.view.dialog.SpecialDialog

class BindCateToChatModule(
    var context: Context,
    var chatRoomId: String,
    var chatRoomType: Int) : BindCatePresenter.BindCateView,
    BindCateAdapter.OnClickItemListener {

    /**
     * The presenter gets this module as its view, so its replies land in the overrides below.
     */
    private val bindCatePresenter = BindCatePresenter(this)
    private val bindCateAdapter = BindCateAdapter(context, this)

    /**
     * Source of the screen size for the dialog's width and height; showModule uses it with !!, so
     * it must be non-null by then.
     */
    private val display: Display? = (context.getSystemService(Context.WINDOW_SERVICE)
            as WindowManager).defaultDisplay
    /**
     * The dialog and its view fields stay null until showModule runs initView and builds the
     * dialog.
     */
    private var dialog: SpecialDialog? = null
    private var tvCancel: TextView? = null
    private var progressBar: RelativeLayout? = null
    private var tvSave: TextView? = null
    private var rvBindCate: RecyclerView? = null

    private fun initData() {
        bindCatePresenter.loadCateList(chatRoomId, chatRoomType)
    }

    private fun initListener() {
        // Save shows the overlay first, and only bindSuccess or bindFailed hides it again.
        tvSave?.setOnClickListener {
            showProgress(true)
            bindCatePresenter.saveData(chatRoomId, chatRoomType)
        }
        tvCancel?.setOnClickListener {
            dialog?.dismiss()
        }
    }

    private fun initView(view: View) {
        tvCancel = view.findViewById(R.id.id_iv_cate_bind_back)
        tvSave = view.findViewById(R.id.id_tv_cate_bind_save)
        rvBindCate = view.findViewById(R.id.id_rv_cate_bind_show_list)
        progressBar = view.findViewById(R.id.id_rl_pop_progress)

        rvBindCate!!.layoutManager = LinearLayoutManager(context,
            LinearLayoutManager.VERTICAL, false)
        rvBindCate!!.adapter = bindCateAdapter
    }

    private fun showProgress(show: Boolean) {
        progressBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showModule() {
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.layout_bind_cate_dialog, null)
        // Inflating with a null parent drops the root's layout params, so the content is forced to
        // at least the screen width.
        view.minimumWidth = display!!.width

        initView(view)

        dialog = SpecialDialog(context, R.style.ActionSheetDialogStyle)
        dialog!!.setContentView(view)
        dialog?.setOnDismissListener { }

        val dialogWindow = dialog?.window
        dialogWindow?.setWindowAnimations(R.style.ActionSheetDialogAnimation)
        dialogWindow?.setGravity(Gravity.BOTTOM)
        val lp = dialogWindow?.attributes
        lp?.x = 0
        lp?.y = 0
        // The sheet takes 80% of the screen height, e.g. a 2000 px tall display gives 1600 px, and
        // the gravity above pins it to the bottom.
        lp?.height = (display!!.height * 0.8).toInt()
        lp?.width = display!!.width
        dialogWindow?.attributes = lp
        dialog?.show()

        // Listeners and loading come after initView has found the views; run earlier, the ?. calls
        // on the still-null fields would skip the wiring.
        initListener()
        initData()
    }

    /**
     * Success closes the sheet, while failure only hides the overlay and leaves the dialog open
     * for another save.
     */
    override fun bindSuccess() {
        showProgress(false)
        dialog?.dismiss()
    }

    override fun bindFailed() {
        showProgress(false)
    }

    override fun showCateList(datas: List<RecentCategoryPojo>?) {
        bindCateAdapter.updateData(datas)
    }

    /**
     * Every row is redrawn after the presenter handles the tap, since the tap may change more than
     * the tapped row.
     */
    override fun onSelectClick(data: RecentCategoryPojo) {
        bindCatePresenter.clickToSelectItem(data)
        bindCateAdapter.notifyDataSetChanged()
    }
}

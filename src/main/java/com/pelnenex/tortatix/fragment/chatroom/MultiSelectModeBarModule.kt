/*
 * Manages the bottom bar of forward, archive and delete actions shown while several chat messages
 * are selected. initView must run first: it inflates the bar from a ViewStub, stores its views and
 * makes this class their click listener. onClick then reports the chosen action to the listener as
 * "transpond", "archive" or "delete". onSelectDataChange enables delete for any selection but
 * forward and archive only when no selected message is illegal. The companion's filterData applies
 * the same rule to a message list.
 */
package com.pelnenex.tortatix.fragment.chatroom

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ViewAnimator2
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.database.dao.domain.ChatMsg
import com.pelnenex.tortatix.utils.ListUtil

/**
 * Description : 多选状态栏 模块
 */
class MultiSelectModeBarModule(var context: Context,
                               var rootView: View,
                               var mBottomInputEventListener: BottomInputContainerFragment.BottomInputEventListener?) : View.OnClickListener {

    /**
     * 选择模式的底部涉及删除，转发存档的布局
     */
    // 选择模式的底部栏
    private var mMultiSelectModeLayout: LinearLayout? = null
    // 选择模式的底部栏的延迟加载布局
    private var mBottomSelectModeBarStub: ViewStub? = null
    // 转发
    private var mForwardLayout: LinearLayout? = null
    private var mForwardTextView: TextView? = null
    private var mForwardIconView: View? = null

    // 存档
    private var mArchiveLayout: LinearLayout? = null
    private var mArchiveTextView: TextView? = null
    private var mArchiveIconView: View? = null

    // 删除
    private var mDeleteLayout: LinearLayout? = null
    private var mDeleteTextView: TextView? = null
    private var mDeleteIconView: View? = null

    // 多选框出现的动画
    private var mAnimAnimationUtil: ViewAnimator2? = null

    companion object {
        /**
         * Filters only for "archive" and "transpond", matching the keys sent by onClick; "delete"
         * or any other string leaves the list unchanged. The list is changed in place.
         */
        fun filterData(clickType: String, dataList: MutableList<ChatMsg>) {
            if (clickType == "archive" || clickType == "transpond") {
                filterIllegalMsg(dataList)
            }
        }

        /**
         * 过滤掉非法消息
         */
        fun filterIllegalMsg(checkList: MutableList<ChatMsg>) {
            // Removing through the iterator rather than the list keeps the loop valid while
            // illegal messages are dropped.
            val iterator = checkList.iterator()
            while (iterator.hasNext()) {
                val msg = iterator.next()
                if (msg.isIllegalMsg()) {
                    iterator.remove()
                }
            }
        }
    }

    /**
     * The bar must be found here, either from the stub or from an earlier call, because the
     * non-null assertion after the block throws otherwise. The method ends with
     * onSelectDataChange(null), so all three buttons start disabled.
     */
    fun initView(isShowMultiSelectLayout: Boolean) {
        //选择模式的底部操作栏(包含了转发，存档，删除)
        mBottomSelectModeBarStub = rootView.findViewById(R.id.single_bottom_select_mode_input_bar)
        // A ViewStub removes itself from the hierarchy once inflated. On a later call findViewById
        // returns null, this block is skipped and the views found the first time are kept.
        mBottomSelectModeBarStub?.let {
            val inflatedView = mBottomSelectModeBarStub?.inflate()
            mMultiSelectModeLayout = inflatedView?.findViewById(R.id.layout_select_mode_bottom_bar)
            //转发
            mForwardLayout = inflatedView?.findViewById(R.id.select_forward_layout)
            mForwardLayout?.setOnClickListener(this)
            mForwardTextView = inflatedView?.findViewById(R.id.tv_select_forward)
            mForwardIconView = inflatedView?.findViewById(R.id.icon_select_forward)
            //存档
            mArchiveLayout = inflatedView?.findViewById(R.id.select_archive_layout)
            mArchiveLayout?.setOnClickListener(this)
            mArchiveTextView = inflatedView?.findViewById(R.id.tv_select_archive)
            mArchiveIconView = inflatedView?.findViewById(R.id.icon_select_archive)
            //删除
            mDeleteLayout = inflatedView?.findViewById(R.id.select_delete_layout)
            mDeleteLayout?.setOnClickListener(this)
            mDeleteTextView = inflatedView?.findViewById(R.id.tv_select_delete)
            mDeleteIconView = inflatedView?.findViewById(R.id.icon_select_delete)
        }
        //      设置底部选择模式
        mMultiSelectModeLayout!!.visibility = View.VISIBLE
        //      初始化底部按钮状态
        onSelectDataChange(null)
    }

    /**
     * 转发/存档/删除
     */
    override fun onClick(v: View) {
        // Listeners are set only on the three layouts, so only their ids reach this method. Taps
        // on the text or icon children fall through to their parent layout.
        when (v.id) {
            R.id.select_forward_layout -> {
                //转发
                mBottomInputEventListener?.clickSelectBottomBar("transpond")
            }
            R.id.select_archive_layout -> {
                //存档
                mBottomInputEventListener?.clickSelectBottomBar("archive")
            }
            R.id.select_delete_layout -> {
                mBottomInputEventListener?.clickSelectBottomBar("delete")
            }
        }
    }

    /**
     * 多选状态下，当选择的数据列表变化时，改变底部三个按钮的可用状态
     */
    fun onSelectDataChange(selectDataMap: Map<String, ChatMsg>?) {
        // For example, with two selected messages of which one is illegal, delete is enabled while
        // archive and forward are disabled.
        if (ListUtil.isMapAvailable(selectDataMap)) {
            changeDeleteState(true)
            var isAllLegal = true
            // The loop stops at the first illegal message, since one is enough to block archive
            // and forward.
            for (entry in selectDataMap!!.entries) {
                val msg = entry.value
                if (msg.isIllegalMsg()) {
                    isAllLegal = false
                    break
                }
            }
            changeArchiveState(isAllLegal)
            changeForwardState(isAllLegal)
        } else {
            // A null or unaccepted map disables every button, which is the start state set by
            // initView.
            changeArchiveState(false)
            changeDeleteState(false)
            changeForwardState(false)
        }
    }

    /**
     * 改变转发按钮的可用状态
     */
    private fun changeForwardState(enable: Boolean) {
        // setEnabled on a parent does not reach its children, so the text and icon are set as well
        // to keep their look in line with the layout.
        mForwardLayout?.isEnabled = enable
        mForwardTextView?.isEnabled = enable
        mForwardIconView?.isEnabled = enable
    }

    /**
     * 改变存档按钮的可用状态
     */
    private fun changeArchiveState(enable: Boolean) {
        mArchiveLayout?.isEnabled = enable
        mArchiveTextView?.isEnabled = enable
        mArchiveIconView?.isEnabled = enable
    }

    /**
     * 改变删除按钮的可用状态
     */
    private fun changeDeleteState(enable: Boolean) {
        mDeleteLayout?.isEnabled = enable
        mDeleteTextView?.isEnabled = enable
        mDeleteIconView?.isEnabled = enable
    }

    /**
     * 显示/隐藏多选消息操作栏
     */
    fun setMultiSelectModeLayoutVisible(isShow: Boolean) {
        // GONE also frees the bar's space in the layout, unlike INVISIBLE.
        mMultiSelectModeLayout?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 展示选择多消息的操作栏，显示转发，收藏等动画
     */
    fun showMultiSelectModeBarAnimation() {
        // The slide-up animator is built once, on the application context, and reused on later
        // calls.
        if (mAnimAnimationUtil == null) {
            mAnimAnimationUtil = ViewAnimator2(context.applicationContext, R.anim.translate_up_current)
        }
        mMultiSelectModeLayout?.visibility = View.VISIBLE
        // Visibility is set first so the bar can be seen while the animation plays.
        mMultiSelectModeLayout?.let { mAnimAnimationUtil!!.useLinearInterpolator().playOn(it) }
    }
}

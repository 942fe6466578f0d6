/*
 * A popup offering two note share states: the close row stands for state 1 and the open row for
 * state 2. show() records the current state, tells the callback the popup is showing, marks the
 * matching row's check image and drops the popup below an anchor view. Tapping a row reports the
 * chosen state only when it differs from the recorded one, then dismisses. The dismiss listener
 * reports that the popup is hidden, so each show(true) notification is followed by a show(false)
 * one.
 */
package com.pelnenex.tortatix.activity.archive.note.popwindow

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.pelnenex.tortatix.R

class ShareStatePopWindow(var context: Context, var shareStatePopWindowCallback: ShareStatePopWindowCallback) : PopupWindow(context) {
    private var mainView: View? = null
    /**
     * Holds the state set by show(), which clickState compares against so that re-tapping the
     * current state only closes the popup.
     */
    private var shareState = 0
    private var rlOpenShare: View? = null
    private var rlCloseShare: View? = null
    private var ivCloseShareSelect: ImageView? = null
    private var ivOpenShareSelect: ImageView? = null


    init {
        mainView = LayoutInflater.from(context).inflate(R.layout.popwin_change_note_share_state, null)
        contentView = mainView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        animationStyle = R.style.AnimPopWinSmallLarge
        // A transparent background, together with the outside-touchable and focusable flags, lets
        // a tap outside close the popup, and that close also goes through the dismiss listener.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        isFocusable = true

        initView()

        // Runs on every dismissal, whether it comes from a row tap or an outside touch.
        setOnDismissListener {
            shareStatePopWindowCallback.onShareStatePopWindowShow(false)
        }
    }


    /**
     * Example: after show(anchor, 1), tapping open calls clickState(2), which reports 2 and
     * dismisses, while tapping close just dismisses.
     */
    private fun clickState(state: Int) {
        if (state != shareState) {
            shareStatePopWindowCallback.onShareStateSelectChange(state)
        }
        dismiss()
    }

    private fun initView() {
        rlCloseShare = mainView?.findViewById(R.id.id_rl_note_close_share)
        rlOpenShare = mainView?.findViewById(R.id.id_rl_note_open_share)
        ivCloseShareSelect = mainView?.findViewById(R.id.id_note_close_share_select)
        ivOpenShareSelect = mainView?.findViewById(R.id.id_note_open_share_select)

        // The rows map to fixed codes, close to 1 and open to 2, which are the same codes that
        // showState reads.
        rlCloseShare?.setOnClickListener {
            clickState(1)
        }
        rlOpenShare?.setOnClickListener {
            clickState(2)
        }
    }

    /**
     * Any other value, such as the initial 0, hides both check marks.
     */
    private fun showState(state: Int) {
        when (state) {
            1 -> {
                ivCloseShareSelect?.visibility = View.VISIBLE
                ivOpenShareSelect?.visibility = View.GONE
            }
            2 -> {
                ivCloseShareSelect?.visibility = View.GONE
                ivOpenShareSelect?.visibility = View.VISIBLE
            }
            else -> {
                ivCloseShareSelect?.visibility = View.GONE
                ivOpenShareSelect?.visibility = View.GONE
            }
        }
    }

    fun show(dotView: View, shareState: Int) {
        this.shareState = shareState
        // The host is notified before the popup appears, and the START|BOTTOM gravity with zero
        // offsets places it under dotView, aligned to its start edge.
        shareStatePopWindowCallback.onShareStatePopWindowShow(true)
        showState(shareState)
        showAsDropDown(dotView, 0, 0, Gravity.START or Gravity.BOTTOM)
    }

    interface ShareStatePopWindowCallback {
        fun onShareStatePopWindowShow(show: Boolean)
        fun onShareStateSelectChange(state: Int)
    }
}

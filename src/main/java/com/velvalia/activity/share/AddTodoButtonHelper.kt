/*
 * Shows a single tappable text hint inside a caller-supplied RelativeLayout and removes it again.
 * show builds the view from ButtonParams and remembers both the view and its layout for hide. A
 * tap runs the caller's callback at once and posts hide to run 300 ms later on the tapped view.
 */
package com.velvalia.activity.share

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.pelnenex.tortatix.R

class AddTodoButtonHelper {

    private var hintView:View? = null
    private var parentLayout:RelativeLayout? = null

    /**
     * The hide is posted before the callback runs, so removal stays scheduled even if the callback
     * throws.
     */
    private fun onClickDelayed(callBack: () -> Unit, view: View) {
        view.postDelayed(::hideDelayed, 300)
        callBack.invoke()
    }

    private fun hideDelayed() {
        hide()
    }

    fun show(context: Context, inputParams: ButtonParams,
             clickCallBack: () -> Unit) {
        // The layout must be set: the !! throws a NullPointerException when ButtonParams.layout is
        // null.
        val layout = inputParams.layout!!
        // Removing the earlier hint first means repeated show calls on the same layout leave only
        // one hint in it.
        hintView?.apply {
            layout.removeView(this)
        }

        val textView = TextView(context)
        textView.text = inputParams.text
        textView.setBackgroundResource(R.drawable.shape_click_add_todo_bg)
        textView.setTextColor(context.resources.getColor(R.color.color_3377ff))
        textView.setPadding(15, 3, 8, 3)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimensionPixelSize(R.dimen.font_13).toFloat())
        // The height is one pixel less and the top margin one more than requested. For example,
        // height 40 and topMargin 100 place the view at 101, 39 px tall, so its bottom edge stays
        // at 140.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            inputParams.height - 1)
        params.topMargin = inputParams.topMargin + 1
        params.leftMargin = inputParams.leftMargin
        params.rightMargin = inputParams.rightMargin
        layout.addView(textView, params)
        textView.setOnClickListener {  view -> onClickDelayed(clickCallBack, view)}
        hintView = textView
        parentLayout = layout
    }

    fun hide() {
        if (hintView != null) {
            parentLayout?.removeView(hintView)
        }
    }

    /**
     * Filled in by the caller before show; the margins and height go straight into LayoutParams,
     * so they are pixels.
     */
    class ButtonParams {
        var text = ""
        var topMargin = 0
        var leftMargin = 0
        var rightMargin = 0
        var layout:RelativeLayout? = null
        var height = 0
    }

}

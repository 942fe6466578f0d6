/*
 * Base for bottom-sheet dialogs that fill the whole screen. A subclass supplies the layout, which
 * onCreateView inflates. In onStart, once the dialog exists, the code finds the
 * design_bottom_sheet container, stretches it to match parent and opens it fully expanded. canDrag
 * defaults to false and sets both dragging and hiding, so one override turns both on.
 */
package com.pelnenex.tortatix.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelnenex.tortatix.R
import com.selrovel.core.utils.AppHelper
import com.selrovel.core.utils.setHeight

abstract class BaseFullBottomDialogFragment: BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.BottomDialog)
    }

    @LayoutRes
    protected abstract fun getLayoutRes(): Int

    protected open fun canDrag() = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container,false)
    }

    override fun onStart() {
        super.onStart()
        // If the dialog or its sheet view is absent, the block is skipped and the sheet keeps its
        // default size and behavior.
        dialog?.findViewById<View>(com.pelnenex.tortatix.R.id.design_bottom_sheet)?.run {
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
            val behavior = BottomSheetBehavior.from(this)
            // With peek height equal to the screen height, even a collapsed sheet shows its full
            // height.
            behavior.peekHeight = AppHelper.getScreenHeight(activity)
            behavior.isDraggable = canDrag()
            behavior.isHideable = canDrag()
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}

/*
 * Shows a comment's detail in a bottom sheet that is 90% of the screen tall. newInstance stores
 * the content id and the root comment in the arguments. onViewCreated reads them back and puts a
 * CommentDetailFragment in the container. onStart clears the sheet's default background and, after
 * layout, expands it.
 */
package com.velrofen.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.pelnenex.tortatix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.velrofen.bean.Comment
import com.pelnenex.tortatix.utils.ext.argumentsSerializable
import com.pelnenex.tortatix.utils.ext.argumentsString
import java.io.Serializable

class CommentDetailDialogFragment : BottomSheetDialogFragment() {


    companion object {
        /**
         * Both values go into the argument bundle under the same keys that onViewCreated reads
         * back.
         */
        fun newInstance(
            contentId: String,
            rootComment: Comment
        ): CommentDetailDialogFragment {
            return CommentDetailDialogFragment().apply {
                arguments = bundleOf(
                    "contentId" to contentId,
                    "rootComment" to rootComment
                )
            }
        }

        /**
         * 将底部弹窗最大化。
         */
        private fun expandBottomSheet(view: View) {
            val layoutParams = view.layoutParams
            // For example, a 2000 px tall display gives a height of 1800 px, which is also used as
            // peekHeight so the sheet first opens at full size.
            layoutParams.height = (view.resources.displayMetrics.heightPixels * 0.9).toInt()
            view.layoutParams = layoutParams
            val parent = view.parent as View
            BottomSheetBehavior.from(parent).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                peekHeight = (view.resources.displayMetrics.heightPixels * 0.9).toInt()
                // With isHideable off, the sheet can't be dragged down into the hidden state.
                isHideable = false
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                .background = ColorDrawable(Color.TRANSPARENT)
        }
        view?.let { contentView ->
            contentView.post {
                expandBottomSheet(contentView)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_fragment_comment_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fm = childFragmentManager
        val t = fm.beginTransaction()
        try {
            val contentId by argumentsString("contentId")
            val rootComment: Serializable? = argumentsSerializable("rootComment").value
            // If the argument is missing or isn't a Comment, no fragment is added and the
            // container stays empty.
            if (rootComment is Comment) {
                val fragment = CommentDetailFragment.newInstance(
                    false, contentId,
                    rootComment, false
                )
                t.replace(
                    R.id.fragment_container_view,
                    fragment
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Committed outside the try, so an empty transaction is still committed when reading the
        // arguments fails.
        t.commit()
    }
}

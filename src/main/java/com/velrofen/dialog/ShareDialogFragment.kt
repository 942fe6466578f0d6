/*
 * Bottom-sheet dialog for sharing a piece of content as a new post: it shows the content's cover
 * and title from its arguments, lets the user pick which of their accounts posts it, and publishes
 * the entered text through PostViewModel. The account list is loaded when the view is created, and
 * the first account becomes the selected user unless a pick is made in the avatar popup. On API 30
 * and above, a window-insets animation callback keeps the sheet above the keyboard and dismisses
 * the dialog when the keyboard starts closing.
 */
package com.velrofen.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.pelnenex.tortatix.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.velrofen.bean.User
import com.velrofen.viewmodel.PostViewModel
import com.velrofen.viewmodel.UserInfoViewModel
import com.pelnenex.tortatix.databinding.DialogFragmentShareBinding
import com.pelnenex.tortatix.dialog.BaseDialogFragment
import com.pelnenex.tortatix.utils.ext.argumentsString
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.filterEnter
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick
import com.selrovel.core.utils.showToast
import kotlinx.coroutines.launch
import ui.accounttype.AccountTypePopup
import kotlin.math.abs

class ShareDialogFragment : BaseDialogFragment() {
    companion object {
        /**
         * The three keys written here are the same ones read back with argumentsString in
         * onViewCreated.
         */
        fun newInstance(contentId: String, cover: String, title: String) =
            ShareDialogFragment().apply {
                arguments = bundleOf("contentId" to contentId, "cover" to cover, "title" to title)
            }
    }

    private val postViewModel by viewModels<PostViewModel>()
    private val userInfoViewModel by viewModels<UserInfoViewModel>()

    private lateinit var mBinding: DialogFragmentShareBinding
    /**
     * Stays null if the account list is empty or fails to load, in which case publish is sent with
     * a null accountId.
     */
    private var user: User? = null

    override fun getLayoutRes() = R.layout.dialog_fragment_share

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // 重置背景透明
            window.findViewById<View>(R.id.design_bottom_sheet).background = ColorDrawable(Color.TRANSPARENT)
            // 设置键盘交互模式
            val mode = if (Build.VERSION.SDK_INT >= 30)
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            else
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            window.setSoftInputMode(mode)
        }

        // 禁用 dialog 上下滑动时的 behavior
        view?.let { rootView ->
            rootView.post {
                val parent = rootView.parent as View
                val behavior = BottomSheetBehavior.from(parent)
                behavior.isDraggable = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(DialogFragmentShareBinding.bind(view)) {
            // Posted so the callback is registered after mBinding is assigned at the end of this
            // block, since onProgress reads mBinding.
            view.post { setupInsetListener(view) }

            btnClose.onClick { dismiss() }

            setAccountInfo(this)

            val cover by argumentsString("cover")
            val title by argumentsString("title")
            tvLink.text = title
            ivLink.load(cover)

            etContent.filterEnter()

            btnSend.onClick {
                lifecycleScope.launch {
                    try {
                        // The button is disabled and the dialog made non-cancelable for the whole
                        // request, which also stops the keyboard-close dismissal in onProgress, as
                        // it checks isCancelable.
                        it.isEnabled = false
                        isCancelable = false
                        val contentId by argumentsString("contentId")
                        postViewModel.publish(
                            "content" to etContent.text.toString(),
                            "accountId" to user?.id,
                            "thirdId" to contentId,
                            "source" to 2
                        )
                        showToast("发布成功")

                        onSuccess?.invoke()

                        dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        showToast(e.message ?: "换个内容试试吧~")
                    } finally {
                        it.isEnabled = true
                        isCancelable = true
                    }
                }
            }

            mBinding = this
        }
    }

    /**
     * 设置身份信息
     */
    private fun setAccountInfo(binding: DialogFragmentShareBinding) {

        lifecycleScope.launch {
            try {

                var accounts = userInfoViewModel.getAccountList(true)
                // With no accounts the header views keep their layout defaults and no popup
                // handler is attached.
                if (accounts.isEmpty()) return@launch

                accounts = accounts.toList()
                user = accounts.first()
                user?.let { binding.ivAvatar.loadAvatar(it.avatar, it.name) }
                binding.tvAccountType.text = user?.userTypeName()
                binding.tvUserName.text = user?.name


                binding.ivAvatar.onClick {
                    user?.let { user ->
                        val popupHeight = if (accounts.size >= 3) {
                            dp2px(180f)
                        } else {
                            accounts.size * dp2px(60f)
                        }

                        AccountTypePopup(
                            requireContext(),
                            accounts,
                            user.id,
                            false,
                            window = dialog?.window
                        ).apply {
                            setItemClickCallback {
                                // Only the selected user and header views change; the popup
                                // receives the original list and the id that was current when it
                                // opened.
                                this@ShareDialogFragment.user = it
                                binding.ivAvatar.loadAvatar(it.avatar, it.name)
                                binding.tvAccountType.text = it.userTypeName()
                                binding.tvUserName.text = it.name
                            }
                        }.showAsDropDown(
                            binding.ivAvatar,
                            0,
                            -(popupHeight + binding.ivAvatar.height + dp2px(8f))
                        )
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 设置键盘变化监听
     */
    private fun setupInsetListener(view: View) {
        val decorView = dialog?.window?.decorView ?: view
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompat.setWindowInsetsAnimationCallback(
                decorView,
                object : WindowInsetsAnimationCompat.Callback(WindowInsetsAnimationCompat.Callback.DISPATCH_MODE_STOP) {
                    private var bottomInset = 0

                    override fun onProgress(
                        insets: WindowInsetsCompat,
                        runningAnimations: List<WindowInsetsAnimationCompat>
                    ): WindowInsetsCompat {
                        val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        // The IME inset minus the system-bar inset, clamped at zero, leaves only
                        // the part of the keyboard above the navigation bar, e.g. IME bottom 900
                        // and bars bottom 120 give 780.
                        val diff = Insets.subtract(ime, bars).let { Insets.max(it, Insets.NONE) }
                        val bottomInset = abs(diff.top - diff.bottom)
                        (mBinding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                            this.bottomMargin = bottomInset
                            mBinding.root.layoutParams = this
                        }

                        // 键盘高度小于上次的高度，关闭
                        if (bottomInset < this.bottomInset && isCancelable) {
                            // The callback is removed first so later animation frames cannot call
                            // dismiss again.
                            ViewCompat.setWindowInsetsAnimationCallback(decorView, null)

                            dismiss()
                        }

                        this.bottomInset = bottomInset
                        return insets
                    }
                })
        }
    }

    /**
     * Invoked after a successful publish, before the dialog is dismissed.
     */
    private var onSuccess: (() -> Unit)? = null
}

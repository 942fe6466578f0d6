/*
 * A drop-down pop-up with one row per account. Its height is fixed in the constructor as 60dp
 * times the number of accounts, capped at 3, so five accounts give 180dp and scroll. A tap on a
 * row calls the item callback and then dismisses the pop-up. Dismissal restores the window alpha
 * before it calls the listener set from outside.
 */
package ui.accounttype

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import com.pelnenex.tortatix.databinding.PopChangeAccountTypeBinding
import com.pelnenex.tortatix.utils.ext.dp2px
import com.velrofen.bean.User

/**
 * 切换身份的弹窗：列出账号，当前账号 selectedId 打勾，点其他账号回调后关闭。
 * 高度按每个账号 60dp、最多 3 个算，超出的在列表里滚动。dimBackground 时弹出期间把 window 调暗。
 */
class AccountTypePopup(
    context: Context,
    accounts: List<User>,
    selectedId: Long,
    private val dimBackground: Boolean,
    private val window: Window? = null
) : PopupWindow(
    PopChangeAccountTypeBinding.inflate(LayoutInflater.from(context)).root,
    ViewGroup.LayoutParams.WRAP_CONTENT,
    context.dp2px(60f) * minOf(accounts.size, 3),
    true
) {

    /**
     * Binds to the root that was inflated in the superclass call, which is this pop-up's
     * contentView.
     */
    private val binding = PopChangeAccountTypeBinding.bind(contentView)
    private var itemClickCallback: ((User) -> Unit)? = null
    private var dismissListener: PopupWindow.OnDismissListener? = null

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With the non-null transparent background, a touch outside the pop-up dismisses it.
        isOutsideTouchable = true
        binding.accountTypeListView.setData(accounts, selectedId)
        binding.accountTypeListView.setOnItemClickCallback {
            itemClickCallback?.invoke(it)
            // The callback runs while the pop-up is still showing; dismissal follows.
            dismiss()
        }
        // Registered through super, because this class's override only stores the caller's
        // listener.
        super.setOnDismissListener {
            setWindowAlpha(1f)
            dismissListener?.onDismiss()
        }
    }

    fun setItemClickCallback(callback: (User) -> Unit) {
        this.itemClickCallback = callback
    }

    /**
     * Storing the listener here keeps the internal dismiss handling above in place.
     */
    override fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener?) {
        this.dismissListener = onDismissListener
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        // Dims to 0.6 after showing; the dismiss handler puts it back to 1.
        setWindowAlpha(0.6f)
    }

    private fun setWindowAlpha(alpha: Float) {
        // Does nothing unless dimming was asked for and a window was passed.
        if (!dimBackground) return
        val w = window ?: return
        // Reassigning the attributes applies the new alpha to the window.
        w.attributes = w.attributes.apply { this.alpha = alpha }
    }
}

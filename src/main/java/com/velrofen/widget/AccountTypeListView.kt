/*
 * Builds a vertical list of account rows from a list of users, inflating one row per user with
 * avatar, name and an account-type badge. setData adds rows to this layout. Each row's click
 * handler reads the stored callback only when clicked, so setOnItemClickCallback may be called
 * before or after setData. A row whose user id equals the given userId shows the check mark and is
 * disabled.
 */
package com.velrofen.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

import coil.load

import com.pelnenex.tortatix.R
import com.velrofen.bean.User
import com.pelnenex.tortatix.databinding.ItemAccountTypeBinding
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick

/**
 * 代表一个账号列表
 */
class AccountTypeListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Null until setOnItemClickCallback is called, so clicks do nothing until then.
     */
    private var itemClickCallback: ((User) -> Unit)? = null

    init {
        orientation = VERTICAL
    }

    /**
     * 设置数据
     */
    fun setData(accountList: List<User>, userId: Long) {
        for ((index, user) in accountList.withIndex()) {
            val itemBinding = ItemAccountTypeBinding.inflate(LayoutInflater.from(context))
            itemBinding.ivAvatar.loadAvatar(user.avatar, user.name)
            itemBinding.tvUserName.text = user.name
            itemBinding.ivAccountType.updateLayoutParams {
                // Official is checked before authenticated, so a user with both flags gets the
                // 38dp width and the official badge below.
                width = when {
                    user.isOfficial -> context.dp2px(38f)
                    user.isAuthenticate -> context.dp2px(48f)
                    else -> context.dp2px(28f)
                }
                height = context.dp2px(16f)
            }
            val resResId = when {
                user.isOfficial -> R.mipmap.ic_account_type_official
                user.isAuthenticate -> R.mipmap.ic_account_type_authentication
                else -> R.mipmap.ic_account_type_anonymity
            }
            itemBinding.ivAccountType.load(resResId)

            val isSelected = userId == user.id
            itemBinding.ivSelected.isVisible = isSelected
            itemBinding.root.isEnabled = !isSelected

            val itemLayoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                context.dp2px(44f)
            ).apply {
                topMargin = context.dp2px(15f)
                // Every row gets a 15dp top margin, and only the last row also gets an 8dp bottom
                // margin.
                if (index == accountList.lastIndex) {
                    bottomMargin = context.dp2px(8f)
                }
            }
            // The lambda captures this row's user and looks up itemClickCallback at click time,
            // not when the row is built.
            itemBinding.root
                .onClick { itemClickCallback?.invoke(user) }
            addView(itemBinding.root, itemLayoutParams)
        }
    }

    /**
     * 设置条目的点击回调
     */
    fun setOnItemClickCallback(callback: (User) -> Unit) {
        this.itemClickCallback = callback
    }
}

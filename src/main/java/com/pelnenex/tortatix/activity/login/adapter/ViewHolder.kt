/*
 * Binds one row of the common select list: it shows the item's name and, when the bean's selected
 * flag is true, selects the name text and shows the ivSelected view.
 */
package com.pelnenex.tortatix.activity.login.adapter

import android.view.View
import android.view.ViewGroup

import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.pelnenex.tortatix.activity.login.bean.ComponyTypeBean
import com.pelnenex.tortatix.activity.login.bean.PostBean
import com.pelnenex.tortatix.activity.login.bean.ProvinceBean
import com.pelnenex.tortatix.databinding.RvItemCommonSelectBinding

class ViewHolder<T>(parent: ViewGroup) : DataViewHolder<T>(parent, R.layout.rv_item_common_select) {

    /**
     * Bound lazily from itemView on first use, so the view lookups happen once per holder and are
     * reused when the row is recycled.
     */
    private val mBinding: RvItemCommonSelectBinding by lazy { RvItemCommonSelectBinding.bind(itemView) }

    override fun bindView() {
        // Dispatches on the runtime type of mData. Any other type, or null, matches no branch and
        // leaves the row's previous text and selection state as they were.
        when (mData) {
            is PostBean -> {
                mBinding.tvName.text = (mData as PostBean).name

                // Both branches set isSelected and visibility explicitly, so a recycled row does
                // not keep the selection state of its previous item.
                if ((mData as PostBean).selected) {
                    mBinding.tvName.isSelected = true
                    mBinding.ivSelected.visibility = View.VISIBLE
                } else {
                    mBinding.tvName.isSelected = false
                    mBinding.ivSelected.visibility = View.GONE
                }
            }

            is ProvinceBean -> {
                mBinding.tvName.text = (mData as ProvinceBean).provinceName

                if ((mData as ProvinceBean).selected) {
                    mBinding.tvName.isSelected = true
                    mBinding.ivSelected.visibility = View.VISIBLE
                } else {
                    mBinding.tvName.isSelected = false
                    mBinding.ivSelected.visibility = View.GONE
                }
            }

            is ComponyTypeBean -> {
                mBinding.tvName.text = (mData as ComponyTypeBean).name

                if ((mData as ComponyTypeBean).selected) {
                    mBinding.tvName.isSelected = true
                    mBinding.ivSelected.visibility = View.VISIBLE
                } else {
                    mBinding.tvName.isSelected = false
                    mBinding.ivSelected.visibility = View.GONE
                }
            }
        }
    }
}

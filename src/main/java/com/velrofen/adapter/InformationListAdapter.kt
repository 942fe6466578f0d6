/*
 * Maps each InformationBean to one of six view types and builds the matching holder for each type.
 * getAbsItemViewType chooses the type from the bean's type, its ext.listStyle, whether it has a
 * coverPic and whether the adapter has a title. onAbsCreateViewHolder turns that type into a
 * holder, and it passes title on to the text and image-text holders.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import com.obribex.adapter.AbsAdapter
import com.obribex.adapter.DataViewHolder
import com.velrofen.bean.InformationBean
import com.velrofen.holder.BigImageTextHolder
import com.velrofen.holder.ImageHolder
import com.velrofen.holder.ImageTextHolder
import com.velrofen.holder.InformationCarouselHolder
import com.velrofen.holder.SpecialHolder
import com.velrofen.holder.TextHolder

/**
 * 资讯列表适配器
 */
class InformationListAdapter(
    list: List<InformationBean>?,
    private var title: String? = null
) :
    AbsAdapter<InformationBean>(list) {
    companion object {

        //item类型
        //轮播
        const val CAROUSEL_TYPE = 0

        //纯文字
        const val TEXT_TYPE = 1

        //图片文字
        const val IMAGE_TEXT_TYPE = 2

        //图文
        const val BIG_IMAGE_TEXT_TYPE = 3

        //纯图
        const val IMAGE_TYPE = 4

        //专题
        const val SPECIAL_TYPE = 5
    }

    // listStyle 可选 text_img 左文右图 img 纯图 tb_text_img 上图下文
    override fun getAbsItemViewType(position: Int): Int {
        // Throws NullPointerException when the adapter was built with a null list.
        val data = getData()!!
        val infoBean = data[position]
        val noticeType = infoBean.type
        val listStyle = infoBean.ext?.listStyle
        return when {
            // A type of 3 always gives a carousel, whatever listStyle is.
            noticeType != null && noticeType == 3 -> {
                CAROUSEL_TYPE
            }

            // For type 1, a missing or empty coverPic falls back to a text-only row. Any listStyle
            // other than the two named ones also gives text.
            noticeType != null && noticeType == 1 -> {
                when (listStyle) {
                    "text_img" -> {
                        if (infoBean.coverPic.isNullOrEmpty()) {
                            TEXT_TYPE
                        } else {
                            IMAGE_TEXT_TYPE
                        }
                    }

                    "tb_text_img" -> {
                        // The big image layout is used only when the adapter has no title. For
                        // example, with title "X", listStyle "tb_text_img" and coverPic "a.jpg",
                        // the result is IMAGE_TEXT_TYPE.
                        if (title.isNullOrEmpty() && !infoBean.coverPic.isNullOrEmpty()) {
                            BIG_IMAGE_TEXT_TYPE
                        } else if (!infoBean.coverPic.isNullOrEmpty()) {
                            IMAGE_TEXT_TYPE
                        } else {
                            TEXT_TYPE
                        }
                    }

                    else -> {
                        TEXT_TYPE
                    }
                }
            }

            // For type 2, listStyle alone picks the layout, and coverPic is not checked.
            noticeType != null && noticeType == 2 -> {
                when (listStyle) {
                    "text_img" -> {
                        IMAGE_TEXT_TYPE
                    }

                    "tb_text_img" -> {
                        BIG_IMAGE_TEXT_TYPE
                    }

                    "img" -> {
                        IMAGE_TYPE
                    }

                    else -> {
                        TEXT_TYPE
                    }
                }
            }

            // A null or unrecognised type falls through to TEXT_TYPE.
            noticeType == 4 -> {
                SPECIAL_TYPE
            }
            else -> {
                TEXT_TYPE
            }
        }
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataViewHolder<InformationBean> {
        // TEXT_TYPE and any unlisted value both produce a TextHolder.
        return when (viewType) {
            CAROUSEL_TYPE -> InformationCarouselHolder(parent)
            IMAGE_TEXT_TYPE -> ImageTextHolder(parent, title)
            BIG_IMAGE_TEXT_TYPE -> BigImageTextHolder(parent)
            IMAGE_TYPE -> ImageHolder(parent)
            SPECIAL_TYPE -> SpecialHolder(parent)
            else -> {
                TextHolder(parent, title)
            }
        }
    }
}

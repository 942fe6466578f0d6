/*
 * Binds one Post into a list row: a status badge for the viewer's own posts, author info, topic, a
 * title with optional keyword highlighting, body content, and either up to three image thumbnails
 * or a media-article link card. bindView is the entry point and picks which helper binders to run
 * from the post's fields. The helpers read the holder's current data when they run. The text width
 * for the content is measured once when the holder is created and reused for every post bound to
 * it. On a post that fails review, the badge holds a tappable phrase that asks for confirmation,
 * deletes the post through DeletePostTask, and removes it from the adapter's list.
 */
package com.velrofen.holder

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import coil.load

import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.activity.PostDetailActivity
import com.velrofen.activity.TopicDetailActivity
import com.velrofen.adapter.PostListAdapter
import com.velrofen.bean.Post
import com.velrofen.task.DeletePostTask
import com.velrofen.utils.HighlightTextUtils
import com.pelnenex.tortatix.activity.imagebrowser.BigDataWrapper
import com.pelnenex.tortatix.databinding.LayoutPostImageItemBinding
import com.pelnenex.tortatix.databinding.RvItemPostBinding
import com.pelnenex.tortatix.nav.Nav
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.getActivityFromContext
import com.pelnenex.tortatix.utils.ext.gone
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.visible
import com.selrovel.core.utils.DialogManager
import com.selrovel.core.utils.ToastUtils

import com.pelnenex.tortatix.view.ConfirmDialog

import kotlinx.coroutines.launch

/**
 * When keyword is non-empty, it is highlighted in the title on every bind.
 */
class PostListItemViewHolder(parent: ViewGroup, private var keyword: String?) :
    DataViewHolder<Post>(parent, R.layout.rv_item_post) {

    private val parentView = parent
    /**
     * Lazy, so the binding is made from itemView on first access; the init block below triggers
     * that access.
     */
    private val binding by lazy { RvItemPostBinding.bind(itemView) }

    /**
     * Width left for the content text: the parent's width minus its horizontal padding, the item's
     * margins and padding, and the content view's own margins. For example, a 1080 parent with no
     * padding, item margins 32+32, item padding 24+24 and no content margins gives 968. It is read
     * from the parent's width only once, at construction.
     */
    private val contentWidth: Int

    init {
        // Both casts require margin layout params; any other params type throws a
        // ClassCastException here.
        val itemLp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        val tvContentLp = binding.tvContent.layoutParams as ViewGroup.MarginLayoutParams

        contentWidth = parentView.width -
                parentView.paddingStart -
                parentView.paddingEnd -
                itemLp.marginStart -
                itemLp.marginEnd -
                itemView.paddingStart -
                itemView.paddingEnd -
                tvContentLp.marginStart -
                tvContentLp.marginEnd
    }

    /**
     * The delete runs only after confirmation, on the host activity's lifecycle scope, with a
     * progress dialog. The callback runs only if deletePost returns without throwing. If the
     * context does not resolve to an activity, confirming does nothing.
     */
    private fun deletePost(callback: (() -> Unit)) {
        ConfirmDialog.Builder(requireContext()).setTitle("确认删除？")
            .setOnConfirmListener {
                val activity = requireContext().getActivityFromContext() ?: return@setOnConfirmListener
                activity.lifecycleScope.launch {
                    try {
                        DialogManager.getInstance().show(activity)
                        // data.id is read when the coroutine runs, so it refers to whatever post
                        // is bound at that moment.
                        DeletePostTask.deletePost(data.id)
                        ToastUtils.showToast(requireContext(), "删除成功")
                        callback.invoke()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val msg = e.message
                        // Failures with no message show the generic failure text.
                        ToastUtils.showToast(
                            requireContext(),
                            if (msg.isNullOrEmpty()) "删除失败" else msg
                        )
                    } finally {
                        // The progress dialog is dismissed on success, on failure, and on
                        // cancellation alike.
                        DialogManager.getInstance().dismiss()
                    }
                }
            }
            .build()
            .show()
    }

    /**
     * Shows at most three thumbnails in equal-width cells and hides the link card. bindView calls
     * this only with a non-empty list.
     */
    private fun bindImages(binding: RvItemPostBinding) {
        val imageUrls = data.imageUrls
            ?: return

        // A recycled row still holds the previous post's thumbnails, so they are removed before
        // new ones are added.
        if (binding.llImage.childCount != 0) {
            binding.llImage.removeAllViews()
        }
        binding.llImage.visible()
        binding.flLink.gone()

        imageUrls.take(3).forEachIndexed { i, imageUrl ->
            val imagePreviewBinding =
                LayoutPostImageItemBinding.inflate(LayoutInflater.from(itemView.context))
            val v = imagePreviewBinding.image
            v.load(imageUrl) {
                target(v)
            }
            // Each thumbnail opens the image preview at its own index, passing the full URL list
            // (not only the three shown) wrapped in a binder.
            v.onClick {
                val bundle = Bundle()
                bundle.putBinder("data", BigDataWrapper(imageUrls))
                bundle.putInt("position", i)

                Nav.with(requireContext())
                    .setExtras(bundle)
                    .to(requireContext().getString(R.string.router_path_image_preview))
            }
            // With 7 URLs, the third cell shows a "+4" overlay. With exactly 3 URLs, no cell shows
            // an overlay.
            if (i == 2 && imageUrls.size > 3) {
                imagePreviewBinding.tvShadow.visibility = View.VISIBLE
                imagePreviewBinding.tvShadow.text = "+" + (imageUrls.size - 3)
            } else {
                imagePreviewBinding.tvShadow.visibility = View.GONE
            }
            // Tapping the overlay opens the post detail instead of the preview. The listener is
            // set on every cell but can only be reached where the overlay is visible.
            imagePreviewBinding.tvShadow.onClick {
                val context = requireContext()
                val params = arrayOf("id" to data.id)
                val intent = Intent(context, PostDetailActivity::class.java)
                intent.fillIntentArguments(params)
                context.startActivity(intent)
            }

            val rootView = imagePreviewBinding.root
            // Width 0 with weight 1 splits the row evenly among the cells. Every cell after the
            // first gets a 2dp left gap.
            val lp = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
            lp.weight = 1f
            if (i != 0) {
                lp.leftMargin = itemView.context.dp2px(2f)
            }
            binding.llImage.addView(rootView, lp)
        }
    }

    /**
     * Hides the thumbnails and shows the link card. bindView calls this only when mediaArticle is
     * non-null.
     */
    private fun bindMediaArticle(binding: RvItemPostBinding) {
        binding.llImage.gone()
        binding.flLink.visible()
        val mediaArticle = data.mediaArticle
        if (mediaArticle != null) {
            binding.tvLink.text = mediaArticle.title
            val v = binding.ivLink
            v.load(
                mediaArticle.coverPic
            ) {
                target(v)
            }
            binding.flLink.onClick {
                // An article id of 0 makes the tap do nothing.
                if (mediaArticle.id != 0) {
                    val bundle = Bundle()
                    bundle.putString("id", mediaArticle.id.toString())
                    Nav.with(itemView.context)
                        .setExtras(bundle)
                        .to(itemView.context.getString(R.string.router_path_media_info_detail))
                }
            }
        }
    }

    private fun bindRejectedStatus(view: TextView) {
        val tip = "审核不通过，发布失败　删除帖子"
        val redText = "删除帖子"
        // The indexes come from indexOf on the fixed tip, so both spans cover exactly the
        // characters of redText.
        val startIndex = tip.indexOf(redText)
        val endIndex = startIndex + redText.length

        val spannableString = SpannableString(tip)
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#3473F3")),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    deletePost {
                        // The post is removed by id, and the adapter is notified only if something
                        // was actually removed. If the adapter is not a PostListAdapter, nothing
                        // is removed.
                        val adapter = bindingAdapter as? PostListAdapter ?: return@deletePost
                        if (adapter.data?.removeIf { it.id == data.id } == true) {
                            adapter.notifyItemRemoved(adapterPosition)
                        }
                    }
                }

                // Drops the default link underline and keeps the same colour as the foreground
                // span.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = Color.parseColor("#3473F3")
                }
            },
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        view.text = spannableString
        // ClickableSpan only receives taps with LinkMovementMethod set. The transparent highlight
        // hides the press highlight.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.highlightColor = Color.TRANSPARENT
    }

    override fun bindView() {
        val binding = binding

        // The badge shows only on the viewer's own posts, and is hidden when status is 1 and
        // finalAuditStatus is 2 together.
        binding.tvStatus.isVisible = !(data.status == 1 && data.finalAuditStatus == 2) && data.isMine

        // Colours, background, icon and text are set here only when isXiaJia is also true.
        if (binding.tvStatus.isVisible && data.isXiaJia) {
            // Values 2, and 0 or 5, get fixed texts. Any other value falls to the else branch,
            // whose text and clickable delete phrase come from bindRejectedStatus.
            when (data.finalAuditStatus) {
                2 -> { // 帖子被下架
                    binding.tvStatus.setTextColor(Color.parseColor("#999DAF"))
                    binding.tvStatus.setBackgroundResource(R.drawable.shape_post_status_xia_jia_bg)
                    binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.vc_post_status_xia_jia,
                        0,
                        0,
                        0
                    )
                    binding.tvStatus.text = "帖子被下架"
                }

                0, 5 -> { // 帖子发布中
                    binding.tvStatus.setTextColor(Color.parseColor("#E18F00"))
                    binding.tvStatus.setBackgroundResource(R.drawable.shape_post_status_0_bg)
                    binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.vc_post_status_0,
                        0,
                        0,
                        0
                    )
                    binding.tvStatus.text = "帖子发布中..."
                }

                else -> { // 帖子发布失败
                    binding.tvStatus.setTextColor(Color.parseColor("#FC3243"))
                    binding.tvStatus.setBackgroundResource(R.drawable.shape_post_status_3_bg)
                    binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.vc_post_status_3,
                        0,
                        0,
                        0
                    )
                    bindRejectedStatus(binding.tvStatus)
                }
            }
        }

        binding.userInfoView.setData(data)

        binding.tvTopic.isVisible = !data.topicTitles.isNullOrEmpty()
        binding.tvTopic.text = ("#" + '\u2000') + (data.topic)
        // The tap opens the topic detail, passing topicId converted to a string.
        binding.tvTopic.onClick {
            val context = requireContext()
            val params = arrayOf("id" to data.topicId.toString())
            val intent = Intent(context, TopicDetailActivity::class.java)
            intent.fillIntentArguments(params)
            context.startActivity(intent)
        }

        val title = data.title
        binding.tvTitle.text = title ?: ""
        binding.tvTitle.isVisible = !data.title.isNullOrEmpty()
        val currentKeyword = keyword
        // The keyword is highlighted only when the title is shown and the keyword is non-empty;
        // otherwise the plain title is set.
        if (binding.tvTitle.isVisible) {
            if (!currentKeyword.isNullOrEmpty()) {
                binding.tvTitle.text = HighlightTextUtils.highlight(currentKeyword, data.title)
            } else {
                binding.tvTitle.text = data.title
            }
        }

        val content = data.content
        // Uses the width measured at construction, not the view's current width.
        binding.tvContent.setListContent(content, contentWidth)

        // Images take priority over a media article. With neither, both containers are hidden,
        // which also clears what a recycled row showed before.
        if (!data.imageUrls.isNullOrEmpty()) {
            bindImages(binding)
        } else if (data.mediaArticle != null) {
            bindMediaArticle(binding)
        } else {
            binding.llImage.gone()
            binding.flLink.gone()
        }

        binding.optionMenu.setData(data)

        binding.divider.isVisible = data.showDivider
    }
}

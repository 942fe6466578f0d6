/*
 * Binds a post's view, comment and like counts into an action bar and handles the comment and like
 * taps. A like tap flips post.isLiked at once and sends the new state through StateSyncViewModel.
 * Only the callback changes likeCount and the icon, so the Post given to setData is changed in
 * place. When isXiaJia is set, all three items are disabled.
 */
package com.velrofen.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.pelnenex.tortatix.R
import com.velrofen.activity.PostDetailActivity
import com.velrofen.bean.Post
import com.velrofen.utils.isLoggedIn
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.databinding.LayoutOptionMenuViewBinding
import com.pelnenex.tortatix.nav.LoginHelper
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.onClick

class OptionMenuView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding =
        LayoutOptionMenuViewBinding.inflate(LayoutInflater.from(context), this, true)

    private val mStateSyncViewModel: StateSyncViewModel by context.applicationViewModels()

    fun setData(post: Post) {
        with(binding) {
            tvViews.text = post.viewCount()
            tvComment.text = post.commentCount()
            tvComment.onClick {
                // When the login flow calls back, startPostDetail checks login again and then
                // opens the detail screen with "showInput" set to true.
                LoginHelper.get().loginForResult(context) {
                    startPostDetail(post)
                }
            }

            tvLike.text = post.likeCount()
            updateLikeState(post.isLiked, post.isXiaJia)
            tvLike.onClick(1000) {
                onLikeClick(post)
            }
        }
    }

    private fun startPostDetail(post: Post) {
        // Returns without navigating unless the context reports a logged-in user at the moment the
        // callback runs.
        if (!context.isLoggedIn()) return
        val intent = Intent(context, PostDetailActivity::class.java)
        intent.fillIntentArguments(arrayOf<Pair<String, Any?>>("id" to post.id, "showInput" to true))
        context.startActivity(intent)
    }

    private fun onLikeClick(post: Post) {
        post.isLiked = !post.isLiked
        // liked is read after the flip and captured, so the callback applies the state sent with
        // this click even if isLiked changes again before it runs.
        val liked = post.isLiked
        mStateSyncViewModel.likePost(context, false, post.id, liked, post.accountId) {
            onLikeResult(liked, post)
        }
    }

    private fun onLikeResult(liked: Boolean, post: Post) {
        // Example: a count of 5 becomes 6 after a like and 4 after an unlike.
        if (liked) post.likeCount++ else post.likeCount--
        binding.tvLike.text = post.likeCount()
        updateLikeState(liked, post.isXiaJia)
    }

    private fun updateLikeState(liked: Boolean, xiajia: Boolean) {
        binding.tvViews.isEnabled = !xiajia
        binding.tvComment.isEnabled = !xiajia
        binding.tvLike.isEnabled = !xiajia

        // A set isXiaJia takes precedence over liked when the start icon is chosen.
        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(
            if (xiajia) R.drawable.vc_like_disable
            else if (liked) R.drawable.vc_liked
            else R.drawable.vc_like, 0, 0, 0
        )
    }
}

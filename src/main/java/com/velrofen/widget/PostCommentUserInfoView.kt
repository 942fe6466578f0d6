/*
 * Renders a comment author's avatar, name and authentication badge, plus the comment's like
 * control, and tapping btnProfile opens the author's profile. A like tap flips comment.isLiked
 * immediately and forwards the new state, together with isZx, to
 * StateSyncViewModel.likePostComment. Only the callback changes likeCount and the icon. The
 * Comment passed to setData is mutated in place, so anything else holding the same object sees the
 * new values.
 */
package com.velrofen.widget

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.pelnenex.tortatix.R
import com.velrofen.activity.MediaClubProfileActivity
import com.velrofen.bean.Comment
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.databinding.LayoutPostCommentUserInfoBinding
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.dp2px
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick

class PostCommentUserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding =
        LayoutPostCommentUserInfoBinding.inflate(LayoutInflater.from(context), this, true)

    private val mStateSyncViewModel: StateSyncViewModel by context.applicationViewModels()

    fun setData(data: Comment, isBig: Boolean = false, isZx: Boolean = false) {
        with(binding) {
            val user = data.user
            ivAvatar.loadAvatar(user.avatar, user.userName())
            // Only isBig changes the avatar size, to 28dp square; when isBig is false the existing
            // layout params are left as they are.
            if (isBig) {
                ivAvatar.layoutParams.apply {
                    width = context.dp2px(28f)
                    height = context.dp2px(28f)
                }.let { ivAvatar.layoutParams = it }
            }
            btnProfile.onClick {
                val intent = Intent(context, MediaClubProfileActivity::class.java)
                intent.fillIntentArguments(arrayOf<Pair<String, Any?>>("accountId" to user.userId))
                context.startActivity(intent)
            }
            tvUserName.text = user.userName()
            tvAuthentication.text = user.tenantName()
            // Badge order: official first, then authenticated users whose isVisitor is false, then
            // the literal tenant label "媒体人". Anything else gets no icon and the second text
            // color.
            if (user.isOfficial) {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_official, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else if (user.isAuthenticate && user.isVisitor==false) {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_authenticate, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else if (tvAuthentication.text=="媒体人") {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_not_authenticate, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvAuthentication.setTextColor(Color.parseColor("#7C818A"))
            }
            // The like control shows only when pass() is true, but its text, icon and click
            // handler are set either way.
            tvLike.isVisible = data.pass()
            tvLike.text = data.likeCount()
            setLikeStatus(data.isLiked)
            tvLike.onClick(1000) {
                // isZx is passed unchanged to the view model call.
                onLikeClick(data, isZx)
            }
        }
    }

    private fun onLikeClick(comment: Comment, isZx: Boolean) {
        comment.isLiked = !comment.isLiked
        // The state is captured after the flip. For example, a comment with 3 likes that is not
        // liked becomes liked and reaches 4 when the callback runs.
        val liked = comment.isLiked
        mStateSyncViewModel.likePostComment(context, isZx, comment.id, liked) {
            onLikeResult(liked, comment)
        }
    }

    private fun onLikeResult(liked: Boolean, comment: Comment) {
        if (liked) comment.likeCount++ else comment.likeCount--
        binding.tvLike.text = comment.likeCount()
        setLikeStatus(liked)
    }

    private fun setLikeStatus(liked: Boolean) {
        val like = if (liked) R.drawable.vc_liked
        else R.drawable.vc_like
        binding.tvLike.setCompoundDrawablesWithIntrinsicBounds(like, 0, 0, 0)
    }
}

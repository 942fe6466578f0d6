/*
 * Renders a post author's header: avatar, name, tenant badge, an optional creation time and a
 * follow button, with btnProfile opening the author's profile. Following is one-way from this
 * view: a tap on an unfollowed author calls StateSyncViewModel.follow, and its callback marks the
 * Post as followed. boundPost keeps the last Post passed to setData. A late callback uses it to
 * check whether this view still shows the same account before redrawing the button.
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
import com.velrofen.bean.Post
import com.velrofen.utils.TimeFormatter
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.databinding.LayoutPostUserInfoBinding
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.fillIntentArguments
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick

class PostUserInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutPostUserInfoBinding.inflate(LayoutInflater.from(context), this, true)
    private val mStateSyncViewModel: StateSyncViewModel by context.applicationViewModels()

    /**
     * Set on every setData call and read only by onFollowResult.
     */
    private var boundPost: Post? = null

    fun setData(data: Post, fromDetail: Boolean = false) {
        boundPost = data
        with(binding) {
            ivAvatar.loadAvatar(data.accountAvatar, data.accountName)
            btnProfile.onClick {
                val intent = Intent(context, MediaClubProfileActivity::class.java)
                intent.fillIntentArguments(arrayOf<Pair<String, Any?>>("accountId" to data.accountId))
                context.startActivity(intent)
            }
            tvUserName.text = data.accountName
            tvAuthentication.text= data.tenantName
            // The badge order matches the comment header, except that isAuthenticate alone is
            // enough here, with no visitor check.
            if(data.isOfficial){
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_official, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            }else if (data.isAuthenticate) {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vc_authenticate, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else if (tvAuthentication.text=="媒体人") {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_not_authenticate, 0)
                tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else {
                tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                tvAuthentication.setTextColor(Color.parseColor("#7C818A"))
            }
            // The time is visible only when fromDetail is true, but its text is set every time,
            // ending in a middle dot set off by wide spaces.
            tvTime.isVisible = fromDetail
            tvTime.text = TimeFormatter.formatDateString(data.createTime) + "\u2000\u00b7\u2000"
            updateFollowState(data.followed)
            btnFollow.onClick(1000) {
                onFollowClick(data, fromDetail)
            }
            // The button is shown only when showFollowBtn is true and isMine is false.
            btnFollow.isVisible = data.showFollowBtn && !data.isMine
        }
    }

    private fun onFollowClick(post: Post, fromDetail: Boolean) {
        // A tap on an already followed author does nothing, so this button never unfollows.
        if (post.followed) return
        val accountId = post.accountId
        // When fromDetail is true, an empty string is sent in place of the post id; otherwise the
        // post's id is sent.
        mStateSyncViewModel.follow(context, accountId, true, if (fromDetail) "" else post.id) {
            onFollowResult(post)
        }
    }

    private fun onFollowResult(post: Post) {
        // The flag is set on the Post captured at tap time, even if this view has since been
        // rebound to another post.
        post.followed = true
        // A recycled row may show another account by now; only the same account's row is redrawn.
        if (boundPost?.accountId == post.accountId) updateFollowState(true)
    }

    private fun updateFollowState(followed: Boolean) {
        with(binding) {
            // A followed author gets the muted label and no icon; otherwise the follow label is
            // shown with the add icon at its start.
            if (followed) {
                btnFollow.text = "已关注"
                btnFollow.setTextColor(Color.parseColor("#80050B27"))
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                btnFollow.text = "关注"
                btnFollow.setTextColor(Color.parseColor("#050B27"))
                btnFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vc_add, 0, 0, 0)
            }
        }
    }
}

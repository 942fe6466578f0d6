/*
 * Adapter and holder for recommended-user rows. Each bind loads the avatar, fills the name and
 * tenant text, chooses an end drawable for the authentication label, and wires the profile and
 * follow buttons. Following goes through the application-scoped StateSyncViewModel. The holder
 * flips the User's followed flag at once, and updateFollowButton is the single place that maps
 * that flag to the button's text, colours and background.
 */
package com.velrofen.adapter

import android.graphics.Color
import android.view.ViewGroup
import com.obribex.adapter.AbsAdapter
import com.obribex.adapter.DataViewHolder
import com.pelnenex.tortatix.R
import com.velrofen.activity.MediaClubProfileActivity
import com.velrofen.bean.User
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.databinding.RvItemRecommendUserBinding
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import com.pelnenex.tortatix.utils.ext.loadAvatar
import com.pelnenex.tortatix.utils.ext.onClick
import com.pelnenex.tortatix.utils.ext.startActivity

class RecommendUserAdapter : AbsAdapter<User>(emptyList()) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int): DataViewHolder<User> {
        return RecommendUserViewHolder(parent)
    }

    class RecommendUserViewHolder(parent: ViewGroup) :
        DataViewHolder<User>(parent, R.layout.rv_item_recommend_user) {
        private val binding by lazy { RvItemRecommendUserBinding.bind(itemView) }

        override fun bindView() {
            binding.ivAvatar.loadAvatar(data.avatar, data.name)
            // data is read when the click happens, so a recycled holder opens the user it
            // currently shows.
            binding.btnProfile.onClick {
                requireContext().startActivity<MediaClubProfileActivity>(
                    "accountId" to data.id
                )
            }
            binding.tvUserName.setText(data.name)
            binding.tvAuthentication.setText(data.tenantName())
            // Official takes precedence over authenticated, and an authenticated user also needs
            // isVisitor to equal false to get the authenticate icon.
            if (data.isOfficial) {
                binding.tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.vc_official,
                    0
                )
                binding.tvAuthentication.setTextColor(Color.parseColor("#050B27"))
            } else if (data.isAuthenticate && data.isVisitor == false) {
                binding.tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.vc_authenticate,
                    0
                )
            } else {
                // The label text was already set from tenantName above, so the not-authenticated
                // icon appears only when that text equals this literal; otherwise drawables are
                // cleared so a recycled view keeps none.
                if (binding.tvAuthentication.text == "媒体人") {
                    binding.tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ic_not_authenticate,
                        0
                    )
                } else {
                    binding.tvAuthentication.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        0,
                        0
                    )
                }
            }
            updateFollowButton(data.followed)
            binding.btnFollow.onClick(1_000) {
                // The model is flipped at once, but the button is redrawn only in the callback,
                // using the captured state.
                val state = !data.followed
                data.followed = state
                // The id is captured so the callback can check that the holder still shows the
                // same user; if the holder has been rebound to another user, the button is left
                // alone.
                val id = data.id
                requireContext().applicationViewModels<StateSyncViewModel>().value.follow(
                    context = requireContext(),
                    accountId = id,
                    follow = state,
                    callback = { if (data.id == id) updateFollowButton(state) },
                )

            }
        }

        /**
         * Both branches set the text, the colour, the start drawable and the background, so a
         * recycled button carries nothing over from its previous state.
         */
        private fun updateFollowButton(followed: Boolean) {
            if (followed) {
                binding.btnFollow.text = "取消关注"
                binding.btnFollow.setTextColor(Color.parseColor("#80050B27"))
                binding.btnFollow.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.btnFollow.setBackgroundResource(R.drawable.shape_recommend_user_followed)
            } else {
                binding.btnFollow.text = "关注"
                binding.btnFollow.setTextColor(Color.WHITE)
                binding.btnFollow.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.vc_add,
                    0,
                    0,
                    0
                )
                binding.btnFollow.setBackgroundResource(R.drawable.selector_publish_btn_bg)
            }
        }
    }
}

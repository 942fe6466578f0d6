/*
 * List adapter for Post rows that keeps them in step with two app-wide signals. While it is
 * attached to a RecyclerView it is registered on the default EventBus, where a DeletePostEvent
 * removes the matching post. Unless its owner is MediaClubProfileActivity, it also collects follow
 * events from the application-scoped StateSyncViewModel in the owner's lifecycleScope and updates
 * each post's followed flag. Detaching unregisters it from EventBus.
 */
package com.velrofen.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.obribex.adapter.AbsAdapter
import com.velrofen.activity.MediaClubProfileActivity
import com.velrofen.bean.DeletePostEvent
import com.velrofen.bean.Post
import com.velrofen.holder.PostListItemViewHolder
import com.velrofen.viewmodel.StateSyncViewModel
import com.pelnenex.tortatix.utils.ext.applicationViewModels
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus

class PostListAdapter(
    private val lifecycleOwner: LifecycleOwner,
    private val source: String? = null,
) : AbsAdapter<Post>(emptyList()) {
    override fun onAbsCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PostListItemViewHolder(parent, keyword = source)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Guarded so that attaching again does not register the same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        if (lifecycleOwner is MediaClubProfileActivity) {
            return
        }
        lifecycleOwner.lifecycleScope.launch {
            requireContext().applicationViewModels<StateSyncViewModel>().value.followEvents.collect {
                // Every post by the followed account is updated, so one event can refresh several
                // rows; positions are offset by headerCount.
                data?.forEachIndexed { index, post ->
                    // 相同账号
                    if (post.accountId == it.accountId) {
                        // 不是自己需要刷新
                        if (it.postId.length <= 0 || post.id != it.postId) {
                            post.followed = it.follow
                            notifyItemChanged(index + headerCount)
                        }
                    }
                }
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    fun onEventMainThread(event: DeletePostEvent) {
        // An id that is not in the list gives -1 from indexOfFirst, which equals NO_POSITION, so
        // unknown ids are ignored.
        val list = data ?: return
        val removeIndex = list.indexOfFirst { it.id == event.id }
        if (removeIndex == RecyclerView.NO_POSITION) return
        data?.removeAt(removeIndex) ?: return
        // The adapter position is the list index plus headerCount; for example, index 2 with one
        // header notifies position 3.
        notifyItemRemoved(removeIndex + headerCount)
    }
}

/*
 * Collects follow events from the shared flow by flagging the fragment, which then refreshes on
 * its next resume.
 */
package com.velrofen.fragment

import com.velrofen.viewmodel.FollowUserEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StateSyncCollector(private val fragment: FollowListFragment) : FlowCollector<FollowUserEvent> {
    override suspend fun emit(value: FollowUserEvent) {
        collectState(value)
    }

    private fun collectState(value: FollowUserEvent) {
        fragment.pendingRefresh = true
    }
}

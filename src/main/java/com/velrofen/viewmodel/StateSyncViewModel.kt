/*
 * Runs follow/unfollow, like/unlike post and like/unlike comment requests for the UI and
 * rebroadcasts each success as an event. Each public action shows a dialog from DialogManager when
 * it can. It then awaits a suspend wrapper that turns a task's callbacks into a true, false or
 * thrown result. The wrapper's success branch calls the matching send method, which shows a
 * success toast and emits on a shared flow. Failures become a toast naming the action, and the
 * dialog is dismissed on every exit path.
 */
package com.velrofen.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.core.network.callback.BooleanResultCallback
import com.velrofen.task.FollowUserTask
import com.velrofen.task.LikePostCommentTask
import com.velrofen.task.LikePostTask
import com.velrofen.task.UnfollowUserTask
import com.velrofen.task.UnlikePostCommentTask
import com.velrofen.task.UnlikePostTask
import com.pelnenex.tortatix.utils.ext.getActivityFromContext
import com.selrovel.core.utils.DialogManager
import com.selrovel.core.utils.showToast
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class StateSyncViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * These flows use the default settings, so they have no replay and no extra buffer. An event
     * emitted while nothing collects is dropped, and a late subscriber never sees earlier events.
     */
    private val followEventsFlow = MutableSharedFlow<FollowUserEvent>()
    private val likePostEventsFlow = MutableSharedFlow<LikePostEvent>()
    private val likeCommentEventsFlow = MutableSharedFlow<LikePostCommentEvent>()
    val followEvents: SharedFlow<FollowUserEvent> = followEventsFlow
    val likePostEvents: SharedFlow<LikePostEvent> = likePostEventsFlow
    private val likeCommentEvents: SharedFlow<LikePostCommentEvent> = likeCommentEventsFlow


    /**
     * Resolves to true on success and false on task cancel, and throws on error. It moves to
     * Dispatchers.IO before the task starts.
     */
    private suspend fun followSuspend(accountId: Long, follow: Boolean, postId: String): Boolean {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                val callback = object : BooleanResultCallback<String>() {
                    override fun onSuccess(result: String?, fromCache: Boolean) {
                        // The event is sent even when the continuation was already cancelled, so
                        // collectors still learn of a server-side success the caller stopped
                        // waiting for.
                        if (!cont.isCancelled) cont.resume(true)
                        sendFollowEvent(follow, accountId, postId)
                    }

                    override fun onCancel() {
                        // A false result makes follow() skip its callback without a toast.
                        if (!cont.isCancelled) cont.resume(false)
                    }

                    override fun onError(message: String?, errorCode: Int) {
                        // The message can be null. follow() catches the exception and shows the
                        // failure toast.
                        if (!cont.isCancelled) cont.resumeWithException(Exception(message))
                    }
                }
                // The follow flag picks the task class, and only accountId reaches the request.
                // postId is carried solely into the event.
                val task = if (follow) {
                    FollowUserTask(callback).exe(accountId)
                } else {
                    UnfollowUserTask(callback).exe(accountId)
                }
                // Cancelling the coroutine, for example when viewModelScope is cleared, cancels
                // the task. The ?. skips this when exe returned null.
                cont.invokeOnCancellation { task?.cancel() }
            }
        }
    }

    /**
     * The steps run in order: show the dialog, await the request, then invoke the callback only on
     * a true result. The finally block dismisses the dialog after success, cancel or error alike.
     */
    fun follow(context: Context, accountId: Long, follow: Boolean, postId: String = "-1", callback: () -> Unit) {
        viewModelScope.launch {
            try {
                // The dialog appears only when the context resolves to an activity, but dismiss is
                // still called in every case.
                context.getActivityFromContext()?.let {
                    DialogManager.getInstance().show(it)
                }
                val followRet = followSuspend(accountId, follow, postId)
                if (followRet) {
                    callback.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context.showToast((if (follow) "关注" else "取消关注") + "失败")
            } finally {
                DialogManager.getInstance().dismiss()
            }
        }
    }

    /**
     * Same callback bridge as followSuspend. id and isZx go to the task constructor, while
     * accountId only travels into the LikePostEvent.
     */
    private suspend fun likePostSuspend(isZx: Boolean, id: String, like: Boolean, accountId: Long): Boolean {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                val callback = object : BooleanResultCallback<String>() {
                    override fun onSuccess(result: String?, fromCache: Boolean) {
                        if (!cont.isCancelled) cont.resume(true)
                        sendLikePostEvent(id, like, accountId)
                    }

                    override fun onCancel() {
                        if (!cont.isCancelled) cont.resume(false)
                    }

                    override fun onError(message: String?, errorCode: Int) {
                        if (!cont.isCancelled) cont.resumeWithException(Exception(message))
                    }
                }
                // Here exe takes no arguments, unlike the follow tasks, which receive accountId
                // through exe.
                val task = if (like) {
                    LikePostTask(id, isZx, callback).exe()
                } else {
                    UnlikePostTask(id, isZx, callback).exe()
                }
                cont.invokeOnCancellation { task?.cancel() }
            }
        }
    }

    /**
     * accountId defaults to -1 and is passed through to the event unchanged.
     */
    fun likePost(context: Context, isZx: Boolean, id: String, like: Boolean, accountId: Long = -1, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                context.getActivityFromContext()?.let {
                    DialogManager.getInstance().show(it)
                }
                val followRet = likePostSuspend(isZx, id, like, accountId)
                if (followRet) {
                    callback.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context.showToast((if (like) "点赞" else "取消点赞") + "失败")
            } finally {
                DialogManager.getInstance().dismiss()
            }
        }
    }

    /**
     * Comment variant of the bridge. It carries no accountId, so its event holds only like and id.
     */
    private suspend fun likePostCommentSuspend(isZx: Boolean, id: String, like: Boolean): Boolean {
        return withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { cont ->
                val callback = object : BooleanResultCallback<String>() {
                    override fun onSuccess(result: String?, fromCache: Boolean) {
                        if (!cont.isCancelled) cont.resume(true)
                        sendLikePostCommentEvent(id, like)
                    }

                    override fun onCancel() {
                        if (!cont.isCancelled) cont.resume(false)
                    }

                    override fun onError(message: String?, errorCode: Int) {
                        if (!cont.isCancelled) cont.resumeWithException(Exception(message))
                    }
                }
                val task = if (like) {
                    LikePostCommentTask(id, isZx, callback).exe()
                } else {
                    UnlikePostCommentTask(id, isZx, callback).exe()
                }
                cont.invokeOnCancellation { task?.cancel() }
            }
        }
    }

    /**
     * Mirrors likePost, including the failure toast text, but awaits the comment request.
     */
    fun likePostComment(context: Context, isZx: Boolean, id: String, like: Boolean, callback: () -> Unit) {
        viewModelScope.launch {
            try {
                context.getActivityFromContext()?.let {
                    DialogManager.getInstance().show(it)
                }
                val followRet = likePostCommentSuspend(isZx, id, like)
                if (followRet) {
                    callback.invoke()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                context.showToast((if (like) "点赞" else "取消点赞") + "失败")
            } finally {
                DialogManager.getInstance().dismiss()
            }
        }
    }

    /**
     * Called from the task's success callback. It toasts on the application context and then emits
     * in a new coroutine, so the callback returns without waiting for collectors.
     */
    fun sendFollowEvent(follow: Boolean, accountId: Long, postId: String) {
        getApplication<Application>().showToast(if (follow) "关注成功" else "取消关注成功")
        viewModelScope.launch {
            followEventsFlow.emit(FollowUserEvent(follow, accountId, postId))
        }
    }

    /**
     * Emission suspends inside its launched coroutine until current collectors take the event, so
     * the toast always comes first.
     */
    fun sendLikePostCommentEvent(id: String, like: Boolean) {
        getApplication<Application>().showToast(if (like) "点赞成功" else "取消点赞成功")
        viewModelScope.launch {
            likeCommentEventsFlow.emit(LikePostCommentEvent(like, id))
        }
    }

    /**
     * Same pattern as sendFollowEvent, with the post id and accountId packed into the event.
     */
    fun sendLikePostEvent(id: String, like: Boolean, accountId: Long) {
        getApplication<Application>().showToast(if (like) "点赞成功" else "取消点赞成功")
        viewModelScope.launch {
            likePostEventsFlow.emit(LikePostEvent(like, id, accountId))
        }
    }


}

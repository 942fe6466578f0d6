/*
 * Wraps callback-based network tasks in suspend functions for post, comment, topic, follow-user,
 * publish and image-upload screens. Each request method switches to Dispatchers.IO, starts its
 * task with a callback, and suspends until that callback resumes it with the data or with an
 * Exception carrying the error message. If the coroutine is cancelled, the call handle returned by
 * exe is cancelled too. The class also holds a topic-page counter: getTopicList sends it with each
 * request and moves it forward after each success, and getPage/setPage read or replace it.
 * uploadImage compresses and uploads files one at a time and collects the returned strings in
 * input order.
 */
package com.velrofen.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrofen.bean.Comment
import com.velrofen.bean.FollowUserWrapper
import com.velrofen.bean.ListDataWrapper
import com.velrofen.bean.Post
import com.velrofen.bean.Topic
import com.velrofen.task.FollowUserListTsk
import com.velrofen.task.PostCommentsTask
import com.velrofen.task.PostDetailTask
import com.velrofen.task.PostListTask
import com.velrofen.task.PublishTask
import com.velrofen.task.TopicListTask
import com.velrofen.task.UploadImageTask
import com.velrofen.utils.ImageCompressUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import com.core.network.callback.BooleanResultCallback

/**
 * AndroidViewModel supplies getApplication(), which uploadImage passes as the context for image
 * compression.
 */
class PostViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * getTopics hands out this same instance, not a copy, so callers see any later changes to it.
     */
    private val topics = ArrayList<Topic>()
    /**
     * Starts at 1 and is sent as the "page" parameter by getTopicList. Each successful topic
     * response replaces it.
     */
    private var page = 1

    /**
     * params are turned into a map and passed to FollowUserListTsk. The result is the non-null
     * list wrapper from onSuccess. An error, or a success with null data, is thrown from this call
     * as an Exception.
     */
    suspend fun getFollowUserList(vararg params: Pair<String, Any?>): ListDataWrapper<FollowUserWrapper> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val task = FollowUserListTsk(object : BooleanResultCallback<ListDataWrapper<FollowUserWrapper>>() {
                    override fun onSuccess(data: ListDataWrapper<FollowUserWrapper>?, fromCache: Boolean) {
                        // A null payload is turned into a failure, so the declared non-null return
                        // type holds. Each resume is skipped once the continuation has been
                        // cancelled.
                        data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                        if (continuation.isCancelled) return
                        continuation.resume(data)
                    }

                    override fun onError(msg: String, errorCode: Int) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(Exception(msg))
                    }
                })
                // mapOf keeps the last value for a repeated key, so ("a" to 1, "a" to 2) sends a =
                // 2.
                val call = task.exe(mapOf(*params))
                // This is registered after exe returns. A null call handle means cancellation
                // stops nothing on the network side.
                continuation.invokeOnCancellation { call?.cancel() }
            }
        }

    fun getTopics(): List<Topic> {
        return topics
    }

    /**
     * isZx is handed to PostCommentsTask unchanged. Its result and failures are handled the same
     * way as in getFollowUserList.
     */
    suspend fun getPostCommentList(isZx: Boolean, vararg params: Pair<String, Any?>): ListDataWrapper<Comment> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val task = PostCommentsTask(isZx, object : BooleanResultCallback<ListDataWrapper<Comment>>() {
                    override fun onSuccess(data: ListDataWrapper<Comment>?, fromCache: Boolean) {
                        data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                        if (continuation.isCancelled) return
                        continuation.resume(data)
                    }

                    override fun onError(msg: String, errorCode: Int) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(Exception(msg))
                    }
                })
                val call = task.exe(mapOf(*params))
                continuation.invokeOnCancellation { call?.cancel() }
            }
        }

    /**
     * The post id goes to the task's constructor, which is why exe is called with no parameters
     * here.
     */
    suspend fun getPostDetail(id: String): Post =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val task = PostDetailTask(id, object : BooleanResultCallback<Post>() {
                    override fun onSuccess(data: Post?, fromCache: Boolean) {
                        data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                        if (continuation.isCancelled) return
                        continuation.resume(data)
                    }

                    override fun onError(msg: String, errorCode: Int) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(Exception(msg))
                    }
                })
                val call = task.exe()
                continuation.invokeOnCancellation { call?.cancel() }
            }
        }

    /**
     * This method keeps no paging state, unlike getTopicList. Any page value has to come from the
     * caller's params.
     */
    suspend fun getPostList(vararg params: Pair<String, Any?>): ListDataWrapper<Post> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val task = PostListTask(object : BooleanResultCallback<ListDataWrapper<Post>>() {
                    override fun onSuccess(data: ListDataWrapper<Post>?, fromCache: Boolean) {
                        data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                        if (continuation.isCancelled) return
                        continuation.resume(data)
                    }

                    override fun onError(msg: String, errorCode: Int) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(Exception(msg))
                    }
                })
                val call = task.exe(mapOf(*params))
                continuation.invokeOnCancellation { call?.cancel() }
            }
        }

    suspend fun getTopicList(vararg params: Pair<String, Any?>): ListDataWrapper<Topic> =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val task = TopicListTask(object : BooleanResultCallback<ListDataWrapper<Topic>>() {
                    override fun onSuccess(data: ListDataWrapper<Topic>?, fromCache: Boolean) {
                        data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                        if (continuation.isCancelled) return
                        // Next request loads the page after the one just received
                        setPage(data.current +1)
                        continuation.resume(data)
                    }

                    override fun onError(msg: String, errorCode: Int) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(Exception(msg))
                    }
                })
                // "page" is placed after the caller's pairs, so it overrides any "page" they pass.
                // The value is read when the request starts. For example, if page is 1 and the
                // response reports current = 3, the next call sends page = 4.
                val call = task.exe(mapOf(*params, "page" to getPage()))
                continuation.invokeOnCancellation { call?.cancel() }
            }
        }

    /**
     * Returns the page the next getTopicList call will request, not the page last received.
     */
    fun getPage(): Int {
        return page
    }

    /**
     * Because onSuccess only ever resumes with true, a caller never receives false from this
     * method.
     */
    suspend fun publish(vararg params: Pair<String, Any?>): Boolean =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine { continuation ->
                val task = PublishTask(object : BooleanResultCallback<Int>() {
                    // Any success resumes with true, whatever data and fromCache hold. Failure
                    // reaches the caller only as a thrown exception.
                    override fun onSuccess(data: Int?, fromCache: Boolean) {
                        if (continuation.isCancelled) return
                        continuation.resume(true)
                    }

                    override fun onError(msg: String, errorCode: Int) {
                        if (continuation.isCancelled) return
                        continuation.resumeWithException(Exception(msg))
                    }
                })
                // Whatever Int the publish task reports is ignored. Only success or the error
                // message reaches the caller.
                val call = task.exe(mapOf(*params))
                continuation.invokeOnCancellation { call?.cancel() }
            }
        }

    /**
     * Setting this to 1 makes the next getTopicList request start from the first page again,
     * instead of continuing after the last response.
     */
    fun setPage(page: Int) {
        this.page = page
    }

    /**
     * Files are handled one after another, and each result is added in the same order as
     * filePaths. An empty list returns an empty result without sending any request. The first
     * failure throws out of buildList, so results gathered for earlier files are not returned.
     */
    suspend fun uploadImage(filePaths: MutableList<String>): List<String> {
        return buildList {
            filePaths.forEach { imagePath ->
                val url = withContext(Dispatchers.IO) {
                    // Compression runs on the IO dispatcher inside withContext, and the upload
                    // sends the compressed file's absolute path, not the original imagePath.
                    val file = ImageCompressUtil.compressImage(getApplication(), imagePath)
                    suspendCancellableCoroutine<String> { continuation ->
                        val task = UploadImageTask(object : BooleanResultCallback<String>() {
                            override fun onSuccess(data: String?, fromCache: Boolean) {
                                data ?: return run { if (!continuation.isCancelled) continuation.resumeWithException(Exception("Empty response data")) }
                                if (continuation.isCancelled) return
                                continuation.resume(data)
                            }
                            override fun onError(msg: String, errorCode: Int) {
                                if (continuation.isCancelled) return
                                continuation.resumeWithException(Exception(msg))
                            }
                        })
                        val call = task.exe(file.absolutePath)
                        continuation.invokeOnCancellation { call?.cancel() }
                    }
                }
                // Each string is appended only after its upload has finished, so list position i
                // always matches filePaths[i].
                add(url)
            }
        }
    }

}

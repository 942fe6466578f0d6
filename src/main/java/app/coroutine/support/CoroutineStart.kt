/*
 * Starts suspend lambdas on the calling thread without a dispatcher, casting each lambda to its
 * compiled function form and passing the continuation in by hand. The first two functions set the
 * completion's thread context around the call, and they resume the completion themselves when the
 * block returns without suspending or throws. The last two run a block as the body of a
 * ScopeCoroutine and settle its state through makeCompletingOnce. They return either
 * COROUTINE_SUSPENDED or the unboxed value, so a caller can return that from its own suspend
 * function. The file-level suppression lets the code reach internal kotlinx.coroutines members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.coroutine.support

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs [this] block in the current thread within the context of [completion] and resumes
 * [completion] with its result unless the block suspends.
 */
public fun <T> (suspend () -> T).startUndispatched(completion: Continuation<T>) {
    // All later resumes go to the continuation returned by the probe, not to the original
    // completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The context's thread-local elements stay in place for the whole call, and the finally
        // block restores them even when the block throws.
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function1<Continuation<T>, Any?>).invoke(actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A throw from the first, undispatched segment reaches the completion as a failure instead
        // of escaping to the caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later, so resuming
    // here as well would complete it twice.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * Starts undispatched coroutine from given [block] with receiver passing it the given [receiver] and with
 * the completion continuation being the specified [completion].
 */
public fun <R, T> (suspend R.() -> T).startUndispatchedWithReceiver(
    receiver: R, completion: Continuation<T>
) {
    // Same flow as startUndispatched, with the receiver passed as the lambda's first argument.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        val oldValue = updateThreadContext(context, null)
        try {
            (this as Function2<R, Continuation<T>, Any?>).invoke(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

/**
 * No thread context is changed here, and the ScopeCoroutine itself is the continuation, so a later
 * resume goes through it.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        // Wrapping the throwable lets makeCompletingOnce record it as the coroutine's failed
        // state, like any other result.
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    
    // 中间状态
    val state = makeCompletingOnce(result)
    // Children are still running, so the caller suspends and the result arrives when they finish.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    // 处理异常
    if (state is CompletedExceptionally) {
        // 调用地方进行异常处理
        throw state.cause
    }
    return state.unboxState()
}

/**
 * Differs from startUndispatchedOrReturn only when the final state is a
 * TimeoutCancellationException raised for this same coroutine. In that case the block's own result
 * wins, so a block that caught the timeout and returned a value gives back that value.
 */
public fun <T, R> ScopeCoroutine<T>.startUndispatchedOrReturnIgnoreTimeout(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        (block as Function2<R, Continuation<T>, Any?>).invoke(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = this.makeCompletingOnce(result)
    // 需要等待返回结果时挂起
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    return if (state is CompletedExceptionally) {
        val cause = state.cause
        // 只忽略本协程自身的TimeoutCancellationException
        if (cause is TimeoutCancellationException && cause.coroutine === this) {
            // If the block itself threw, its exception is rethrown in place of the timeout.
            if (result is CompletedExceptionally) throw result.cause else result
        } else {
            throw cause
        }
    } else {
        state.unboxState()
    }
}

package app.compat2

import java.lang.reflect.Method
import kotlin.random.Random
import kotlin.random.asKotlinRandom

/** Platform helpers for [addSuppressed], [random] and [timeSource]. */
open class PlatformSupport {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // When the method was not found this does nothing, and the exception is not attached.
        SuppressionReflection.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun timeSource(): kotlin.time.TimeSource {
        // The base implementation always throws; only an overriding subclass supplies a time
        // source.
        throw NullPointerException()
    }

    open fun random(): Random {
        // Each call returns a new Random.
        return java.util.Random().asKotlinRandom()
    }

    /**
     * The lookup runs once, on first access to this object.
     */
    private object SuppressionReflection {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            // Looked up reflectively so that platforms without these methods still work
            val methods = Throwable::class.java.methods
            addSuppressedMethod =
                methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.single() == Throwable::class.java }
            getSuppressedMethod = methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}

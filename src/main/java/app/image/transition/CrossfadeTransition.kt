/*
 * Builds a cross-fade from whatever the target currently shows to the newly loaded image. It then
 * hands the blended drawable to the target's success or error callback. The nested factory decides
 * for each result whether to fade at all. It returns the no-op transition for any non-success
 * result and for any result served from the memory cache, so only successful loads from other
 * sources fade. Both classes reject a non-positive duration when they are built.
 */
package app.image.transition

import coil.decode.DataSource
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.drawable.CrossfadeDrawable
import coil.transition.Transition
import coil.transition.TransitionTarget

/** A [Transition] that cross-fades between the previously drawn [Drawable] and the current result. */
class CrossfadeTransition(
    private val target: TransitionTarget,
    private val request: ImageResult,
    private val durationMillis: Int,
    private val preferExactIntrinsicSize: Boolean
) : Transition {

    init {
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun transition() {
        val drawable = CrossfadeDrawable(
            start = target.drawable,
            end = request.drawable,
            scale = request.request.scale,
            durationMillis = durationMillis,
            fadeStart = request !is SuccessResult || !request.isPlaceholderCached,
            preferExactIntrinsicSize = preferExactIntrinsicSize
        )
        when (request) {
            is SuccessResult -> target.onSuccess(drawable)
            is ErrorResult -> target.onError(drawable)
        }
    }

    /** A [Transition.Factory] that creates new [CrossfadeTransition] instances. */
    class CrossfadeFactory(
        private val durationMillis: Int = 100,
        private val preferExactIntrinsicSize: Boolean = false
    ) : Transition.Factory {

        init {
            require(durationMillis > 0) { "durationMillis must be > 0." }
        }

        override fun create(target: TransitionTarget, request: ImageResult): Transition {
            if (request !is SuccessResult || request.dataSource == DataSource.MEMORY_CACHE) {
                return Transition.Factory.NONE.create(target, request)
            } else {
                return CrossfadeTransition(target, request, durationMillis, preferExactIntrinsicSize)
            }
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is CrossfadeFactory &&
                durationMillis == other.durationMillis &&
                preferExactIntrinsicSize == other.preferExactIntrinsicSize
        }

        override fun hashCode(): Int {
            return 31 * durationMillis + preferExactIntrinsicSize.hashCode()
        }
    }
}

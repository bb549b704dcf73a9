package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedAnimationSpec

/**
 * Plays [spec] after a start delay of [delayNanos]: until then the value stays at the initial value
 * and the velocity at the initial velocity, and the duration grows by the delay.
 */
class StartDelayVectorizedAnimationSpec<V : AnimationVector>(private val spec: VectorizedAnimationSpec<V>, private val delayNanos: Long) : VectorizedAnimationSpec<V> {
    override val isInfinite: Boolean
        get() = spec.isInfinite

    override fun getValueFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < delayNanos) initialValue
        else spec.getValueFromNanos(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)

    override fun getVelocityFromNanos(playTimeNanos: Long, initialValue: V, targetValue: V, initialVelocity: V): V =
        if (playTimeNanos < delayNanos) initialVelocity
        else spec.getVelocityFromNanos(playTimeNanos - delayNanos, initialValue, targetValue, initialVelocity)

    override fun getDurationNanos(initialValue: V, targetValue: V, initialVelocity: V): Long =
        spec.getDurationNanos(initialValue, targetValue, initialVelocity) + delayNanos
}

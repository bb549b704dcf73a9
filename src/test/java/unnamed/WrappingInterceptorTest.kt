/*
 * Checks that WrappingInterceptor delays a 100 ms linear tween by its nanosecond argument, and
 * that two interceptors built the same way are equal.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.VectorizedAnimationSpec
import androidx.compose.animation.core.tween
import org.junit.Assert.assertEquals
import org.junit.Test

class WrappingInterceptorTest {
    @Test
    fun delaysTheStartOfTheWrappedSpec() {
        val delayed = WrappingInterceptor(tween<Float>(100, easing = LinearEasing), 50_000_000L)
        @Suppress("UNCHECKED_CAST")
        val spec = delayed.vectorize(Float.VectorConverter) as VectorizedAnimationSpec<AnimationVector1D>
        val (from, to) = AnimationVector1D(0f) to AnimationVector1D(1f)
        // The 100 ms tween plus the 50 ms delay gives 150,000,000 ns.
        assertEquals(150_000_000L, spec.getDurationNanos(from, to, from))
        // At 40 ms the 50 ms delay has not ended, so the value stays at the start.
        assertEquals(0f, spec.getValueFromNanos(40_000_000L, from, to, from).value)
        // At 100 ms the tween is 50 ms into its 100 ms, so the linear value is 50/100 = 0.5.
        assertEquals(0.5f, spec.getValueFromNanos(100_000_000L, from, to, from).value, 1e-4f)
        assertEquals(delayed, WrappingInterceptor(tween<Float>(100, easing = LinearEasing), 50_000_000L))
    }
}

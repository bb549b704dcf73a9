/*
 * Wraps a PointerInputNode so that code running in this scope gets the node's density conversions,
 * view configuration, size and coroutine scope. The scope is also a Continuation. When resumed, it
 * removes itself from the node's handlers under the node's lock and then passes the result to the
 * wrapped continuation. awaitMode suspends and records the requested PointerEventPass together
 * with the suspended continuation in mode and pendingContinuation. runWithTimeout runs a block
 * while a TimeoutTask started in the node's coroutine scope counts down, and runWithTimeoutOrNull
 * turns that timeout into null.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.platform.ViewConfiguration
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class DensityScope(
    val outerDensity: PointerInputNode,
    val continuation: CancellableContinuation<Any?>,
) : PointerDensity, Continuation<Any?> {
    /**
     * This is the same object as outerDensity, and every conversion below reads from it.
     */
    val density = outerDensity
    var mode = PointerEventPass.Main
    /**
     * awaitMode sets this, and runWithTimeout fails it at once when given a non-positive timeout.
     */
    var pendingContinuation: CancellableContinuation<Any?>? = null

    override fun getDensity(): Float = density.getDensity()
    /**
     * toPx and toDp compute from getDensity directly, while the other conversions forward to the
     * node. For example, a density of 2.0 turns 16 dp into 32 px and 32 px back into 16 dp.
     */
    override fun toPx(dp: Float): Float = density.getDensity() * dp
    override fun toDp(px: Float): Float = px / density.getDensity()
    override fun roundToPx(px: Float): Int = density.roundToPx(px)
    override fun toIntPx(value: Long): Int = density.toIntPx(value)
    override fun toPxFromPacked(packed: Long): Long = density.toPxFromPacked(packed)
    override fun toSp(px: Float): Long = density.toSp(px)
    override fun fontScale(): Float = density.fontScale()
    override fun spToPx(value: Long): Float = density.spToPx(value)
    override fun spToDp(value: Long): Float = density.spToDp(value)
    override fun dpToSp(dp: Float): Long = density.dpToSp(dp)
    override fun toDp(px: Int): Float = density.toDp(px)
    override fun toDpSize(size: Long): Long = density.toDpSize(size)

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    /**
     * The handler entry is removed under the lock before the wrapped continuation resumes, so the
     * node no longer lists this scope when the resumed code runs.
     */
    override fun resumeWith(result: Result<Any?>) {
        synchronized(outerDensity.lock) {
            outerDensity.handlers.remove(this)
        }
        continuation.resumeWith(result)
    }

    /**
     * Nothing here resumes the suspension. It stays parked in pendingContinuation until some other
     * code resumes it.
     */
    suspend fun awaitMode(newMode: PointerEventPass): Any? = suspendCancellableCoroutine { current ->
        mode = newMode
        pendingContinuation = current
    }

    fun viewConfiguration(): ViewConfiguration = outerDensity.viewConfiguration

    // Half of the amount by which the minimum touch target exceeds the node size, packed as two floats
    fun centerOffset(): Long {
        val minimumSize = outerDensity.toPxFromPacked(
            outerDensity.viewConfiguration.minimumTouchTargetSize()
        )
        val size = outerDensity.size
        // The high 32 bits of minimumSize hold the float bits of x, while size holds an integer
        // width. A 48 px minimum and a 40 px width give (48 - 40) / 2 = 4. A 60 px width gives
        // max(0, -12) / 2 = 0.
        val centerX = max(0.0f, Float.fromBits((minimumSize shr 32).toInt()) - (size shr 32).toInt()) / 2f
        val centerY = max(0.0f, Float.fromBits((minimumSize and 0xffff_ffffL).toInt()) -
            (size and 0xffff_ffffL).toInt()) / 2f
        // y is masked to its low 32 bits so that its sign bit cannot spread into the x half when
        // the two are ORed together.
        return (centerX.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffff_ffffL)
    }

    suspend fun <T> runWithTimeout(
        timeMillis: Long,
        block: suspend DensityScope.() -> T,
    ): T {
        // A non-positive timeout fails any pending await at once with PointerEventTimeoutCancellationException,
        // before the timer or the block runs.
        if (timeMillis <= 0L) {
            val current = pendingContinuation
            if (current != null) {
                current.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
            }
        }
        // The timer is launched before the block starts, so both run at the same time. TimeoutTask
        // receives the limit and this scope.
        val timerJob = Launcher.launch(outerDensity.coroutineScope, null, TimeoutTask(timeMillis, this, null), 3)
        try {
            return block(this)
        } finally {
            // The finally clause cancels the timer whether the block returns or throws, so a
            // finished block is never timed out later.
            timerJob.cancel(TimeoutCancel)
        }
    }

    suspend fun <T> runWithTimeoutOrNull(
        timeMillis: Long,
        block: suspend DensityScope.() -> T,
    ): T? = try {
        // Only PointerEventTimeoutCancellationException becomes null. Any other exception from the
        // block propagates.
        runWithTimeout(timeMillis, block)
    } catch (ex: PointerEventTimeoutCancellationException) {
        null
    }
}

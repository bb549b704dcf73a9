/*
 * Drives PointerInputHandler with a hand-made PointerInputScope under Robolectric. It checks that
 * a long press makes LongPressState visible while the finger is held and hides it after release.
 * Pointer gives the gesture events through a channel, and its withTimeout becomes a deadline that
 * ends a receive with PointerEventTimeoutCancellationException. The test launches the gesture
 * inside runBlocking, sends a press, waits past the long-press timeout, sends a release, checks
 * again and then cancels the gesture.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncStateCoroutineTest {
    /** Hands each sent event to the gesture; the Final pass sees the current one again. Cancelling closes it. */
    private class Pointer : PointerInputScope {
        val events = Channel<PointerEvent>(Channel.UNLIMITED)
        override val size = IntSize(100, 100)
        override val density = 1f
        override val fontScale = 1f
        override val viewConfiguration = object : ViewConfiguration {
            override val longPressTimeoutMillis = 100L
            override val doubleTapTimeoutMillis = 300L
            override val doubleTapMinTimeMillis = 40L
            override val touchSlop = 8f
        }

        private val eventScope = object : AwaitPointerEventScope, Density by this {
            // Absolute time in milliseconds at which the running withTimeout ends; Long.MAX_VALUE
            // means no timeout is set.
            var deadline = Long.MAX_VALUE
            override var currentEvent = PointerEvent(emptyList())
            override val size get() = this@Pointer.size
            override val viewConfiguration get() = this@Pointer.viewConfiguration

            override suspend fun awaitPointerEvent(pass: PointerEventPass) = if (pass == PointerEventPass.Final) {
                currentEvent
            } else {
                // With no deadline, Long.MAX_VALUE minus now stays huge, so receive waits as long
                // as needed. Once the deadline has passed, the time is zero or negative, so
                // withTimeoutOrNull returns null at once, and that null is reported as the timeout
                // exception the gesture code expects.
                val event = kotlinx.coroutines.withTimeoutOrNull(deadline - System.currentTimeMillis()) { events.receive() }
                (event ?: throw PointerEventTimeoutCancellationException(0L)).also { currentEvent = it }
            }

            override suspend fun <T> withTimeout(timeMillis: Long, block: suspend AwaitPointerEventScope.() -> T): T {
                // The deadline is cleared in finally, so awaits made after the block wait without
                // limit again.
                deadline = System.currentTimeMillis() + timeMillis
                try {
                    return block()
                } finally {
                    deadline = Long.MAX_VALUE
                }
            }
        }

        override suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R) =
            suspendCancellableCoroutine {
                // Closing with a CancellationException makes a pending or later receive throw it,
                // so the gesture stops when the test cancels its job.
                it.invokeOnCancellation { events.close(CancellationException()) }
                // The block runs as its own coroutine with an empty context, and its result or
                // failure is handed back through the cancellable continuation.
                block.startCoroutine(eventScope, Continuation(EmptyCoroutineContext) { r -> it.resumeWith(r) })
            }

        /**
         * Each event holds one touch at (5, 5) with pointer id 0. previousPressed is the opposite
         * of pressed, so send(true) is a fresh press and send(false) is a release.
         */
        fun send(pressed: Boolean) = events.trySend(PointerEvent(listOf(PointerInputChange(
            PointerId(0), 0L, Offset(5f, 5f), pressed, 0L, Offset(5f, 5f), !pressed, false, PointerType.Touch,
        ))))
    }

    @Test(timeout = 5000)
    fun longPressShowsTheTooltipWhileHeldAndHidesItOnRelease() = runBlocking {
        val state = LongPressState()
        val pointer = Pointer()
        val gesture = launch { with(PointerInputHandler(state, null)) { pointer.invoke() } }
        pointer.send(true)
        // 300 ms is well past the 100 ms longPressTimeoutMillis set above, so the long press has
        // fired by now.
        delay(300)
        assertTrue(state.visible.value)
        pointer.send(false)
        // Gives the gesture coroutine time to receive the release before the check.
        delay(100)
        assertFalse(state.visible.value)
        // Cancelling closes the pointer's channel, which ends the gesture so that runBlocking can
        // return.
        gesture.cancel()
    }
}

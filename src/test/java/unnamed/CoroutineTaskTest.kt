/*
 * Robolectric tests for the coroutine bodies of MapCollectCoroutine and CoroutineTask: animation
 * to channel targets, scroll capture, drag delivery and sharing commands. Each task is invoked
 * directly with its receiver, so no dispatcher or real frame timing is involved.
 */
package unnamed

import android.graphics.Point
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.view.ScrollCaptureSession
import android.view.Surface
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.Velocity
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineTaskTest {
    /**
     * A frame clock that never waits, so animations finish at once.
     */
    private object FrameClock : MonotonicFrameClock {
        var time = 0L
        /**
         * Each call advances the frame time by 16 ms: 16, 32, 48 ms and so on.
         */
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R = onFrame(16_000_000L * ++time)
    }

    @Test
    fun animatesToTheLatestTargetThenCallsTheListener() = runBlocking(FrameClock) {
        val finished = ArrayList<Any?>()
        @Suppress("UNCHECKED_CAST")
        val animated = Animatable(0f) as Animatable<Any?, AnimationVector>
        val channel = Channel<Any?>(Channel.UNLIMITED)
        // Both targets are queued before collection starts, and the channel is closed so the
        // collection ends and coroutineScope returns.
        channel.trySend(5f)
        channel.trySend(9f)
        channel.close()
        val listener: (Any?) -> Unit = { finished += it }
        coroutineScope { MapCollectCoroutine(channel, animated, mutableStateOf(tween<Float>(100)), mutableStateOf(listener)).invoke(this) }
        // Only the 9f target reaches the listener; the 5f target's end is not reported.
        assertEquals(listOf<Any?>(9f), finished)
        assertEquals(9f, animated.value)
    }

    @Test
    fun scrollCaptureHandsTheCapturedBoundsToTheConsumer() = runBlocking {
        // The handler moves the bounds down 5 pixels, so Rect(1, 2, 3, 4) comes back as Rect(1, 7,
        // 3, 9) through the consumer.
        val session = ScrollCaptureSession(Surface(SurfaceTexture(false)), Rect(0, 0, 10, 10), Point())
        val handler = object : ScrollCaptureHandler {
            override suspend fun capture(session: ScrollCaptureSession, bounds: IntRect) = bounds.translate(0, 5)
        }
        var result: Any? = null
        CoroutineTask(handler, session, Rect(1, 2, 3, 4), Consumer<Any?> { result = it }, 2).invoke(null)
        assertEquals(Rect(1, 7, 3, 9), result)
    }

    @Test
    fun dragDeltasReachTheScopeUntilTheGestureStops() = runBlocking {
        // The channel queues a delta, a stop and a later delta; the stop must end the drag before
        // the last delta.
        val node = GestureNode().apply { eventChannel = Channel(Channel.UNLIMITED) }
        node.eventChannel!!.trySend(GestureDelta(Offset(3f, 2f).packedValue))
        node.eventChannel!!.trySend(GestureStopped(Velocity.Zero))
        node.eventChannel!!.trySend(GestureDelta(Offset(9f, 9f).packedValue))
        // The first delta is given apart from the channel and is dragged before any queued event.
        val first = Ref.ObjectRef<Any?>().apply { element = GestureDelta(Offset(1f, 4f).packedValue) }
        val dragged = ArrayList<Float>()
        val scope = object : DragScope {
            override fun dragBy(pixels: Float) {
                dragged += pixels
            }
        }
        val drag = CoroutineTask(first, node)
        // Horizontal takes the x part of each delta: 1 from the first, 3 from the queued one, and
        // the (9, 9) delta after the stop is never dragged.
        CoroutineTask(null, drag, DragGestureNode {}, Orientation.Horizontal, 4).invoke(scope)
        assertEquals(listOf(1f, 3f), dragged)
        var stopped = 0f
        // Vertical passes the y part of the stop velocity, 4, to the stop callback.
        CoroutineTask(null, DragGestureNode { stopped = it }, GestureStopped(Velocity(3f, 4f)), Orientation.Vertical, 5).invoke(this)
        assertEquals(4f, stopped)
    }

    @Test
    fun sharingCommandsStartCollectingOrResetTheState() = runBlocking {
        val shared = MutableStateFlow<Any?>(0.5f)
        // START collects flowOf(2f) into the shared flow.
        CoroutineTask(null, flowOf(2f), shared, 0.5f, 8).invoke(SharingCommand.START)
        assertEquals(2f, shared.value)
        // STOP leaves the last collected value in place.
        CoroutineTask(null, flowOf(2f), shared, 0.5f, 8).invoke(SharingCommand.STOP)
        assertEquals(2f, shared.value)
        // Resetting the replay cache puts back the initial 0.5f.
        CoroutineTask(null, flowOf(2f), shared, 0.5f, 8).invoke(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
        assertEquals(0.5f, shared.value)
    }
}

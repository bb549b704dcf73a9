/*
 * Tests the modes of FlowCollectorWrapper, each built by its own constructor: distinct values,
 * first match, focus tracking, press offsetting, ripple state layers, position animation and press
 * counting. Tests with animations run on a frame clock that never waits, and emitAndSettle joins
 * launched jobs so values are checked after animations end.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class FlowCollectorWrapperTest {
    /** A frame clock whose frames follow each other at once, 16 ms apart. */
    private val clock = object : MonotonicFrameClock {
        var nanos = 0L
        override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
            nanos += 16_000_000L
            return onFrame(nanos)
        }
    }

    /**
     * Emits and then joins the jobs launched under this scope, so any animation the emit started
     * has finished.
     */
    private suspend fun CoroutineScope.emitAndSettle(wrapper: FlowCollectorWrapper, value: Any?) {
        wrapper.emit(value)
        coroutineContext.job.children.forEach { it.join() }
    }

    @Test
    fun dropsConsecutiveDuplicates() = runBlocking {
        val seen = ArrayList<Any?>()
        val flow = flowOf(1, 1, 2, 2, 1)
        // Unset as the first previous value lets the first 1 through; later values pass only when
        // they differ from the one before, so 1, 1, 2, 2, 1 gives 1, 2, 1.
        flow.collect(FlowCollectorWrapper(flow, Ref.ObjectRef<Any?>().apply { element = Unset }, FlowCollector { seen.add(it) }))
        assertEquals(listOf(1, 2, 1), seen)
    }

    @Test
    fun storesTheFirstMatchAndStops() = runBlocking {
        val found = Ref.ObjectRef<Any?>()
        val predicate: suspend (Any?) -> Boolean = { (it as Int) > 2 }
        // Mode 1 stores the first element matching the predicate, 3, and ends collection early by
        // throwing StopCollection, so 4 is never seen.
        val stop = runCatching { flowOf(1, 3, 4).collect(FlowCollectorWrapper(predicate, found, 1)) }
        assertTrue(stop.exceptionOrNull() is StopCollection)
        assertEquals(3, found.element)
    }

    @Test
    fun isFocusedWhileAFocusLasts() = runBlocking {
        val focused = mutableStateOf(false)
        // Mode 2 tracks focuses in the list, and the state is true while a focus has no matching
        // unfocus.
        val wrapper = FlowCollectorWrapper(focused, ArrayList<Any?>(), 2)
        val focus = FocusInteraction.Focus()
        wrapper.emit(focus)
        assertTrue(focused.value)
        wrapper.emit(FocusInteraction.Unfocus(focus))
        assertFalse(focused.value)
    }

    @Test
    fun shiftsPressesAndKeepsTheirReleasesPaired() = runBlocking {
        val seen = ArrayList<Any?>()
        // Mode 3 moves each press by the tracker's offset: (30, 30) minus (10, 5) is (20, 25).
        val wrapper = FlowCollectorWrapper(FlowCollector<Any?> { seen.add(it) }, OffsetTracker(Offset(10f, 5f)), 3)
        val press = PressInteraction.Press(Offset(30f, 30f))
        wrapper.emit(press)
        wrapper.emit(PressInteraction.Release(press))
        val shifted = seen[0] as PressInteraction.Press
        assertEquals(Offset(20f, 25f), shifted.pressPosition)
        // The release is rebuilt around the shifted press, so downstream still sees a matched
        // pair.
        assertSame(shifted, (seen[1] as PressInteraction.Release).press)
    }

    @Test
    fun animatesTheRippleStateLayerToItsTarget() = runBlocking(clock) {
        // Mode 4 drives the ripple controller's state layer from hover and press interactions.
        val controller = Controller(true, { null }, Color.Black)
        val wrapper = FlowCollectorWrapper(this, controller, 4)
        val hover = HoverInteraction.Enter()
        emitAndSettle(wrapper, hover)
        // Hover animates the layer alpha to 0.08, and exit animates it back to 0.
        assertEquals(0.08f, controller.info!!.alpha.value)
        emitAndSettle(wrapper, HoverInteraction.Exit(hover))
        assertEquals(0f, controller.info!!.alpha.value)
        val press = PressInteraction.Press(Offset.Zero)
        wrapper.emit(press)
        // A press is kept in pending rather than animated here.
        assertEquals(listOf(press), controller.pending)
    }

    @Test
    fun snapsAlongALineAndAnimatesToAnotherLine() = runBlocking(clock) {
        val position = Animatable(Offset.Zero, Offset.VectorConverter)
        // Mode 5 moves an Animatable offset to each emitted position.
        val wrapper = FlowCollectorWrapper(this, position, 5)
        // The first emit snaps: the value is set at once and no animation is running.
        wrapper.emit(Offset(5f, 0f))
        assertEquals(Offset(5f, 0f), position.value)
        assertFalse(position.isRunning)
        // The second target is animated, and after settling the value equals it.
        emitAndSettle(wrapper, Offset(5f, 9f))
        assertEquals(Offset(5f, 9f), position.value)
    }

    @Test
    fun countsActivePressesAndFlipsThePressedFlag() = runBlocking {
        val thumb = Holder(16.dp, 28.dp)
        // Mode 6 counts active presses in the IntRef and sets the holder's active flag from that
        // count.
        val wrapper = FlowCollectorWrapper(thumb, Ref.IntRef(), 6)
        val first = PressInteraction.Press(Offset.Zero)
        val second = PressInteraction.Press(Offset.Zero)
        wrapper.emit(first)
        wrapper.emit(second)
        wrapper.emit(PressInteraction.Release(first))
        // Releasing one of two presses leaves a count of 1, so the thumb stays active until the
        // second press is cancelled.
        assertTrue(thumb.active)
        wrapper.emit(PressInteraction.Cancel(second))
        assertFalse(thumb.active)
    }
}

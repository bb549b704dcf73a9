/*
 * Tests for the DensityScope that a PointerInputNode lends to its awaitPointerEventScope blocks:
 * unit conversion, touch-target centering and timeouts. The node uses density 2 and font scale
 * 1.5.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DensityScopeTest {
    private val viewConfiguration = object : ViewConfiguration {
        override val longPressTimeoutMillis = 400L
        override val doubleTapTimeoutMillis = 300L
        override val doubleTapMinTimeMillis = 40L
        override val touchSlop = 8f
    }

    /**
     * Packs two floats into a Long, the first in the high 32 bits, as Compose packs sizes and
     * offsets.
     */
    private fun packed(upper: Float, lower: Float) = (upper.toRawBits().toLong() shl 32) or lower.toRawBits().toLong()

    private fun node(scope: CoroutineScope) = PointerInputNode(scope, viewConfiguration, Density(2f, 1.5f))

    @Test
    fun convertsUnitsThroughTheNodesDensity() = runBlocking {
        node(this).awaitPointerEventScope {
            // 3 dp at density 2 is 6 px; sp to px and dp to sp undo each other's font scale, so
            // the round trip also gives 6.
            assertEquals(6f, toPx(3f))
            assertEquals(6f, spToPx(dpToSp(3f)))
            // A size of (4, 8) px is (2, 4) dp.
            assertEquals(packed(2f, 4f), toDpSize(packed(4f, 8f)))
        }
        Unit
    }

    @Test
    fun offsetsBySpareHalfOfTheMinimumTouchTarget() = runBlocking {
        // Width 90 and height 100 px; the 48 dp minimum target is 96 px, so x gets (96 − 90) / 2 =
        // 3 and y, already large enough, gets 0.
        val node = node(this).apply { size = (90L shl 32) or 100L }
        node.awaitPointerEventScope {
            assertEquals(packed(3f, 0f), centerOffset())
        }
        Unit
    }

    /**
     * The test timeout guards against an await that the timer never fails.
     */
    @Test(timeout = 5000)
    fun timeoutFailsThePendingAwaitAndTheHandlerUnregisters() = runBlocking {
        val node = node(this)
        // No event arrives, so the 50 ms timer fails the await, runWithTimeoutOrNull returns null,
        // and the handler is unregistered.
        assertNull(node.awaitPointerEventScope { runWithTimeoutOrNull(50) { awaitMode(PointerEventPass.Main) } })
        assertTrue(node.handlers.isEmpty())
    }
}

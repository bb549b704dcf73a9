/*
 * Checks that FlingAnimationAdapter scrolls through the controller in reversed direction and stops
 * once scrolling is disabled.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

class FlingAnimationAdapterTest {
    @Test
    fun scrollsInTheCallersDirectionAndStopsWhenDisabled() {
        val deltas = mutableListOf<Float>()
        val enabled = mutableStateOf(true)
        // The state consumes half of each delta; the reverse flag sends 8 as −8 and the adapter
        // reports the 4 consumed as a positive value.
        val controller = ScrollController(enabled, Orientation.Vertical, true, ScrollableState { deltas += it; it / 2 })
        val adapter = FlingAnimationAdapter(controller, controller)
        assertEquals(4f, adapter.scrollBy(8f), 0f)
        assertEquals(listOf(-8f), deltas)
        enabled.value = false
        // Once disabled, a zero delta still returns 0; any nonzero delta throws the fling
        // cancellation.
        assertEquals(0f, adapter.scrollBy(0f), 0f)
        assertEquals("The fling animation was cancelled", runCatching { adapter.scrollBy(1f) }.exceptionOrNull()?.message)
    }
}

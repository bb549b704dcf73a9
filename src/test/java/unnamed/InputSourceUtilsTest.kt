/*
 * Checks InputSourceUtils.isMouseOrTouchpad on pointer events built from one change of a chosen
 * PointerType. Each event may be backed by a MotionEvent with a set source. It runs under
 * Robolectric so the Android MotionEvent class is usable.
 */
package unnamed

import android.view.InputDevice
import android.view.MotionEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InputSourceUtilsTest {
    /**
     * With a null source no MotionEvent is attached, so only the pointer type can decide the
     * answer.
     */
    private fun check(type: PointerType, source: Int?): Boolean {
        val changes = listOf(PointerInputChange(PointerId(0), 0L, Offset.Zero, true, 0L, Offset.Zero, false, false, type))
        val event = source?.let { MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 0f, 0f, 0).apply { this.source = it } }
        return InputSourceUtils.isMouseOrTouchpad(PointerEvent(changes).copy(changes, event))
    }

    @Test
    fun tellsMouseAndTouchpadEventsApart() {
        assertEquals(true, check(PointerType.Mouse, null))
        assertEquals(false, check(PointerType.Touch, null))
        // A touch-typed change still counts when its MotionEvent comes from a touchpad, but not
        // when it comes from a touchscreen.
        assertEquals(true, check(PointerType.Touch, InputDevice.SOURCE_TOUCHPAD))
        assertEquals(false, check(PointerType.Touch, InputDevice.SOURCE_TOUCHSCREEN))
    }
}

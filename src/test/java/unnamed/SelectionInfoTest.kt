/*
 * Covers SelectionInfo in two shapes. One is built from an id, start and end offsets and a
 * laid-out text; it prints the range with text directions and makes cursors in the text's
 * direction. The other reads a TextBuffer by index relative to its end and prevOffset fields.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.font.createFontFamilyResolver
import androidx.compose.ui.text.style.ResolvedTextDirection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SelectionInfoTest {
    @Test
    fun describesARangeOfLaidOutText() {
        // Density 1 and left-to-right layout make the measured "abcd" plain LTR text.
        val measurer = TextMeasurer(createFontFamilyResolver(RuntimeEnvironment.getApplication()), Density(1f), LayoutDirection.Ltr)
        val info = SelectionInfo(1, 3, 0, measurer.measure(AnnotatedString("abcd")))
        assertEquals("SelectionInfo(id=1, range=(1-Ltr,3-Ltr), prevOffset=0)", info.toString())
        assertEquals(ResolvedTextDirection.Ltr, info.createCursor(2).direction)
    }

    @Test
    fun readsArgumentsOfABuffer() {
        val info = SelectionInfo(TextBuffer(intArrayOf(7, 8, 9), arrayOf("a", "b", "c")))
        info.end = 1
        info.prevOffset = 2
        assertEquals(1, info.length())
        // Index 0 is read from end, giving the int at position 1 (8). getValueAt reads from
        // prevOffset, giving the object at position 2 ("c").
        assertEquals(8, info.getOffsetAt(0))
        assertEquals("c", info.getValueAt(0))
        // A SelectionInfo built with no arguments prints as an empty string.
        assertEquals("", SelectionInfo().toString())
    }
}

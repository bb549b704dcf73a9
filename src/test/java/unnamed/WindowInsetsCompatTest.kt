/*
 * Checks the wrapper named WindowInsetsCompat, not the androidx class imported as CompatInsets.
 * Two empty insets compare and hash equal though they are built differently, and insetting an
 * empty one gives the shared CONSUMED value. Maximum IME insets throw IllegalArgumentException,
 * while other types give Insets.NONE.
 */
package unnamed

import android.view.WindowInsets
import androidx.core.graphics.Insets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.core.view.WindowInsetsCompat as CompatInsets

@RunWith(RobolectricTestRunner::class)
class WindowInsetsCompatTest {
    private val empty = WindowInsetsCompat(CompatInsets.CONSUMED)

    @Test
    fun emptyInsetsAreEqualWhateverTheirHostAndInsetToConsumed() {
        // Built from an empty platform WindowInsets, so its host differs from the one behind
        // CONSUMED.
        val other = WindowInsetsCompat(CompatInsets.toWindowInsetsCompat(WindowInsets.Builder().build()))
        assertEquals(empty, other)
        assertEquals(empty.hashCode(), other.hashCode())
        assertSame(WindowInsetsCompat.CONSUMED, empty.inset(1, 2, 3, 4))
        assertEquals(Insets.NONE, empty.getInsetsForType(CompatInsets.Type.systemBars()))
    }

    @Test
    fun maximumImeInsetsCannotBeQueried() {
        assertEquals(Insets.NONE, empty.getMaxInsetsIme(CompatInsets.Type.statusBars()))
        val thrown = runCatching { empty.getMaxInsetsIme(CompatInsets.Type.ime()) }.exceptionOrNull()
        assertEquals("Unable to query the maximum insets for IME", (thrown as IllegalArgumentException).message)
    }
}

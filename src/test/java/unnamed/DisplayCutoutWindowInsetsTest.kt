/*
 * Robolectric tests for DisplayCutoutWindowInsets: reading and consuming the cutout, and equality
 * over the wrapped insets, root view insets and root flags.
 */
package unnamed

import android.graphics.Rect
import android.view.DisplayCutout
import android.view.WindowInsets
import androidx.core.graphics.Insets
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.core.view.WindowInsetsCompat as CompatInsets

@RunWith(RobolectricTestRunner::class)
class DisplayCutoutWindowInsetsTest {
    /**
     * Platform insets whose cutout has a safe inset of 50 at the top.
     */
    private val platform = WindowInsets.Builder()
        .setDisplayCutout(DisplayCutout(android.graphics.Insets.of(0, 50, 0, 0), null, Rect(0, 0, 100, 50), null, null))
        .build()

    private fun wrap(insets: WindowInsets) = DisplayCutoutWindowInsets(CompatInsets.toWindowInsetsCompat(insets), insets)

    @Test
    fun readsAndConsumesTheDisplayCutout() {
        val insets = wrap(platform)
        assertEquals(50, insets.getDisplayCutout()!!.safeInsetTop)
        // Consuming returns insets with no cutout left.
        assertNull(insets.consumeDisplayCutout().displayCutout)
        // Insets built without a cutout give null.
        assertNull(wrap(WindowInsets.Builder().build()).getDisplayCutout())
    }

    @Test
    fun equalityComparesInsetsRootViewInsetsAndFlags() {
        val one = wrap(platform)
        val two = wrap(platform)
        // Two wrappers of the same platform insets, with the same root data, are equal and hash
        // alike.
        assertEquals(one, two)
        assertEquals(one.hashCode(), two.hashCode())

        // Root view insets take part in equality, so setting them on one side alone breaks it.
        two.setRootViewData(Insets.of(0, 24, 0, 0))
        assertNotEquals(one, two)
        one.setRootViewData(Insets.of(0, 24, 0, 0))
        assertEquals(one, two)
        // Root flags also take part in equality.
        one.setRootFlags(4)
        assertNotEquals(one, two)
    }
}

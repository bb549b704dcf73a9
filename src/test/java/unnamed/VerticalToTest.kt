/*
 * Checks that VerticalTo equality follows Float.compare, with NaN equal to NaN and 0f unequal to
 * -0f.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class VerticalToTest {
    @Test
    fun equalityFollowsFloatCompare() {
        assertEquals(VerticalTo(Float.NaN), VerticalTo(Float.NaN))
        assertNotEquals(VerticalTo(0f), VerticalTo(-0f))
        assertEquals("VerticalTo(y=2.5)", VerticalTo(2.5f).toString())
    }
}

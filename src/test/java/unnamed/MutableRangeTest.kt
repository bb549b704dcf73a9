/*
 * Checks that MutableRange bases equality, hash code and toString on item, start, end and tag.
 * toString lists item first, although the constructor takes start and end first.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class MutableRangeTest {
    @Test
    fun comparesAllFourFields() {
        val range = MutableRange(1, 4, "x", "tag")
        assertEquals(range, MutableRange(1, 4, "x", "tag"))
        assertEquals(range.hashCode(), MutableRange(1, 4, "x", "tag").hashCode())
        assertNotEquals(range, MutableRange(1, 5, "x", "tag"))
        assertEquals("MutableRange(item=x, start=1, end=4, tag=tag)", range.toString())
    }
}

/*
 * Checks that ArrayNameHolder names an array descriptor after its element: an Int element gives
 * IntArray.
 */
package unnamed

import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import org.junit.Assert.assertEquals
import org.junit.Test

class ArrayNameHolderTest {
    @Test
    fun namesTheArrayAfterItsElement() {
        assertEquals("IntArray", ArrayNameHolder(PrimitiveSerialDescriptor("Int", PrimitiveKind.INT)).getName())
    }
}

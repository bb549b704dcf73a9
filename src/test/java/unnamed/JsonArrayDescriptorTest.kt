/*
 * Compares JsonArrayDescriptor.INSTANCE with the descriptor of the kotlinx.serialization JsonArray
 * serializer. Both must share serial name and kind. The descriptor has one required element, named
 * "0" at index 0, described by JsonElement's descriptor.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class JsonArrayDescriptorTest {
    @Test
    fun describesAJsonArrayLikeTheSerializer() {
        val real = JsonArray.serializer().descriptor
        val descriptor = JsonArrayDescriptor.INSTANCE
        assertEquals(real.serialName, descriptor.serialName)
        assertEquals(real.kind, descriptor.kind)
        assertEquals(1, descriptor.elementsCount)
        assertEquals("0", descriptor.getElementName(0))
        assertEquals(0, descriptor.getElementIndex("0"))
        assertEquals(JsonElement.serializer().descriptor, descriptor.getElementDescriptor(0))
        assertFalse(descriptor.isElementOptional(0))
    }
}

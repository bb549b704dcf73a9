/*
 * Checks the default value that DefaultLocalProvider gives for each of several kinds.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.serialization.descriptors.SerialDescriptor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DefaultLocalProviderTest {
    /**
     * Builds a provider for one kind and reads its default at once.
     */
    private fun default(kind: Int) = DefaultLocalProvider(kind.toByte()).invoke()

    @Test
    fun givesTheDefaultOfEachKind() {
        // Kind 1 has no default and throws the missing lifecycle owner error; kind 7 gives an
        // inactive scope, kind 8 the Unit descriptor, kind 22 a state holding empty text.
        assertEquals("CompositionLocal LocalLifecycleOwner not present", runCatching { default(1) }.exceptionOrNull()?.message)
        assertFalse((default(7) as CoroutineScope).isActive)
        assertEquals("kotlin.Unit", (default(8) as SerialDescriptor).serialName)
        assertEquals("", (default(22) as MutableState<*>).value)
    }
}

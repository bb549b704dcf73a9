/*
 * Checks StateSwitchAction against a Boolean state and a null one: codes 3 and 21 flip the flag in
 * turn, code 12 on null returns null, and code 0 on null throws checkNotNull's
 * IllegalStateException.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StateSwitchActionTest {
    @Test
    fun switchesTheFlagAndRequiresLoadedDetails() {
        val flag = mutableStateOf<Any?>(false)
        StateSwitchAction(flag, 3).invoke()
        assertEquals(true, flag.value)
        StateSwitchAction(flag, 21).invoke()
        assertEquals(false, flag.value)
        val details = mutableStateOf<Any?>(null)
        assertNull(StateSwitchAction(details, 12).invoke())
        val failure = runCatching { StateSwitchAction(details, 0).invoke() }.exceptionOrNull()
        assertEquals("Required value was null.", (failure as IllegalStateException).message)
    }
}

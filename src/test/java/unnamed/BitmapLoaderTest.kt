/*
 * Checks that BitmapLoader starts a blink job in the holder, replaces it on restart and leaves
 * alpha at 0 when cancelled.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test

class BitmapLoaderTest {
    @Test
    fun restartingTheBlinkCancelsThePreviousJob() = runBlocking {
        val holder = JobHolder()
        // A child Job lets the launched blink jobs be cancelled without cancelling runBlocking.
        val scope = CoroutineScope(coroutineContext + Job())
        @Suppress("UNCHECKED_CAST")
        val start = { BitmapLoader(holder, null) as suspend CoroutineScope.() -> Any? }
        assertEquals(true, start()(scope))
        val first = holder.job.get()!!
        // The delay lets the blink job run and set alpha to 1.
        delay(100)
        assertEquals(1f, holder.alpha.floatValue)
        start()(scope)
        val second = holder.job.get()!!
        assertNotSame(first, second)
        delay(100)
        assertTrue(first.isCancelled && second.isActive)
        second.cancelAndJoin()
        // Cancelling the job resets alpha to 0.
        assertEquals(0f, holder.alpha.floatValue)
    }
}

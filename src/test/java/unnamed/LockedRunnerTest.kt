/*
 * Checks that LockedRunner serves callers one at a time. Each runShort publishes its request on
 * stateFlow and suspends until the published continuation is resumed, which hands the value back
 * and shows the next request. Cancelling the caller whose request is shown returns stateFlow to
 * null.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LockedRunnerTest {
    /**
     * The timeout makes a stuck hand-over fail instead of hanging the build.
     */
    @Test(timeout = 5000)
    fun publishesOneRequestAtATimeUntilResumedOrCancelled() = runBlocking {
        val runner = LockedRunner()
        val first = async { runner.runShort("Zapisano") }
        val second = async { runner.runShort("Usunięto") }
        val shown = runner.stateFlow.filterNotNull().first()
        assertEquals("Zapisano", shown.request.message)
        assertEquals(LockPriority.Short, shown.request.duration)

        shown.continuation.resume("dismissed")
        assertEquals("dismissed", first.await())
        assertEquals("Usunięto", runner.stateFlow.filterNotNull().first().request.message)

        second.cancel()
        second.join()
        assertNull(runner.stateFlow.value)
    }
}

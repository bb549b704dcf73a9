/*
 * Checks that a new DataLoadCoroutine on the same PriorityMutex cancels the running one, returns
 * its own result and leaves the mutex with no current mutator.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DataLoadCoroutineTest {
    @Test
    fun aNewMutationCancelsTheRunningOne() = runBlocking {
        val mutex = PriorityMutex()
        val started = CompletableDeferred<Unit>()
        // The slow mutation holds the mutex until it is cancelled.
        val slow = async {
            coroutineScope {
                DataLoadCoroutine(mutex) {
                    started.complete(Unit)
                    awaitCancellation()
                }.invoke(this)
            }
        }
        // Waiting here makes sure the slow mutation owns the mutex before the fast one starts.
        started.await()
        val fast = coroutineScope { DataLoadCoroutine(mutex) { "fast" }.invoke(this) }
        assertEquals("fast", fast)
        assertTrue(runCatching { slow.await() }.exceptionOrNull() is CancellationException)
        // The mutator slot is cleared once the fast mutation ends.
        assertEquals(null, mutex.currentMutator.get())
    }
}

/*
 * Resumes a SuspendLambdaContinuation by hand and checks that it calls its owner's run again, with
 * itself as the frame, its label at Int.MIN_VALUE and its result holding the value it was resumed
 * with.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.Assert.assertEquals
import org.junit.Test

class SuspendLambdaContinuationTest {
    @Test
    fun resumingRunsTheOwnerAgainAsAResumptionAndCompletesWithItsValue() {
        var label = 0
        val owner = object : SuspendOwner {
            // The block gets the continuation that run was called with. Because it returns a value
            // instead of COROUTINE_SUSPENDED, run finishes at once and the string reaches the
            // outer continuation.
            override suspend fun run(): Any? = suspendCoroutineUninterceptedOrReturn { frame ->
                label = (frame as SuspendLambdaContinuation).label
                "done " + frame.result
            }
        }
        var outcome: Result<Any?>? = null
        SuspendLambdaContinuation(owner, Continuation<Any?>(EmptyCoroutineContext) { outcome = it }).resumeWith(Result.success(1))

        assertEquals(Int.MIN_VALUE, label)
        assertEquals("done 1", outcome!!.getOrThrow())
    }
}

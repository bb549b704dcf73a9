/*
 * Checks that resuming a ContinuationState calls the data source again with the resumed value, and
 * completes the outer continuation with the source's result.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import org.junit.Assert.assertEquals
import org.junit.Test

class ContinuationStateTest {
    @Test
    fun resumingCallsFetchAgainAsAResumptionAndCompletesWithItsValue() {
        var label = 0
        val source = object : DataSource {
            // Returns a value without suspending, so fetch completes at once; the frame is the
            // ContinuationState carrying the result it was resumed with.
            override suspend fun fetch(key: String?): Any? = suspendCoroutineUninterceptedOrReturn { frame ->
                label = (frame as ContinuationState).label
                "cached " + frame.result
            }
        }
        var outcome: Result<Any?>? = null
        // "row" becomes frame.result, so fetch answers "cached row".
        ContinuationState(source, Continuation<Any?>(EmptyCoroutineContext) { outcome = it }).resumeWith(Result.success("row"))

        // Int.MIN_VALUE in label marks the call as a resumption rather than a first call.
        assertEquals(Int.MIN_VALUE, label)
        assertEquals("cached row", outcome!!.getOrThrow())
    }
}

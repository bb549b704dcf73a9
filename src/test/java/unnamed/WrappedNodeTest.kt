/*
 * Checks that WrappedNode holds back a successful result until its child jobs finish and then
 * resumes the caller with it. A failed body resumes the caller with that same exception.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class WrappedNodeTest {
    private var outcome: Result<Any?>? = null
    private val caller = Continuation<Any?>(EmptyCoroutineContext) { outcome = it }

    @Test
    fun resumesTheCallerWhenTheLastChildCompletes() {
        val node = WrappedNode(caller, EmptyCoroutineContext)
        // Passing the node as parent makes this Job its child, so the success resumed next is held
        // until this child completes.
        val child = Job(node)
        node.resumeWith(Result.success(7))
        assertNull(outcome)

        child.complete()
        assertEquals(7, outcome!!.getOrThrow())
    }

    @Test
    fun resumesTheCallerWithTheFailureOfItsOwnBody() {
        val failure = IOException("no route")
        WrappedNode(caller, EmptyCoroutineContext).resumeWith(Result.failure(failure))
        assertSame(failure, outcome!!.exceptionOrNull())
    }
}

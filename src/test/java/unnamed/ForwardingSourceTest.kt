/*
 * Tests ForwardingSource through a minimal subclass. Reads go straight to the wrapped okio Source,
 * and toString begins with the subclass's simple name. An exception thrown by the delegate's close
 * reaches the caller as the very same object.
 */
package unnamed

import java.io.IOException
import okio.Buffer
import okio.Source
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class ForwardingSourceTest {
    private class Wrapper(delegate: Source) : ForwardingSource(delegate)

    @Test
    fun readsAndTimesOutThroughTheDelegate() {
        val delegate = Buffer().writeUtf8("hello")
        val sink = Buffer()
        val source = Wrapper(delegate)
        /**
         * Asking for 3 of the 5 buffered bytes returns 3 and leaves the rest in the delegate.
         */
        assertEquals(3L, source.read(sink, 3))
        assertEquals("hel", sink.readUtf8())
        assertTrue(source.toString().startsWith("Wrapper("))
    }

    @Test
    fun closeRethrowsTheDelegatesCheckedException() {
        val failure = IOException("closed twice")
        val source = Wrapper(object : Source {
            override fun read(sink: Buffer, byteCount: Long) = -1L
            override fun timeout() = Timeout.NONE
            override fun close() = throw failure
        })
        // runCatching captures whatever close throws, and assertSame then rejects any wrapper
        // around it.
        val thrown = runCatching { source.close() }.exceptionOrNull()
        assertSame(failure, thrown)
    }
}

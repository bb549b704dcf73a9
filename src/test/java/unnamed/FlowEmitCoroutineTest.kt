/*
 * Checks that FlowEmitCoroutine sends values into a channel: a RawEvent arrives wrapped in a
 * RawEventWrapper that holds the same instance, while an Event is passed through unchanged.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test

class FlowEmitCoroutineTest {
    @Test
    fun forwardsEventsAndWrapsRawOnes() = runBlocking {
        // With capacity four, both sends complete before either receive on the single runBlocking
        // thread.
        val channel = Channel<Any?>(4)
        val raw = object : RawEvent {}
        val event = object : Event {}
        FlowEmitCoroutine(channel, 0).invoke(raw)
        FlowEmitCoroutine(channel, 1).invoke(event)
        assertSame(raw, (channel.receive() as RawEventWrapper).raw)
        assertSame(event, channel.receive())
    }
}

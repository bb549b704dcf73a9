package unnamed

import kotlinx.coroutines.channels.SendChannel

// Forwards an incoming event to the sink; variant 0 wraps raw events first.
class FlowEmitCoroutine(private val sink: SendChannel<Any?>, private val variant: Byte) {
    /**
     * A value that does not match the variant throws ClassCastException.
     */
    suspend fun invoke(value: Any) {
        when (variant.toInt()) {
            0 -> sink.send(RawEventWrapper(value as RawEvent))
            else -> sink.send(value as Event)
        }
    }
}

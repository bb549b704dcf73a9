package unnamed

/** An event that FlowEmitCoroutine wraps in a [RawEventWrapper] before forwarding it. */
interface RawEvent

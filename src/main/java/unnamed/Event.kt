package unnamed

/** An event that FlowEmitCoroutine forwards as it is. */
interface Event

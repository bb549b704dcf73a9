package unnamed

import kotlinx.coroutines.CancellationException

/** Ends a collection from inside [owner] once it has the value it needs. */
class StopCollection(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")

package unnamed

import kotlinx.coroutines.CancellableContinuation

/** The request LockedRunner publishes; resuming [continuation] ends it and returns to the caller of runShort. */
class LockOwner(val request: LockRequest, val continuation: CancellableContinuation<Any?>)

/*
 * Runs one request at a time through a mutex and exposes the waiting request, with its
 * continuation, through a state flow, so that other code can resume it and end the wait.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedRunner {
    val mutex = Mutex()
    val stateFlow = MutableStateFlow<LockOwner?>(null)

    suspend fun runShort(message: String): Any? =
        withMutex(LockRequest(message, LockPriority.Short))

    // Publishes the request and waits until its owner resumes it; one request at a time.
    suspend fun withMutex(request: LockRequest): Any? =
        mutex.withLock {
            try {
                suspendCancellableCoroutine<Any?> { continuation ->
                    stateFlow.value = LockOwner(request, continuation)
                }
            } finally {
                // Cleared on resume and on cancellation alike.
                stateFlow.value = null
            }
        }
}

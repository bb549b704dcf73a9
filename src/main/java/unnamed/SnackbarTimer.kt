package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The snackbar host's effect: dismisses the shown request once its duration has passed. */
class SnackbarTimer(private val owner: LockOwner?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val shown = owner ?: return
        delay(shown.request.duration.millis)
        shown.continuation.resume(Unit)
    }
}

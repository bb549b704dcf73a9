package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** The timer of DensityScope.runWithTimeout: once [timeMillis] have passed, it fails the scope's pending await. */
class TimeoutTask(private val timeMillis: Long, private val scope: DensityScope, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launched: CoroutineScope) {
        // The last millisecond is waited for apart, so that input events due at the same time go first.
        delay(timeMillis - 1)
        delay(1)
        // Fails only an await that is still pending; if none is registered when the timer fires,
        // nothing is resumed.
        scope.pendingContinuation?.resumeWith(Result.failure(PointerEventTimeoutCancellationException(timeMillis)))
    }
}

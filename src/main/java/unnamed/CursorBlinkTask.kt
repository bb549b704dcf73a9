package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay

/** Stops the previous blink job, then shows and hides the cursor every 500 ms until cancelled. */
class CursorBlinkTask(val previous: Job?, val holder: JobHolder, completion: Any?, val kind: Byte) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for the old blink to stop, so two loops never write alpha at the same time.
        previous?.cancelAndJoin()
        try {
            while (true) {
                holder.alpha.floatValue = 1f
                delay(500)
                holder.alpha.floatValue = 0f
                delay(500)
            }
        } finally {
            // Leaves the cursor hidden whether the loop was cancelled or failed.
            holder.alpha.floatValue = 0f
        }
    }
}

package unnamed

import androidx.compose.runtime.mutableFloatStateOf
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job

/** A blinking cursor: its [alpha] and the [job] that blinks it. */
class JobHolder {
    /**
     * Atomic, so reads and swaps of the job are seen across threads.
     */
    @JvmField
    val job = AtomicReference<Job?>(null)
    val alpha = mutableFloatStateOf(0f)
}

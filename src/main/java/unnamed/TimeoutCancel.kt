package unnamed

import kotlinx.coroutines.CancellationException

/** Cancels the timer of DensityScope.runWithTimeout once its block has ended. */
object TimeoutCancel : CancellationException("The block ended before its timeout")

package unnamed

import java.util.concurrent.CancellationException

/** Ends a fling animation that may no longer run; [kind] carries nothing. */
class AnimationCancelledException(message: String, kind: Byte) : CancellationException(message)

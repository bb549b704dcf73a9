package unnamed

import java.util.concurrent.CancellationException

/** Ends a fling animation that may no longer run; [kind] is the R8 constructor tag and carries nothing. */
class AnimationCancelledException(message: String, kind: Byte) : CancellationException(message)

package unnamed

/** A message for the snackbar host, shown for [duration]. */
class LockRequest(val message: String, val duration: LockPriority)

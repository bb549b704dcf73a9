package unnamed

/** How long a [LockRequest]'s message stays shown. */
enum class LockPriority(val millis: Long) {
    Short(4000L),
}

package unnamed

/** Scrolls by a packed Offset for the given NestedScrollSource code and returns the packed Offset consumed. */
fun interface ScrollPerformer {
    fun performScroll(source: Int, offset: Long): Long
}

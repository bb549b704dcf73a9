package unnamed

object Bounds {
    /** Throws unless [offset] and [count] lie within an array of [arrayLength]. */
    @JvmStatic
    fun check(arrayLength: Long, offset: Long, count: Long) {
        // The or of both is negative when either is; subtracting avoids overflowing offset +
        // count.
        if (offset or count < 0 || offset > arrayLength || arrayLength - offset < count) {
            throw ArrayIndexOutOfBoundsException("size=$arrayLength offset=$offset byteCount=$count")
        }
    }
}

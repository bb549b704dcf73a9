package unnamed

object Platform {
    @JvmStatic
    fun currentThreadId(): Long = Thread.currentThread().id

    /** A header name must be non-empty printable ASCII without spaces. */
    @JvmStatic
    fun checkHeaderName(name: String) {
        require(name.isNotEmpty()) { "name is empty" }
        name.forEachIndexed { index, c ->
            require(c in '\u0021'..'\u007e') { "Unexpected char 0x${c.code.toString(16)} at $index in header name: $name" }
        }
    }
}

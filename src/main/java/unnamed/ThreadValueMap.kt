package unnamed

/** Values by thread id, with [keys] sorted so that [find] can search them. */
class ThreadValueMap(private val size: Int, private val keys: LongArray, val values: Array<Any?>) {
    /** The index of [key], or a negative number when it is absent. */
    fun find(key: Long): Int = keys.binarySearch(key, 0, size)

    /** A copy holding [value] under [key] too; entries whose value is null are dropped. */
    fun with(key: Long, value: Any?): ThreadValueMap {
        val entries = (0 until size).filter { values[it] != null }.map { keys[it] to values[it] } +
            listOfNotNull(value?.let { key to it })
        val sorted = entries.sortedBy { it.first }
        return ThreadValueMap(sorted.size, LongArray(sorted.size) { sorted[it].first }, Array(sorted.size) { sorted[it].second })
    }

    companion object {
        @JvmField
        val EMPTY = ThreadValueMap(0, LongArray(0), emptyArray())
    }
}

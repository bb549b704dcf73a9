package unnamed

object u32 {
    /** Equality of two packed values held as ULong, such as colors. */
    @JvmStatic
    fun a(first: Long, second: Long): Boolean = first == second
}

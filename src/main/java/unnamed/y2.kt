package unnamed

/** R8's shared outlines: one hash step over a long, and a string joined from three parts. */
object y2 {
    @JvmStatic
    fun c(hash: Int, factor: Int, value: Long): Int = (hash + value.hashCode()) * factor

    @JvmStatic
    fun m(first: String, second: String, third: String): String = first + second + third
}

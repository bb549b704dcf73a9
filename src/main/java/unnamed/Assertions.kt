package unnamed

object Assertions {
    @JvmStatic
    fun error(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun abort(): Nothing = throw IllegalStateException()

    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)
}

package unnamed

import java.io.IOException

object Errors {
    @JvmStatic
    fun illegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

    /**
     * The message is prefix followed by value, for example (3, "bad: ") gives "bad: 3".
     */
    @JvmStatic
    fun illegalArgumentPrefixed(value: Any?, prefix: String): Nothing = throw IllegalArgumentException(prefix + value)

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    /** An IllegalStateException without a message. */
    @JvmStatic
    fun abort(): Nothing = throw IllegalStateException()

    /** Thrown unchecked from Java callers, as OkHttp's protocol parser does. */
    @JvmStatic
    fun invalidInput(message: String): Nothing = throw IOException(message)

    /**
     * Thrown when a when over a sealed or enum value finds no branch.
     */
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}

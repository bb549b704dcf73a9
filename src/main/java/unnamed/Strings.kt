package unnamed

object Strings {
    @JvmStatic
    fun concat(vararg parts: String?): StringBuilder = StringBuilder().apply { parts.forEach { append(it) } }

    @JvmStatic
    fun mixHash(accumulator: Int, factor: Int, flag: Boolean): Int = (accumulator + flag.hashCode()) * factor
}

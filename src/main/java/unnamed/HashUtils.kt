package unnamed

object HashUtils {
    /** One step of a data-class hash: adds [value] to [hash], then multiplies by [factor]. */
    @JvmStatic
    fun combine(value: Int, hash: Int, factor: Int): Int = (hash + value) * factor
}

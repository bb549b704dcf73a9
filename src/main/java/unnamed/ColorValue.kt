package unnamed

import androidx.compose.ui.graphics.Color

/** Color helpers for Java, which sees a Color as its packed long. */
object ColorValue {
    /** Color.Unspecified. */
    @JvmField
    val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

    /** The packed value of a boxed Color. */
    @JvmStatic
    fun value(color: Any?): Long = (color as Color).value.toLong()

    /** Equality of two packed colors, held as ULong. */
    @JvmStatic
    fun equal(first: Long, second: Long): Boolean = first == second

    /**
     * Color's own text form under a plain name Java can call; a function taking a value class
     * otherwise reaches Java with a mangled name.
     */
    @JvmStatic
    @JvmName("format")
    fun format(color: Color): String = color.toString()
}

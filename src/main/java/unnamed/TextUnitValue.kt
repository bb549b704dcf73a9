package unnamed

import androidx.compose.ui.unit.TextUnit

/** TextUnit helpers for Java, which sees a TextUnit as its packed long and cannot name its members. */
object TextUnitValue {
    @JvmStatic
    @JvmName("equal")
    fun equal(first: TextUnit, second: TextUnit): Boolean = first == second

    /** TextUnit.Unspecified. */
    @JvmStatic
    @JvmName("unspecified")
    fun unspecified(): TextUnit = TextUnit.Unspecified

    @JvmStatic
    @JvmName("format")
    fun format(unit: TextUnit): String = unit.toString()
}

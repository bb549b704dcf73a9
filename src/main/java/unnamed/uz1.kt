package unnamed

import androidx.compose.ui.unit.TextUnit

/** TextUnit helpers for Java, which sees a TextUnit as its packed long and cannot name its members. */
object uz1 {
    @JvmStatic
    @JvmName("a")
    fun a(first: TextUnit, second: TextUnit): Boolean = first == second

    /** TextUnit.Unspecified. */
    @JvmStatic
    @JvmName("c")
    fun c(): TextUnit = TextUnit.Unspecified

    @JvmStatic
    @JvmName("d")
    fun d(unit: TextUnit): String = unit.toString()
}

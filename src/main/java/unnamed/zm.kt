package unnamed

import androidx.compose.ui.graphics.Color

/** Color helpers for Java, which sees a Color as its packed long. */
object zm {
    /** Color.Unspecified. */
    @JvmField
    val g: Long = Color.Unspecified.value.toLong()

    @JvmStatic
    @JvmName("h")
    fun h(color: Color): String = color.toString()
}

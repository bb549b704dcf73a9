package unnamed

import androidx.compose.ui.graphics.Color

object ColorValue {
    /** The packed value of a boxed Color. */
    @JvmStatic
    fun value(color: Any?): Long = (color as Color).value.toLong()
}

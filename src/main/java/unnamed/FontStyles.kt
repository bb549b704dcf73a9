package unnamed

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontWeight

object FontStyles {
    /** The platform style: bold from weight 600 up, italic for style 1. */
    @JvmStatic
    fun toAndroidStyle(weight: FontWeight, style: Int): Int {
        // W600 and above count as bold, so W500 stays normal while W700 is bold.
        val bold = weight >= FontWeight.W600
        val italic = style == 1
        return when {
            bold && italic -> Typeface.BOLD_ITALIC
            bold -> Typeface.BOLD
            italic -> Typeface.ITALIC
            else -> Typeface.NORMAL
        }
    }
}

package unnamed

import androidx.compose.ui.graphics.Brush

/** A text foreground, a color or a brush (ui-text keeps its own internal); [color] is the packed Color. */
interface TextForegroundStyle {
    val alpha: Float

    val color: Long

    val brush: Brush?

    companion object {
        /** The unspecified text foreground: no color, no brush, no alpha. */
        @JvmField
        val Unspecified: TextForegroundStyle = object : TextForegroundStyle {
            override val alpha: Float = Float.NaN

            override val color: Long = ColorValue.UNSPECIFIED

            override val brush: Brush? = null
        }
    }
}

package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A solid-color text foreground; [value] is the packed Color. */
data class ColorStyle(val value: Long) : TextForegroundStyle {
    /**
     * The alpha channel of the packed color itself; no separate alpha is kept.
     */
    override val alpha: Float
        get() = Color(value.toULong()).alpha

    override val color: Long
        get() = value

    override val brush: Brush?
        get() = null
}

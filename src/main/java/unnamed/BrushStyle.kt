package unnamed

import androidx.compose.ui.graphics.Brush

/** A brush text foreground drawn with [alpha]; it has no color of its own. */
data class BrushStyle(override val brush: Brush, override val alpha: Float) : TextForegroundStyle {
    /**
     * Unspecified, so callers must take the brush instead of a color.
     */
    override val color: Long
        get() = ColorValue.UNSPECIFIED
}

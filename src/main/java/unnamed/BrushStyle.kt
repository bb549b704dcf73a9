package unnamed

import androidx.compose.ui.graphics.Brush

/** A brush text foreground drawn with [alpha]; it has no color of its own. */
data class BrushStyle(val brush: Brush, val alpha: Float) : ry1 {
    override fun a(): Float = alpha

    override fun b(): Long = zm.g

    override fun c(): Brush? = brush
}

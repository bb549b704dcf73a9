package unnamed

import androidx.compose.ui.graphics.Brush

/** A text foreground, a color or a brush (ui-text keeps its own internal): a() alpha, b() packed color, c() brush. */
interface ry1 {
    fun a(): Float

    fun b(): Long

    fun c(): Brush?
}

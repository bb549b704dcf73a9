package unnamed

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** A solid-color text foreground; [value] is the packed Color. */
data class pn(val value: Long) : ry1 {
    override fun a(): Float = Color(value.toULong()).alpha

    override fun b(): Long = value

    override fun c(): Brush? = null
}

package unnamed

import androidx.compose.ui.graphics.Brush

object qy1 {
    /** The unspecified text foreground: no color, no brush, no alpha. */
    @JvmField
    val a: ry1 = object : ry1 {
        override fun a(): Float = Float.NaN

        override fun b(): Long = zm.g

        override fun c(): Brush? = null
    }
}

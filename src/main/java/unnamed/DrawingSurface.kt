/*
 * Wraps a DrawScope so Java can draw with packed longs. Each method unpacks its arguments into
 * Color, Offset, Size or CornerRadius and calls the scope.
 */
package unnamed

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.unit.dp

/** A DrawScope for Java callers, with colours, offsets and sizes as packed longs. */
class DrawingSurface(@JvmField val scope: DrawScope) {
    /**
     * Uses the scope's density, so the result follows the screen being drawn on.
     */
    fun toPx(dp: Float): Float = with(scope) { dp.dp.toPx() }

    fun getSize(): Long = scope.size.packedValue

    fun drawPath(path: Path, color: Long, style: DrawStyle) {
        // color must hold a packed Color's bits; toULong reinterprets the bits without changing
        // them.
        scope.drawPath(path, Color(color.toULong()), style = style)
    }

    companion object {
        @JvmStatic
        fun drawRoundRectDefault(
            surface: DrawingSurface,
            color: Long,
            topLeft: Long,
            size: Long,
            cornerRadius: Long,
            style: DrawStyle,
            mask: Int,
        ) {
            // mask is ignored; alpha, color filter and blend mode keep drawRoundRect's defaults.
            surface.scope.drawRoundRect(
                Color(color.toULong()),
                Offset(topLeft),
                Size(size),
                CornerRadius(cornerRadius),
                style = style,
            )
        }
    }
}

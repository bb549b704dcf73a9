package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/** Rect.translate takes an Offset, a value class Java cannot pass. */
object RectAdapters {
    @JvmStatic
    @JvmName("translate")
    fun translate(rect: Rect, offset: Offset): Rect = rect.translate(offset)
}

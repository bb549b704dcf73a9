package unnamed

import androidx.compose.ui.unit.IntSize

/** The window that shows popup content (ui's own is internal): it positions itself by the content's size. */
interface PopupHost {
    /** True once the anchor and the content size are known, so the popup can be placed. */
    val canCalculatePosition: Boolean

    fun onContentSize(size: IntSize)
}

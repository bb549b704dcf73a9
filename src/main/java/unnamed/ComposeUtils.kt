package unnamed

import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection

object ComposeUtils {
    /**
     * The text direction at [offset]: the paragraph's direction on an empty line, where no character has
     * a direction, otherwise the direction of the bidi run there.
     */
    @JvmStatic
    fun directionOf(layout: TextLayoutResult, offset: Int): ResolvedTextDirection {
        val line = layout.getLineForOffset(offset)
        // On an empty line start equals end, and there is no character whose bidi run could give a
        // direction.
        val emptyLine = layout.getLineStart(line) == layout.getLineEnd(line)
        return if (emptyLine) layout.getParagraphDirection(offset) else layout.getBidiRunDirection(offset)
    }
}

package unnamed

import android.graphics.Paint

/** Asks the platform font, through [paint], whether it can draw a sequence. */
class GlyphChecker(val paint: Paint) {
    companion object {
        /**
         * One builder per thread, so concurrent checks never share a buffer.
         */
        val builderCache = ThreadLocal<StringBuilder>()
    }
}

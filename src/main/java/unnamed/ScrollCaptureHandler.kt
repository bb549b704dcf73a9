package unnamed

import android.view.ScrollCaptureSession
import androidx.compose.ui.unit.IntRect

interface ScrollCaptureHandler {
    /** Draws the requested part of the scrolled content into the session and returns the part drawn. */
    suspend fun capture(session: ScrollCaptureSession, bounds: IntRect): IntRect
}

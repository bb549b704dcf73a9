package unnamed

import androidx.compose.ui.unit.IntSize

/** Reports the measured size of popup content to its [popup] host. */
class CaptureLambda(private val popup: PopupHost, val kind: Byte) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        // Hands each reported size on unchanged; popup decides what to do with it.
        popup.onContentSize(size)
    }
}

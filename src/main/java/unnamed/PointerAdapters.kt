package unnamed

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType

/** PointerInputChange.type is a value class whose getter Java cannot name. */
object PointerAdapters {
    @JvmStatic
    fun isMouse(change: PointerInputChange): Boolean = change.type == PointerType.Mouse
}

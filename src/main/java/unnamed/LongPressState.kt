package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

/** A tooltip's state: a long press shows it, and it hides again when the press ends. */
class LongPressState {
    val visible = MutableStateFlow(false)

    suspend fun onLongPress(pressed: MutableStateFlow<Boolean>) {
        visible.value = true
        pressed.first { !it }
        visible.value = false
    }
}

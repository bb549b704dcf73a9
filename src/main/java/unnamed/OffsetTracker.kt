package unnamed

import androidx.compose.foundation.interaction.PressInteraction.Press
import androidx.compose.ui.geometry.Offset

/** Shifts presses by [offset]; [items] maps each original press to its shifted copy while it lasts. */
class OffsetTracker(val offset: Offset) {
    val items = HashMap<Press, Press>()
}

package unnamed

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** A float snapshot state starting at [value] (the runtime's own class is package-private). */
class kz(value: Float) : MutableFloatState by mutableFloatStateOf(value)

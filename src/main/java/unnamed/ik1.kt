package unnamed

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** An int snapshot state starting at [value] (the runtime's own class is package-private). */
class ik1(value: Int) : MutableIntState by mutableIntStateOf(value)

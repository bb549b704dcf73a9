package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object dn {
    /** A snapshot state holding [value], compared by equality. */
    @JvmStatic
    fun y(value: Any?): MutableState<Any?> = mutableStateOf(value)
}

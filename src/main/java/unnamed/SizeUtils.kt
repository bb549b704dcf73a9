package unnamed

import androidx.compose.ui.unit.IntSize

object SizeUtils {
    /** Equality of two packed IntSize values. */
    @JvmStatic
    @JvmName("sizesEqual")
    fun sizesEqual(first: IntSize, second: IntSize): Boolean = first == second
}

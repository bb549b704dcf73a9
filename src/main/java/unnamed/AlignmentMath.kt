package unnamed

import androidx.compose.ui.unit.Constraints

/** Reads packed Constraints for Java, which cannot name the value class's getters. */
object AlignmentMath {
    @JvmStatic
    @JvmName("minHorizontal")
    fun minHorizontal(constraints: Constraints): Int = constraints.minWidth

    @JvmStatic
    @JvmName("maxHorizontal")
    fun maxHorizontal(constraints: Constraints): Int = constraints.maxWidth

    @JvmStatic
    @JvmName("minVertical")
    fun minVertical(constraints: Constraints): Int = constraints.minHeight

    @JvmStatic
    @JvmName("maxVertical")
    fun maxVertical(constraints: Constraints): Int = constraints.maxHeight

    @JvmStatic
    @JvmName("alignmentsEqual")
    fun alignmentsEqual(first: Constraints, second: Constraints): Boolean = first == second
}

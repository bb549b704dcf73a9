/*
 * Each function unwraps a Constraints argument, which Java passes as its packed long, and returns
 * one bound or compares two values.
 */
package unnamed

import androidx.compose.ui.unit.Constraints

/** Reads packed Constraints for Java, which cannot name the value class's getters. */
object ConstraintsValue {
    @JvmStatic
    @JvmName("minWidth")
    fun minWidth(constraints: Constraints): Int = constraints.minWidth

    /**
     * Returns Constraints.Infinity when the width is unbounded.
     */
    @JvmStatic
    @JvmName("maxWidth")
    fun maxWidth(constraints: Constraints): Int = constraints.maxWidth

    @JvmStatic
    @JvmName("minHeight")
    fun minHeight(constraints: Constraints): Int = constraints.minHeight

    @JvmStatic
    @JvmName("maxHeight")
    fun maxHeight(constraints: Constraints): Int = constraints.maxHeight

    /**
     * Value-class equality, true exactly when the packed longs match.
     */
    @JvmStatic
    @JvmName("constraintsEqual")
    fun constraintsEqual(first: Constraints, second: Constraints): Boolean = first == second
}

/*
 * Checks that FloatCombiner runs each function on the same scope and value, then keeps the
 * smallest result in mode 0 and the largest otherwise.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test

class FloatCombinerTest {
    private val scope = object : MeasureScope {
        override val density = 2f
        override val fontScale = 1f
        override val layoutDirection = LayoutDirection.Ltr
    }
    private val functions: Array<Function2<*, *, *>> =
        arrayOf({ s: MeasureScope, v: Float -> v * s.density }, { _: MeasureScope, v: Float -> v + 1f })

    @Test
    fun mode0KeepsTheSmallestResultAndOtherModesTheLargest() {
        // For 3, the functions give 3 × 2 = 6 and 3 + 1 = 4; mode 0 keeps 4, mode 1 keeps 6.
        assertEquals(4f, FloatCombiner(functions, 0).invoke(scope, 3f))
        assertEquals(6f, FloatCombiner(functions, 1).invoke(scope, 3f))
    }
}

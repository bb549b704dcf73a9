/*
 * A layout node that forces its child into a square and takes the same size itself. Flipping
 * active chooses which Dp the next measure uses.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

/** A switch thumb of [size], grown to [pressedSize] while [active] (pressed). */
class Holder(private val size: Dp, private val pressedSize: Dp) : Modifier.Node(), LayoutModifierNode {
    /**
     * Setting this does not remeasure by itself; Invalidate.invalidate must follow.
     */
    var active = false

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // For example, 20.dp at density 2 gives a side of 40 px.
        val side = (if (active) pressedSize else size).roundToPx()
        // Fixed constraints ignore the incoming constraints entirely.
        val placeable = measurable.measure(Constraints.fixed(side, side))
        return layout(side, side) { placeable.place(0, 0) }
    }
}

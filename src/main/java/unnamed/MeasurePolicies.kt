package unnamed

import androidx.compose.ui.layout.MeasurePolicy

object MeasurePolicies {
    /** Stacks the children: each is measured with the incoming constraints and placed at the top left. */
    @JvmField
    val DEFAULT: MeasurePolicy = MeasurePolicy { measurables, constraints ->
        val placeables = measurables.map { it.measure(constraints) }
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) { placeables.forEach { it.placeRelative(0, 0) } }
    }
}

/*
 * Turns each channel event into a drag step along one axis.
 */
package unnamed

import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.geometry.Offset

/** Drags [scope] by each delta's component along [orientation]. */
class DragScopeAdapter(val scope: DragScope, val node: DragGestureNode, val orientation: Orientation) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        // Throws ClassCastException for any event that is not a GestureDelta.
        val delta = Offset((event as GestureDelta).delta)
        // For example, delta (3, -5) drags -5 when vertical and 3 otherwise.
        scope.dragBy(if (orientation == Orientation.Vertical) delta.y else delta.x)
    }
}

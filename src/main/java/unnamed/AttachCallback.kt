package unnamed

import androidx.compose.ui.spatial.RelativeLayoutBounds

/** Hands a RectNode's new layout bounds to the registry's listener, if it still has one. */
class AttachCallback(node: RectNode, private val registry: RectRegistry, kind: Byte) : (RelativeLayoutBounds) -> Unit {
    /**
     * The listener is read on each call, so a later change is seen; while it is null the bounds
     * are dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(bounds: RelativeLayoutBounds) {
        (registry.listener as ((RelativeLayoutBounds) -> Unit)?)?.invoke(bounds)
    }
}

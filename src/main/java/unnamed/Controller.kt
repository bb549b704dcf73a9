package unnamed

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.LayoutAwareModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.unit.IntSize

/**
 * A ripple node drawn in [color] over its content: presses show once it has a size (until then they wait in
 * [pending]), and its state layer [info] shows hover, focus and drag. [provider] gives the ripple's alphas.
 */
class Controller(val flag: Boolean, val provider: () -> Any?, private val color: Color) :
    Modifier.Node(), DrawModifierNode, LayoutAwareModifierNode {
    var ready = false
    val pending = ArrayList<PressInteraction>()
    var info: Info? = null
    /**
     * Holds the presses still down; a release or cancel removes its own press, and draw shows the
     * overlay while any press remains.
     */
    private val presses = ArrayList<PressInteraction.Press>()

    fun handleInteraction(item: PressInteraction) {
        when (item) {
            is PressInteraction.Press -> presses.add(item)
            is PressInteraction.Release -> presses.remove(item.press)
            is PressInteraction.Cancel -> presses.remove(item.press)
        }
        // Redraws on every change, so the press overlay appears and clears at once.
        invalidateDraw()
    }

    override fun onRemeasured(size: IntSize) {
        ready = true
        // Replayed in arrival order, so a release still comes after its press; later sizes find
        // pending empty.
        pending.forEach(::handleInteraction)
        pending.clear()
    }

    override fun ContentDrawScope.draw() {
        drawContent()
        info?.let { drawRect(color, alpha = it.alpha.value) }
        // A fixed 0.1 alpha over the content while at least one press is held.
        if (presses.isNotEmpty()) drawRect(color, alpha = 0.1f)
    }
}

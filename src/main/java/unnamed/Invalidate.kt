package unnamed

import androidx.compose.ui.node.invalidateMeasurement

object Invalidate {
    /** Measures [holder] again, if it is attached; a detached node is measured anew when it attaches. */
    fun invalidate(holder: Holder) {
        if (holder.isAttached) holder.invalidateMeasurement()
    }
}

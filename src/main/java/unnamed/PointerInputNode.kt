package unnamed

import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** A pointer-input node: its DensityScope handlers, its packed size, its view configuration and its density. */
class PointerInputNode(
    val coroutineScope: CoroutineScope,
    val viewConfiguration: ViewConfiguration,
    private val unitDensity: Density,
) : PointerDensity {
    val lock = Any()
    val handlers = ArrayList<DensityScope>()
    var size = 0L

    override fun getDensity() = unitDensity.density
    override fun fontScale() = unitDensity.fontScale

    /** Runs [block] as a handler registered with this node; the handler unregisters itself when the block ends. */
    suspend fun awaitPointerEventScope(block: suspend DensityScope.() -> Any?): Any? =
        suspendCancellableCoroutine { continuation ->
            val handler = DensityScope(this, continuation)
            synchronized(lock) { handlers.add(handler) }
            block.startCoroutine(handler, handler)
        }
}

/** The minimum touch target size, packed as two floats in Dp. */
fun ViewConfiguration.minimumTouchTargetSize(): Long = minimumTouchTargetSize.let {
    (it.width.value.toRawBits().toLong() shl 32) or (it.height.value.toRawBits().toLong() and 0xffff_ffffL)
}

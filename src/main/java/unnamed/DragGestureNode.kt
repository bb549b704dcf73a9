/*
 * A gesture node that carries a suspend handler taking a float.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class DragGestureNode(val stopHandler: suspend CoroutineScope.(Float) -> Unit) : GestureNode()

package unnamed

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/** The body of PointerInputHandler: every gesture on [pointerScope] goes through SyncStateCoroutine. */
class LongPressGesture(
    private val pointerScope: PointerInputScope,
    private val state: LongPressState,
    action: Any?,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        pointerScope.awaitEachGesture { with(SyncStateCoroutine(scope, state)) { invoke() } }
}

package unnamed

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import androidx.compose.ui.input.pointer.PointerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// Gesture handler: a touch or stylus press held past the long-press timeout starts the long-press action.
class SyncStateCoroutine(private val scope: CoroutineScope, private val state: LongPressState) {
    suspend fun AwaitPointerEventScope.invoke() {
        val pressed = MutableStateFlow(false)
        val timeout = viewConfiguration.longPressTimeoutMillis
        val pass = PointerEventPass.Initial
        // The Initial pass sees the press before child handlers do. Other pointer types return
        // without any action.
        val type = awaitFirstDown(pass = pass).type
        if (type != PointerType.Touch && type != PointerType.Stylus) {
            return
        }
        try {
            try {
                // Finishing within the timeout (release or cancellation) is a plain tap, and
                // onLongPress never runs.
                withTimeout(timeout) { waitForUpOrCancellation(pass) }
            } catch (e: PointerEventTimeoutCancellationException) {
                // The pointer is still down when the timeout passes. UNDISPATCHED runs onLongPress at
                // once, before waiting for the release.
                pressed.value = true
                scope.launch(start = CoroutineStart.UNDISPATCHED) { state.onLongPress(pressed) }
                waitForUpOrCancellation(pass)?.consume()
            }
        } finally {
            // The flag resets on every exit, including cancellation.
            pressed.value = false
        }
    }
}

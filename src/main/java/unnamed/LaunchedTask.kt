package unnamed

import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.platform.PlatformTextInputSession
import kotlinx.coroutines.CoroutineScope

/** A text input session's body: starts the input method for the request and holds it until cancelled. */
class LaunchedTask(
    val session: Any?,
    val request: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Byte,
) : suspend (CoroutineScope) -> Nothing {
    /**
     * startInputMethod never returns normally; the session lasts until cancellation, which ends
     * this call with an exception.
     */
    override suspend fun invoke(scope: CoroutineScope): Nothing =
        (session as PlatformTextInputSession).startInputMethod(request as PlatformTextInputMethodRequest)
}

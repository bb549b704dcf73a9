/*
 * Robolectric test that DetachCallbackListener shuts its Recomposer down when the view detaches.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.Recomposer
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DetachCallbackListenerTest {
    @Test
    fun detachingTheViewShutsTheRecomposerDown() {
        val view = View(RuntimeEnvironment.getApplication())
        val recomposer = Recomposer(EmptyCoroutineContext)
        val listener = DetachCallbackListener(view, recomposer)
        view.addOnAttachStateChangeListener(listener)

        // Calling the callback directly stands for a detach without attaching the view to a
        // window.
        listener.onViewDetachedFromWindow(view)
        assertEquals(Recomposer.State.ShutDown, recomposer.currentState.value)
    }
}

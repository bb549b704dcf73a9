/*
 * Handles pointer input by running a LongPressGesture inside coroutineScope on each invoke. The
 * gesture receives the pointer scope, the LongPressState and the action object held by this
 * handler.
 */
package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScopeKt;

public final class PointerInputHandler implements PointerInputEventHandler {

    /**
     * The same state object goes to every LongPressGesture this handler creates, so successive
     * gestures read and write shared state.
     */
    public final LongPressState state;

    public final Object action;

    public PointerInputHandler(LongPressState state, Object action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        // If the block suspends, the suspension marker must be returned unchanged. Otherwise the
        // call completes with Unit.INSTANCE.
        Object result = CoroutineScopeKt.coroutineScope(new LongPressGesture(pointerScope, state, action, null), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        } else {
            return Unit.INSTANCE;
        }
    }
}

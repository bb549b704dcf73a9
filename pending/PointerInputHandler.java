package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PointerInputHandler implements PointerInputEventHandler {

    public final yw1 state;

    public final fy1 action;

    public PointerInputHandler(yw1 state, fy1 action) {
        this.state = state;
        this.action = action;
    }

    @Override
    public final Object invoke(tb1 pointerScope, ns continuation) {
        // If the block suspends, the suspension marker must be returned unchanged. Otherwise the
        // call completes with l42.a.
        Object coroutineScope = zn.y(new dt(pointerScope, state, action, null), continuation);
        if (coroutineScope == xt.COROUTINE_SUSPENDED) {
            return coroutineScope;
        } else {
            return l42.a;
        }
    }
}

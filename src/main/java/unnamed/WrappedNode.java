package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Wraps a continuation as a terminal coroutine node that resumes it with the final state, either
 * through its dispatcher or directly on the calling thread.
 */
public class WrappedNode extends BaseNode implements CoroutineStackFrame {
    public final Continuation continuation;

    public WrappedNode(Continuation continuation, CoroutineContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override 
    public final boolean isTerminal() {
        return true;
    }

    @Override 
    public final CoroutineStackFrame getCallerFrame() {
        // Exposes the wrapped continuation as the caller frame when it is a stack frame, so
        // coroutine stack traces can walk past this node; otherwise there is none.
        Continuation current = this.continuation;
        if (current instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) current;
        }
        return null;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    public void onReset() {
    }

    @Override 
    public void dispatchValue(Object state) {
        // Resumes through the intercepted continuation with cancellable dispatch, so the
        // resumption runs on the continuation's dispatcher with the state converted to a Result.
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.continuation), ResultUtils.toResult(state));
    }

    @Override 
    public void forwardValue(Object state) {
        // Resumes the wrapped continuation immediately on the current thread, with no
        // interception.
        this.continuation.resumeWith(ResultUtils.toResult(state));
    }
}

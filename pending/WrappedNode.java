package unnamed;

/**
 * Wraps a continuation so it can be resumed through this node, either via its interceptor or
 * directly.
 */
public class WrappedNode extends BaseNode implements Container {
    public final ns node;

    public WrappedNode(ns continuation, ExecutionContext context) {
        super(context, true);
        this.node = continuation;
    }

    @Override 
    public final boolean isTerminal() {
        return true;
    }

    @Override 
    public final Container asContainer() {
        ns current = this.node;
        if (current instanceof Container) {
            return (Container) current;
        }
        return null;
    }

    public void onReset() {
    }

    @Override 
    public void dispatchValue(Object state) {
        // Resumes through the continuation's interceptor, so the value is delivered on its
        // dispatcher.
        InternalUtils.resumeCancellable(CoroutineUtils.intercepted(this.node), MiscUtils.toResult(state));
    }

    @Override 
    public void forwardValue(Object state) {
        // Resumes in place, skipping the interceptor that dispatchValue goes through.
        this.node.h(MiscUtils.toResult(state));
    }
}

/*
 * Holds the suspended state of DataSource.fetch between resumptions: the local values that fetch
 * keeps across suspension points, its step label and the value it was resumed with.
 */
package unnamed;

import java.util.LinkedHashMap;

import kotlin.coroutines.Continuation;

public final class ContinuationState extends SuspendLambda {
    public String key;
    public LinkedHashMap cache;
    public DataSource flow;
    public ContextData context;
    public int label;
    public final DataSource owner;
    public Object result;

    public ContinuationState(DataSource source, Continuation completion) {
        super(completion);
        this.owner = source;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit is set while the lower step bits are kept, and then fetch is re-entered
        // with a null first argument and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetch(null, this);
    }
}

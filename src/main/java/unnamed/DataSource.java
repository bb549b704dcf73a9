package unnamed;

import kotlin.coroutines.Continuation;

/**
 * A suspending fetch by key; ContinuationState resumes it after a suspension.
 */
public interface DataSource {
    /**
     * Java form of a suspend call: returns the value, or COROUTINE_SUSPENDED when it suspends.
     */
    Object fetch(String key, Continuation continuation);
}

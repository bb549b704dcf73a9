package unnamed;

import kotlin.coroutines.Continuation;

/**
 * An owner of a suspending run; SuspendLambdaContinuation resumes it after a suspension.
 */
public interface SuspendOwner {
   Object run(Continuation continuation);
}

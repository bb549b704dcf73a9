/*
 * Continuation for a suspend state machine. On resume it stores the result, sets the top bit of
 * label and re-enters owner.run with itself as the argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendLambdaContinuation extends SuspendLambda {
   public Object result;
   public int label;
   public final SuspendOwner owner;

   public SuspendLambdaContinuation(SuspendOwner owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.run(this);
   }
}

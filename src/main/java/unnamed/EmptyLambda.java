/*
 * Holds one shared ComposableLambda, created with kind 27 and exposed as INSTANCE.
 */
package unnamed;

public final class EmptyLambda extends ComposableLambda {
   public static final EmptyLambda INSTANCE = new EmptyLambda((byte)27);

   public EmptyLambda(byte kind) {
      super(kind);
   }
}

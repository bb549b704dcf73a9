/*
 * Composable lambda body: when the composer says the group must run, it invokes the LockedRunner
 * as a composable with changed flags 6; otherwise it skips to the group end. Both modes behave the
 * same.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeEffect implements Function2 {
   public final byte mode;
   public final LockedRunner state;

   public ComposeEffect(LockedRunner state, byte mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object invoke(Object composable, Object flags) {
      byte mode = this.mode;
      LockedRunner state = this.state;
      Composer composer = (Composer)composable;
      int flag = (Integer) flags;

      switch(mode) {
         case 0:
            // Example: flags 2 has low bits 10, so nothing is reported changed and the composer
            // may skip; with flags 1 or 3 the first argument is true.
            if (composer.shouldExecute((flag & 3) != 2, flag & 1)) {
               ComposableLambda.invokeComposable(state, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
         default:
            if (composer.shouldExecute((flag & 3) != 2, flag & 1)) {
               ComposableLambda.invokeComposable(state, null, null, composer, 6);
            } else {
               composer.skipToGroupEnd();
            }

            return Unit.INSTANCE;
      }
   }
}

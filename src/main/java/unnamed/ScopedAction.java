/*
 * Restart lambda for a composable: each call runs ActionUtils.run again with the captured
 * arguments, the composer it is given and a fixed changed mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

public final class ScopedAction extends Lambda implements Function2 {
   public final boolean enabled;
   public final CoroutineScope scope;
   public final ContextHolder contextHolder;
   public final Modifier layout;
   public final String label;
   public final Function1 onEvent;

   public ScopedAction(boolean enabled, CoroutineScope scope, ContextHolder contextHolder, Modifier layout, String label, Function1 onEvent, int changed) {
      super(2);
      this.enabled = enabled;
      this.scope = scope;
      this.contextHolder = contextHolder;
      this.layout = layout;
      this.label = label;
      this.onEvent = onEvent;
   }

   @Override
   public final Object invoke(Object composable, Object flags) {
      Composer composer = (Composer)composable;

      // The same mask is used on every call, whatever flags are passed in.
      int mask = 196657;

      // updateChangedFlags from the Compose runtime adjusts the mask before ActionUtils.run
      // receives it, with the arguments always in the same order.
      ActionUtils.run(this.enabled, this.scope, this.contextHolder, this.layout, this.label, this.onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(mask));

      return Unit.INSTANCE;
   }
}

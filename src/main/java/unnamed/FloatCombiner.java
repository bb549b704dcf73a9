/*
 * Function of a MeasureScope and a float that passes both, with the stored functions, to
 * Combiners.combine and returns its float; mode 0 passes false as the flag, any other mode passes
 * true.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureScope;
import kotlin.jvm.functions.Function2;

public final class FloatCombiner implements Function2 {
   public final byte mode;
   public final Function2[] functions;

   public FloatCombiner(Function2[] functions, byte mode) {
      this.mode = mode;
      this.functions = functions;
   }

   @Override
   public final Object invoke(Object measureScope, Object boxedValue) {
      byte mode = this.mode;
      Function2[] functions = this.functions;
      MeasureScope scope = (MeasureScope)measureScope;
      float value = (Float) boxedValue;

      float combined;
      switch(mode) {
         case 0:
            combined = Combiners.combine(scope, false, functions, value);
            break;
         default:
            combined = Combiners.combine(scope, true, functions, value);
            break;
      }

      // The float is boxed on return because Function2 returns Object.
      return combined;
   }
}

package unnamed;

public final class FloatCombiner implements SuspendFunction2 {
   public final byte mode;
   public final FloatFunction[] functions;

   public FloatCombiner(FloatFunction[] functions, byte mode) {
      this.mode = mode;
      this.functions = functions;
   }

   @Override
   public final Object invoke(Object measureScope, Object constraints) {
      byte mode = this.mode;
      FloatFunction[] functions = this.functions;
      MeasureScope scope = (MeasureScope)measureScope;
      float value = (Float) constraints;

      float combined;
      switch(mode) {
         case 0:
            // mode 0 passes false to combine and any other mode passes true. The float argument is
            // handed through unchanged.
            combined = Combiners.combine(scope, false, functions, value);
            break;
         default:
            combined = Combiners.combine(scope, true, functions, value);
            break;
      }

      return combined;
   }
}

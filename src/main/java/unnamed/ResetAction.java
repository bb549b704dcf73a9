package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {

   public final MainViewModel session;
   public final Plan slot;
   public final int index;

   public final MutableState flag;

   public ResetAction(MainViewModel session, Plan slot, int index, MutableState flag) {
      this.session = session;
      this.slot = slot;
      this.index = index;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      // The flag is cleared before the plan's id is saved as the chosen plan.
      flag.setValue(Boolean.FALSE);
      int position = slot.getId();
      this.session.savePlanIndex(position, this.index);
      return Unit.INSTANCE;
   }
}

package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {

   public final MainViewModel viewModel;
   public final Plan plan;
   public final int index;

   public final MutableState flag;

   public ResetAction(MainViewModel viewModel, Plan plan, int index, MutableState flag) {
      this.viewModel = viewModel;
      this.plan = plan;
      this.index = index;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      // The flag is cleared before the plan's id is saved as the chosen plan.
      flag.setValue(Boolean.FALSE);
      this.viewModel.savePlanIndex(plan.getId(), this.index);
      return Unit.INSTANCE;
   }
}

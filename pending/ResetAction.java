package unnamed;

public final class ResetAction implements Function0 {

   public final MainViewModel session;
   public final Slot slot;
   public final int index;

   public final MutableValue flag;

   public ResetAction(MainViewModel session, Slot slot, int index, MutableValue flag) {
      this.session = session;
      this.slot = slot;
      this.index = index;
      this.flag = flag;
   }

   @Override
   public final Object invoke() {
      // The flag is cleared before the plan index is saved for this slot's position.
      flag.setValue(Boolean.FALSE);
      int position = slot.position;
      this.session.savePlanIndex(position, this.index);
      return Unit.INSTANCE;
   }
}

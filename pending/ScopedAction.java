package unnamed;

public final class ScopedAction extends Lambda implements SuspendFunction2 {
   public final boolean enabled;
   public final ScopeRef scope;
   public final ContextHolder contextHolder;
   public final LayoutRef layout;
   public final String label;
   public final EventHandler onEvent;

   public ScopedAction(boolean enabled, ScopeRef scope, ContextHolder contextHolder, LayoutRef layout, String label, EventHandler onEvent, int changed) {
      super(2);
      this.enabled = enabled;
      this.scope = scope;
      this.contextHolder = contextHolder;
      this.layout = layout;
      this.label = label;
      this.onEvent = onEvent;
   }

   @Override
   public final Object invoke(Object o1, Object o2) {
      ComposerScope composer = (ComposerScope)o1;

      // Fixed change mask that is passed on as the changed flags of the call.
      int mask = 196657;

      ActionUtils.run(this.enabled, this.scope, this.contextHolder, this.layout, this.label, this.onEvent, composer, ComposeUtils.changedFlags(mask));

      return Unit.INSTANCE;
   }
}

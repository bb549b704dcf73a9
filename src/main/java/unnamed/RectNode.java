/*
 * Modifier node that, while attached, makes itself its registry's owner and, if the registry has a
 * listener, registers a layout-rect callback; detaching undoes both.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.layout.OnLayoutRectChangedModifierKt;
import androidx.compose.ui.node.DelegatableNode.RegistrationHandle;

public final class RectNode extends Node {
   public final RectRegistry registry;
   public RegistrationHandle pending;

   public RectNode(RectRegistry registry) {
      this.registry = registry;
   }

   @Override
   public final void onAttach() {
      RectRegistry registry = this.registry;
      registry.owner = this;
      // A listener set after attach is not picked up until the next attach.
      if (registry.listener != null) {
         AttachCallback callback = new AttachCallback(this, registry, (byte) 3);
         // The two 0L arguments are the throttle and debounce times in milliseconds, so changes
         // are not held back.
         RegistrationHandle created = OnLayoutRectChangedModifierKt.registerOnLayoutRectChanged(this, 0L, 0L, callback);
         this.pending = created;
      }
   }

   @Override
   public final void onDetach() {
      RectRegistry registry = this.registry;
      // The owner is cleared only if it is still this node, so a newer node that took over keeps
      // it.
      if (registry.owner == this) {
         registry.owner = null;
      }

      RegistrationHandle pending = this.pending;
      if (pending != null) {
         pending.unregister();
      }

      // Cleared so that a second detach does not unregister the same handle again.
      this.pending = null;
   }
}

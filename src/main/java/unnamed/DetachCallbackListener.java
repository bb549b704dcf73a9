/*
 * Cancels a Recomposer when the given view is detached from its window. The listener first removes
 * itself, so the cleanup runs at most once.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;

public final class DetachCallbackListener implements View.OnAttachStateChangeListener {
   public final View view;
   public final Recomposer recomposer;

   public DetachCallbackListener(View view, Recomposer recomposer) {
      this.view = view;
      this.recomposer = recomposer;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      this.view.removeOnAttachStateChangeListener(this);
      this.recomposer.cancel();
   }
}

package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;

/**
 * Runs the callback once, when the view detaches, and then stops listening.
 */
public final class DetachCallbackListener implements View.OnAttachStateChangeListener {
   public final View view;
   public final Recomposer callback;

   public DetachCallbackListener(View view, Recomposer callback) {
      this.view = view;
      this.callback = callback;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      // The listener unregisters itself first, so the callback cannot run on a later detach.
      this.view.removeOnAttachStateChangeListener(this);
      this.callback.cancel();
   }
}

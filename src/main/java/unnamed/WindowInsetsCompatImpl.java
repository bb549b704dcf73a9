package unnamed;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

/**
 * Base of the insets that wrap platform WindowInsets: it keeps those insets and the root view data
 * (visible insets and flags) that equality compares.
 */
public abstract class WindowInsetsCompatImpl extends WindowInsetsCompat {
   public final WindowInsets insets;
   /**
    * Null and 0 until the setters run; equality compares both.
    */
   public Insets rootViewVisibleInsets;
   public int rootFlags;

   public WindowInsetsCompatImpl(androidx.core.view.WindowInsetsCompat host, WindowInsets insets) {
      super(host);
      this.insets = insets;
   }

   /**
    * Returns the insets unchanged; nothing is consumed at this level.
    */
   public androidx.core.view.WindowInsetsCompat consumeDisplayCutout() {
      return getImpl();
   }

   @Override
   public void setRootViewData(Insets visibleInsets) {
      this.rootViewVisibleInsets = visibleInsets;
   }

   @Override
   public void setRootFlags(int flags) {
      this.rootFlags = flags;
   }

   public static boolean equalsFields(int a, int b) {
      return a == b;
   }
}

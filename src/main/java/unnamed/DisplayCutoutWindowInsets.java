/*
 * Window insets implementation that adds display-cutout handling to WindowInsetsCompatImpl. It
 * works on the platform WindowInsets it wraps, and equals and hashCode compare by those insets.
 */
package unnamed;

import android.view.DisplayCutout;
import android.view.WindowInsets;

import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.Objects;

public class DisplayCutoutWindowInsets extends WindowInsetsCompatImpl {
   public DisplayCutoutWindowInsets(WindowInsetsCompat host, WindowInsets insets) {
      super(host, insets);
   }

   @Override
   public WindowInsetsCompat consumeDisplayCutout() {
      // Consuming asks the platform for a new WindowInsets without the cutout and wraps it with no
      // view. Because the platform returns a new object, this instance's insets are left as they
      // were.
      WindowInsets consumedInsets = this.insets.consumeDisplayCutout();
      return WindowInsetsCompat.toWindowInsetsCompat(consumedInsets, null);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DisplayCutoutWindowInsets)) {
         return false;
      } else {
         DisplayCutoutWindowInsets otherInsets = (DisplayCutoutWindowInsets)other;
         // Compares the platform insets, the root view data and the root flags, while hashCode uses
         // only the insets; equal objects therefore still hash alike.
         return Objects.equals(this.insets, otherInsets.insets) && Objects.equals(this.rootViewVisibleInsets, otherInsets.rootViewVisibleInsets) && WindowInsetsCompatImpl.equalsFields(this.rootFlags, otherInsets.rootFlags);
      }
   }

   @Override
   public DisplayCutoutCompat getDisplayCutout() {
      DisplayCutout cutout = this.insets.getDisplayCutout();
      // A null platform cutout maps to null. Otherwise the same platform insets are wrapped again,
      // and the cutout is taken from that new compat wrapper.
      return cutout == null ? null : WindowInsetsCompat.toWindowInsetsCompat(this.insets).getDisplayCutout();
   }

   @Override
   public int hashCode() {
      return this.insets.hashCode();
   }
}

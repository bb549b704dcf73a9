/*
 * Contract for placing children: arrange fills outPositions for the given indices, and the default
 * spacing is zero.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public interface Arranger {
   void arrange(int totalSize, LayoutDirection layoutDirection, int[] indices, int[] outPositions);

   default float getDefaultSpace() {
      return 0.0F;
   }
}

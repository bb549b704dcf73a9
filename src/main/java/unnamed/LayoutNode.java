package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Size and constraints are packed longs; the size has the width in the high 32 bits and the height in
 * the low 32 bits.
 */
public abstract class LayoutNode {
   public int measuredWidth;
   public int measuredHeight;
   public long packedSize = 0L;
   public long packedConstraints = PackedConstraints.Default;
   public long centerOffset = 0L;

   public int getLowInt() {
      // The mask keeps the low 32 bits, which hold the height.
      return (int)(this.packedSize & 4294967295L);
   }

   public int getHighInt() {
      return (int)(this.packedSize >> 32);
   }

   public Object getParentData() {
      return null;
   }

   public abstract int measure(AlignmentLine alignmentLine);

   public final void updateDimensions() {
      // The width is clamped to the constraints' min and max width, and the height to their min and
      // max height.
      this.measuredWidth = RangesKt.coerceIn((int)(this.packedSize >> 32), ConstraintsValue.minWidth(this.packedConstraints), ConstraintsValue.maxWidth(this.packedConstraints));
      this.measuredHeight = RangesKt.coerceIn((int)(this.packedSize & 4294967295L), ConstraintsValue.minHeight(this.packedConstraints), ConstraintsValue.maxHeight(this.packedConstraints));
      // the offset packs half of the width difference in the high and half of the height difference in the low 32 bits
      long xOffset = (long)((this.measuredWidth - (int)(this.packedSize >> 32)) / 2) << 32;
      // Masking keeps a negative half-difference from sign-extending into the x half. For example,
      // a height of 100 clamped to 80 gives -10 in the low bits.
      long yOffset = 4294967295L & (this.measuredHeight - (int)(this.packedSize & 4294967295L)) / 2;
      this.centerOffset = xOffset | yOffset;
   }

   public final void setSize(long value) {
      // Dimensions are recomputed only when the value actually changes.
      if (!SizeUtils.sizesEqual(this.packedSize, value)) {
         this.packedSize = value;
         this.updateDimensions();
      }

   }

   public final void setConstraints(long value) {
      if (!ConstraintsValue.constraintsEqual(this.packedConstraints, value)) {
         this.packedConstraints = value;
         this.updateDimensions();
      }

   }

   public abstract void placeAt(long position, float zIndex, Function1 layerBlock);
}

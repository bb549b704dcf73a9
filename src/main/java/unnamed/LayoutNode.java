package unnamed;

import androidx.compose.ui.layout.AlignmentLine;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

/**
 * Size and alignment are packed longs with the width in the high 32 bits and the height in the low
 * 32 bits.
 */
public abstract class LayoutNode {
   public int measuredWidth;
   public int measuredHeight;
   public long packedSize = 0L;
   public long packedAlignment = AlignmentConstants.DefaultAlignment;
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

   public abstract int measure(AlignmentLine scope);

   public final void updateDimensions() {
      // The width is clamped to the alignment's horizontal min and max, and the height to its
      // vertical ones.
      this.measuredWidth = RangesKt.coerceIn((int)(this.packedSize >> 32), AlignmentMath.minHorizontal(this.packedAlignment), AlignmentMath.maxHorizontal(this.packedAlignment));
      this.measuredHeight = RangesKt.coerceIn((int)(this.packedSize & 4294967295L), AlignmentMath.minVertical(this.packedAlignment), AlignmentMath.maxVertical(this.packedAlignment));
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

   public final void setAlignment(long value) {
      if (!AlignmentMath.alignmentsEqual(this.packedAlignment, value)) {
         this.packedAlignment = value;
         this.updateDimensions();
      }

   }

   public abstract void placeAt(long position, float zIndex, Function1 layerBlock);
}

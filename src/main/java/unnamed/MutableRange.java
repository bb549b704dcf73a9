/*
 * Value type pairing an item with start and end ints and a tag. equals and hashCode both use all
 * four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MutableRange {
   public final Object item;
   public final int start;
   public final int end;
   public final String tag;

   public MutableRange(int start, int end, Object item, String tag) {
      this.item = item;
      this.start = start;
      this.end = end;
      this.tag = tag;
   }

   @Override
   public final String toString() {
      return "MutableRange(item=" + this.item + ", start=" + this.start + ", end=" + this.end + ", tag=" + this.tag + ')';
   }

   @Override
   public final int hashCode() {
      Object item = this.item;
      // The hash starts from the item's hash, or 0 for null, times 31. start and end are then
      // folded in through HashUtils.combine, and the tag's hash is added last. tag must be
      // non-null here, since its hashCode is called directly.
      int result = (item == null ? 0 : item.hashCode()) * 31;
      result = HashUtils.combine(this.start, result, 31);
      result = HashUtils.combine(this.end, result, 31);
      return this.tag.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MutableRange)) {
         return false;
      } else {
         MutableRange otherRange = (MutableRange)other;
         // Fields are checked in order (item, start, end, then tag), and the first mismatch
         // returns false. item and tag use the null-safe areEqual.
         if (!Intrinsics.areEqual(this.item, otherRange.item)) {
            return false;
         } else if (this.start != otherRange.start) {
            return false;
         } else if (this.end != otherRange.end) {
            return false;
         } else {
            return Intrinsics.areEqual(this.tag, otherRange.tag);
         }
      }
   }
}

/*
 * Path segment holding one y value, passing 3 to its base. It has value equality on y.
 */
package unnamed;

public final class VerticalTo extends PathSegment {
   public final float y;

   public VerticalTo(float y) {
      super(3);
      this.y = y;
   }

   @Override
   public final String toString() {
      return "VerticalTo(y=" + this.y + ')';
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.y);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VerticalTo)) {
         return false;
      } else {
         VerticalTo otherSegment = (VerticalTo)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
         // Float.hashCode.
         return Float.compare(this.y, otherSegment.y) == 0;
      }
   }
}

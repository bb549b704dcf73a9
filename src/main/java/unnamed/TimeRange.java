/*
 * Immutable holder of two long bounds, startMillis and endMillis, plus an inclusive flag.
 */
package unnamed;

public final class TimeRange {
   public final long startMillis;
   public final long endMillis;
   public final boolean inclusive;

   public TimeRange(long startMillis, long endMillis, boolean inclusive) {
      this.startMillis = startMillis;
      this.endMillis = endMillis;
      this.inclusive = inclusive;
   }
}

package unnamed;

public interface Arranger {
   void arrange(int totalSize, Direction layoutDirection, int[] indices, int[] outPositions);

   /**
    * Spacing used when none is given is 0.
    */
   default float getDefaultSpace() {
      return 0.0F;
   }
}

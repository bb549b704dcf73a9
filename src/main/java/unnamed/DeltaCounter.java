package unnamed;

/**
 * Counts the keys that a trie merge found on both sides.
 */
public final class DeltaCounter {
   /**
    * Public and mutable, so the merge increments it in place.
    */
   public int count;
}

package unnamed;

/**
 * Identity of one mutable PersistentHashMap era: trie nodes created under the current token are
 * edited in place; any other node may be shared with a snapshot and is copied first.
 */
public final class OwnershipToken {
   public OwnershipToken(byte kind) {
   }
}

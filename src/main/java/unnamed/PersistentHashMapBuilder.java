package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * The immutable snapshot that PersistentHashMap.build() hands out: its trie is never edited after
 * that, so later writes to the mutable map leave it unchanged.
 */
public final class PersistentHashMapBuilder extends AbstractMap {
   public final TrieNode root;
   public final int size;

   public PersistentHashMapBuilder(TrieNode root, int size) {
      this.root = root;
      this.size = size;
   }

   @Override
   public int size() {
      return this.size;
   }

   @Override
   public Set entrySet() {
      return Collections.unmodifiableMap(this.root.entries).entrySet();
   }
}

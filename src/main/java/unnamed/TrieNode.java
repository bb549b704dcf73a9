package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The trie of PersistentHashMap, kept as one copy-on-write node over a LinkedHashMap: a node owned by
 * the map's current mutator is edited in place, any other node is copied before a change, so
 * snapshots never see later writes. The hash and shift arguments follow the trie's call shape; the
 * LinkedHashMap does the hashing. Writes report the replaced value in map.oldValue and a changed size
 * through map.updateSize.
 */
public final class TrieNode {
   /**
    * Its owner is null, so a map with a set mutator copies it before any write.
    */
   public static final TrieNode EMPTY = new TrieNode(new LinkedHashMap(), null);

   public final LinkedHashMap entries;
   public final OwnershipToken owner;

   public TrieNode(LinkedHashMap entries, OwnershipToken owner) {
      this.entries = entries;
      this.owner = owner;
   }

   public boolean containsKey(int hash, int shift, Object key) {
      return this.entries.containsKey(key);
   }

   public Object get(int hash, int shift, Object key) {
      return this.entries.get(key);
   }

   private TrieNode editable(PersistentHashMap map) {
      // Identity check: only the creating token edits in place; anyone else gets a copy.
      return this.owner == map.mutator ? this : new TrieNode(new LinkedHashMap(this.entries), map.mutator);
   }

   public TrieNode put(int hash, Object key, Object value, int shift, PersistentHashMap map) {
      TrieNode node = editable(map);
      // Checked first, since put returns null for a new key and for a null mapping alike.
      boolean added = !node.entries.containsKey(key);
      map.oldValue = node.entries.put(key, value);
      if (added) {
         map.updateSize(map.size + 1);
      }
      return node;
   }

   /**
    * Size is not updated here; 2 entries with 1 shared merged into 3 leave 4 entries and count +
    * 1.
    */
   public TrieNode putAll(TrieNode other, int shift, DeltaCounter counter, PersistentHashMap map) {
      TrieNode node = editable(map);
      for (Object item : other.entries.entrySet()) {
         Map.Entry entry = (Map.Entry) item;
         if (node.entries.containsKey(entry.getKey())) {
            counter.count++;
         }
         node.entries.put(entry.getKey(), entry.getValue());
      }
      return node;
   }

   public TrieNode remove(int hash, Object key, int shift, PersistentHashMap map) {
      if (!this.entries.containsKey(key)) {
         return this;
      }
      TrieNode node = editable(map);
      map.oldValue = node.entries.remove(key);
      map.updateSize(map.size - 1);
      // An emptied node comes back as null.
      return node.entries.isEmpty() ? null : node;
   }

   public TrieNode removeEntry(int hash, Object key, Object value, int shift, PersistentHashMap map) {
      if (!this.entries.containsKey(key) || !Objects.equals(this.entries.get(key), value)) {
         return this;
      }
      return remove(hash, key, shift, map);
   }
}

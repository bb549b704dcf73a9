/*
 * Mutable builder over a hash trie: each write replaces root with the trie returned by a TrieNode
 * call that is handed this map, through which the trie reports old values in oldValue and size
 * changes via updateSize. build returns a PersistentHashMapBuilder snapshot, reused while root is
 * unchanged, and takes a new mutator token whenever it makes a new one. containsKey, get,
 * getOrDefault and remove(key) accept only CompositionLocal keys; containsValue accepts only
 * MapValue values.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import androidx.compose.runtime.CompositionLocal;

public final class PersistentHashMap extends AbstractMap implements Map, PersistentMapBase {
   /**
    * Ownership token for trie edits; replaced each time build makes a new snapshot.
    */
   public OwnershipToken mutator = new OwnershipToken((byte) 23);
   public TrieNode root;
   public int size;
   /**
    * Reset to null before put and removeNode, so a key that was absent yields null.
    */
   public Object oldValue;
   /**
    * Raised by updateSize on every call; clear counts even when the map is already empty.
    */
   public int modCount;
   /**
    * The last snapshot from build, or the builder this map was created from.
    */
   public PersistentHashMapBuilder builder;

   /**
    * Starts from the builder's trie and size; the mutator token is new.
    */
   public PersistentHashMap(PersistentHashMapBuilder builder) {
      this.root = builder.root;
      this.size = builder.size;
      this.builder = builder;
   }

   public final PersistentHashMapBuilder build() {
      TrieNode root = this.root;
      PersistentHashMapBuilder result = this.builder;
      // the cached snapshot is only reused while the trie has not changed
      if (root != result.root) {
         this.mutator = new OwnershipToken((byte) 23);
         result = new PersistentHashMapBuilder(this.root, this.size);
      }

      this.builder = result;
      return result;
   }

   public final boolean containsNode(Object key) {
      // A null key hashes to 0, and the lookup starts at shift 0 from the root.
      return this.root.containsKey(key != null ? key.hashCode() : 0, 0, key);
   }

   public final Object getNode(Object key) {
      return this.root.get(key != null ? key.hashCode() : 0, 0, key);
   }

   public final void updateSize(int newSize) {
      this.size = newSize;
      ++this.modCount;
   }

   @Override
   public final void clear() {
      this.root = TrieNode.EMPTY;
      this.updateSize(0);
   }

   @Override
   public final boolean containsKey(Object key) {
      if (!(key instanceof CompositionLocal)) {
         return false;
      }

      return this.containsNode(key);
   }

   @Override
   public final boolean containsValue(Object value) {
      if (!(value instanceof MapValue)) {
         return false;
      }

      return super.containsValue(value);
   }

   @Override
   public final Object get(Object key) {
      if (!(key instanceof CompositionLocal)) {
         return null;
      }

      return (MapValue) this.getNode(key);
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      if (!(key instanceof CompositionLocal)) {
         return defaultValue;
      }

      // The default is cast to MapValue, so a non-null default of another type throws
      // ClassCastException.
      return (MapValue) super.getOrDefault(key, (MapValue) defaultValue);
   }

   @Override
   public final Object put(Object key, Object value) {
      this.oldValue = null;
      // Unlike the single-key reads, put does not check the key type.
      this.root = this.root.put(key != null ? key.hashCode() : 0, key, value, 0, this);
      return this.oldValue;
   }

   @Override
   public final void putAll(Map map) {
      PersistentHashMapBuilder other = null;
      PersistentHashMapBuilder state;
      if (map instanceof PersistentHashMapBuilder) {
         state = (PersistentHashMapBuilder) map;
      } else {
         state = null;
      }

      if (state == null) {
         PersistentHashMap otherMap;
         if (map instanceof PersistentHashMap) {
            otherMap = (PersistentHashMap) map;
         } else {
            otherMap = null;
         }

         // A PersistentHashMap is first turned into its snapshot; that build call may give the
         // other map a new token.
         if (otherMap != null) {
            other = otherMap.build();
         }
      } else {
         other = state;
      }

      // another trie-backed map is merged node by node instead of entry by entry
      if (other != null) {
         DeltaCounter counter = new DeltaCounter();
         counter.count = 0;
         int oldSize = this.size;
         TrieNode root = this.root;
         TrieNode otherRoot = other.root;
         this.root = root.putAll(otherRoot, 0, counter, this);
         // Example: 5 entries here, 3 in other, 1 key in both; the counter reports 1, so the size
         // becomes 3 + 5 - 1 = 7.
         int newSize = other.size + oldSize - counter.count;
         if (oldSize != newSize) {
            this.updateSize(newSize);
         }

         return;
      }

      // Any other map goes through AbstractMap.putAll, one put per entry.
      super.putAll(map);
   }

   @Override
   public final Object remove(Object key) {
      if (!(key instanceof CompositionLocal)) {
         return null;
      }

      return (MapValue) this.removeNode(key);
   }

   @Override
   public final boolean remove(Object key, Object value) {
      int oldSize = this.size;
      // This overload applies no key type check and removes only when the stored value also
      // matches.
      TrieNode newRoot = this.root.removeEntry(key != null ? key.hashCode() : 0, key, value, 0, this);
      // A null result means the trie became empty, so EMPTY takes its place; true is returned only
      // if the trie reported a size change.
      this.root = newRoot == null ? TrieNode.EMPTY : newRoot;
      return oldSize != this.size;
   }

   @Override
   public final int size() {
      return this.size;
   }

   public final Object removeNode(Object key) {
      this.oldValue = null;
      TrieNode newRoot = this.root.remove(key != null ? key.hashCode() : 0, key, 0, this);
      this.root = newRoot == null ? TrieNode.EMPTY : newRoot;
      return this.oldValue;
   }

   @Override
   public final Set entrySet() {
      // Entry and key views share MapView, told apart by mode 0 or 1.
      return new MapView(this, (byte) 0);
   }

   @Override
   public final Set keySet() {
      return new MapView(this, (byte) 1);
   }

   @Override
   public final Collection values() {
      return new ValuesView(this);
   }
}

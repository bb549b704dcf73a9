/*
 * Exposes a PersistentHashMap's values as a read-only collection: the size is read from the map on
 * each call, and iteration is handed to a MapView over the same map.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * The values of a PersistentHashMap, iterated like its MapView.
 */
public final class ValuesView extends AbstractCollection {
   public final PersistentHashMap map;

   public ValuesView(PersistentHashMap map) {
      this.map = map;
   }

   @Override
   public int size() {
      return this.map.size();
   }

   @Override
   public Iterator iterator() {
      return new MapView(this.map, (byte) 2).iterator();
   }
}

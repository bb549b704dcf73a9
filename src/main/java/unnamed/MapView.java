package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

/**
 * The entries (kind 0), keys (kind 1) or values (kind 2, for ValuesView) of a PersistentHashMap. It
 * iterates a snapshot, so the map may change meanwhile; the iterator removes through the map.
 */
public final class MapView extends AbstractSet {
   public final PersistentHashMap map;
   public final byte kind;

   public MapView(PersistentHashMap map, byte kind) {
      this.map = map;
      this.kind = kind;
   }

   @Override
   public int size() {
      return this.map.size();
   }

   @Override
   public Iterator iterator() {
      Iterator entries = this.map.build().entrySet().iterator();
      return new Iterator() {
         private Map.Entry last;

         @Override
         public boolean hasNext() {
            return entries.hasNext();
         }

         @Override
         public Object next() {
            last = (Map.Entry) entries.next();
            return kind == 0 ? last : kind == 1 ? last.getKey() : last.getValue();
         }

         @Override
         public void remove() {
            if (last == null) {
               throw new IllegalStateException();
            }
            map.removeNode(last.getKey());
            last = null;
         }
      };
   }
}

/*
 * Declares the tree-editing operations on a current node: insert, move, set, remove, clear and up.
 * applyTo runs a block on current(), and onFinish does nothing by default.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface Applier {
   Object current();

   void applyChanges(Object instance);

   void insertAt(int index, Object instance);

   void up();

   void move(int from, int to, int count);

   void clear();

   void setAt(int index, Object instance);

   void removeAt(int index, int count);

   default void applyTo(Function2 block, Object value) {
      block.invoke(this.current(), value);
   }

   default void onFinish() {
   }
}

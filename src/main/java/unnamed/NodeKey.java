/*
 * Modifier element that creates a NodeImpl holding its key and creator, and writes both into an
 * existing NodeImpl on update. Equality and hashing cover only key and data, which decides whether
 * Compose treats a new element as the same as the old one.
 */
package unnamed;

import androidx.compose.ui.Modifier.Node;
import androidx.compose.ui.node.ModifierNodeElement;
import kotlin.jvm.functions.Function2;

final class NodeKey extends ModifierNodeElement {
   public final NodeIdentity key;
   public final Function2 creator;
   public final Object data;

   public NodeKey(NodeIdentity key, Function2 creator, Object data) {
      this.key = key;
      this.creator = creator;
      this.data = data;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null) {
            Class otherClass = other.getClass();
            if (NodeKey.class == otherClass) {
               NodeKey that = (NodeKey) other;
               // The key is compared by reference and data with equals; creator is left out, so a
               // change of creator alone keeps two elements equal. data must be non-null here and
               // in hashCode.
               if (this.key == that.key && this.data.equals(that.data)) {
                  return true;
               }
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final Node create() {
      NodeImpl node = new NodeImpl();
      node.key = this.key;
      node.creator = this.creator;
      return node;
   }

   @Override
   public final void update(Node node) {
      // update changes the existing node in place rather than creating a new one.
      NodeImpl impl = (NodeImpl) node;
      impl.key = this.key;
      impl.creator = this.creator;
   }

   @Override
   public final int hashCode() {
      // Uses the same two parts as equals, so equal elements have equal hash codes.
      int keyHash = Strings.mixHash(this.key.hashCode() * 31, 31, false);
      return this.data.hashCode() + keyHash;
   }
}

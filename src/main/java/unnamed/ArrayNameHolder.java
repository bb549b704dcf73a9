/*
 * Serial descriptor for a list-like type, named after its element type's serial name with "Array"
 * appended, e.g. "Point" gives "PointArray".
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ArrayNameHolder extends ListLikeDescriptor {
   public final String name;

   public ArrayNameHolder(SerialDescriptor type) {
      super(type);
      name = type.getSerialName() + "Array";
   }

   @Override
   public final String getName() {
      return this.name;
   }
}

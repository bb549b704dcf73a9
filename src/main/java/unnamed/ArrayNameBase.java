package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Base of the descriptors that name an array after its element descriptor.
 */
public abstract class ArrayNameBase {
   public final SerialDescriptor element;

   public ArrayNameBase(SerialDescriptor element) {
      this.element = element;
   }

   public abstract String getName();
}

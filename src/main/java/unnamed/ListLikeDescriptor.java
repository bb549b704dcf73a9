package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Base of the descriptors that name an array after its element descriptor.
 */
public abstract class ListLikeDescriptor {
   public final SerialDescriptor elementDescriptor;

   public ListLikeDescriptor(SerialDescriptor elementDescriptor) {
      this.elementDescriptor = elementDescriptor;
   }

   /**
    * Each subclass builds the name; elementDescriptor is fixed at construction.
    */
   public abstract String getName();
}

package unnamed;

public final class ArrayNameHolder extends ArrayNameBase {
   public final String name;

   public ArrayNameHolder(ElementType type) {
      super(type);
      // Example: an element named Int gives IntArray.
      name = type.getName() + "Array";
   }

   @Override
   public final String getName() {
      return this.name;
   }
}

package unnamed;

public abstract class AbstractTypography extends BaseTypography implements TypographyHolder {
   /**
    * A shared key built with code 14 and created once when the class is loaded.
    */
   public static final TypeKey defaultPaint;

   static {
      defaultPaint = new TypeKey((byte)14);
   }
}

/*
 * Abstract typography base that shares one static defaultPaint object, created when the class
 * loads.
 */
package unnamed;

public abstract class AbstractTypography extends BaseTypography implements TypographyHolder {
   public static final TaggedObject defaultPaint;

   static {
      defaultPaint = new TaggedObject((byte)14);
   }
}

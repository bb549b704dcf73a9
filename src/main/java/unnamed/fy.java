package unnamed;

/** Unidentified R8 singleton holder: read by DefaultLocalProvider kind 12 before it returns fv.h. */
final class fy {
    static final Object a = new Object();
}

package unnamed;

/** Unidentified R8 singleton holder: read by DefaultLocalProvider kind 2 before it returns c2.Z. */
final class ht0 {
    static final Object a = new Object();
}

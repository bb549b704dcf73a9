package unnamed;

/** Unidentified R8 singleton holder: the default that DefaultLocalProvider kind 28 returns. */
final class dw {
    static final Object a = new Object();
}

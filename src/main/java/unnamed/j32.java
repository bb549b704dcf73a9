package unnamed;

/** Unidentified R8 singleton holder: the default that DefaultLocalProvider kind 27 returns. */
final class j32 {
    static final Object a = new Object();
}

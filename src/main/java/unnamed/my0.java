package unnamed;

/** Unidentified R8 singleton holder: the default that DefaultLocalProvider kind 4 returns. */
final class my0 {
    static final Object a = new Object();
}

package unnamed;

/** Unidentified R8 singleton holder: the default that DefaultLocalProvider kind 12 returns. */
final class fv {
    static final Object h = new Object();
}

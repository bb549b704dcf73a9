package unnamed;

/** Unidentified R8 singleton holder: the default that DefaultLocalProvider kind 2 returns. */
final class c2 {
    static final Object Z = new Object();
}

package unnamed;

/** Unidentified R8 singleton holder: the default that DefaultLocalProvider kind 6 returns. */
final class mv {
    static final Object a = new Object();
}

package unnamed;

/** Unidentified R8 singleton holder: the float that DefaultLocalProvider kind 6 reads before it returns mv.a. */
final class k11 {
    static final float a = 0.0F;
}

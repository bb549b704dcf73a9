package unnamed;

/** Unidentified R8 class that DefaultLocalProvider kind 20 makes a new instance of. */
final class wn1 {
}

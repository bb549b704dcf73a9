package unnamed;

/** Unidentified R8 class that DefaultLocalProvider makes a new instance of for every other kind. */
final class f32 {
}

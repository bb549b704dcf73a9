package unnamed;

import java.util.Map;

/** Unidentified R8 class that DefaultLocalProvider kind 16 makes: it holds a map of saved entries. */
final class ri1 {
    final Map entries;

    ri1(Map entries) {
        this.entries = entries;
    }
}

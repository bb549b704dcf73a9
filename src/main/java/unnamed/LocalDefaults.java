package unnamed;

import java.util.Map;

/**
 * The defaults of DefaultLocalProvider's kinds whose values are the app's own objects: one shared
 * object each for kinds 2, 4, 6, 12, 27 and 28, and a new one on each call for kinds 16, 20 and the rest.
 */
final class LocalDefaults {
    /**
     * Shared instances: every request for these kinds gets the same object, so comparing by
     * identity works.
     */
    static final Object KIND_2 = new Object();
    static final Object KIND_4 = new Object();
    static final Object KIND_6 = new Object();
    static final Object KIND_12 = new Object();
    static final Object KIND_27 = new Object();
    static final Object KIND_28 = new Object();

    private LocalDefaults() {
    }

    /** Kind 16's default: it holds a map of saved entries. */
    static final class SavedEntries {
        final Map entries;

        SavedEntries(Map entries) {
            // The map is kept as passed, so changes made through the caller's reference show up
            // here.
            this.entries = entries;
        }
    }

    /** Kind 20's default. */
    static final class Kind20Value {
    }

    /** The default of every kind that DefaultLocalProvider does not list. */
    static final class OtherKindValue {
    }
}

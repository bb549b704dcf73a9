package unnamed;

/**
 * Marks the values that PersistentHashMap holds for its CompositionLocal keys.
 */
public interface MapValue {
}

package unnamed;

/**
 * Marks the mutable persistent maps that hand out immutable snapshots through build().
 */
public interface PersistentMapBase {
}

package unnamed;

import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import kotlin.jvm.functions.Function1;

import java.util.function.Supplier;

/**
 * The text context-menu toolbar that ResultResolver reads for: the observer that records the state
 * reads of building its data and bounds, the callbacks run when those reads change, and the source of
 * the text's layout coordinates.
 */
public final class Owner {
    public final SnapshotStateObserver registry;
    public final Function1 dataTag;
    public final Function1 positionerTag;
    public final Supplier snapshotSource;

    public Owner(SnapshotStateObserver registry, Function1 dataTag, Function1 positionerTag, Supplier snapshotSource) {
        this.registry = registry;
        this.dataTag = dataTag;
        this.positionerTag = positionerTag;
        this.snapshotSource = snapshotSource;
    }
}

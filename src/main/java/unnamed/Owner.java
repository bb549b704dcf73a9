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
    public final SnapshotStateObserver observer;
    public final Function1 onDataChanged;
    public final Function1 onPositionerChanged;
    public final Supplier coordinatesSource;

    public Owner(SnapshotStateObserver observer, Function1 onDataChanged, Function1 onPositionerChanged, Supplier coordinatesSource) {
        this.observer = observer;
        this.onDataChanged = onDataChanged;
        this.onPositionerChanged = onPositionerChanged;
        this.coordinatesSource = coordinatesSource;
    }
}

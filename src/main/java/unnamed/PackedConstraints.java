package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

/** Packed Constraints values used by LayoutNode. */
final class PackedConstraints {
    /** Constraints(): any width and height from 0 up. */
    static final long Default = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
}

package unnamed;

import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.ConstraintsKt;

/** Packed Constraints values used by LayoutNode. */
final class AlignmentConstants {
    /** Constraints(): any width and height from 0 up. */
    static final long DefaultConstraints = ConstraintsKt.Constraints(0, Constraints.Infinity, 0, Constraints.Infinity);
}

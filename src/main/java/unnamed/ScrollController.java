package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.OffsetKt;

/**
 * The scroll logic of a scrollable node (foundation keeps its own internal): whether scrolling is enabled,
 * its axis and direction, and the scrollable state that consumes the deltas. Offsets are packed
 * Offset values, x in the high and y in the low 32 bits.
 */
public final class ScrollController implements ScrollPerformer {
    public final State enabledState;
    public final Orientation orientation;
    public final boolean reverseDirection;
    public final ScrollableState scrollable;

    public ScrollController(State enabledState, Orientation orientation, boolean reverseDirection, ScrollableState scrollable) {
        this.enabledState = enabledState;
        this.orientation = orientation;
        this.reverseDirection = reverseDirection;
        this.scrollable = scrollable;
    }

    public long toOffset(float delta) {
        return this.orientation == Orientation.Horizontal ? OffsetKt.Offset(delta, 0.0F) : OffsetKt.Offset(0.0F, delta);
    }

    public float reverseIfNeeded(float delta) {
        return this.reverseDirection ? -delta : delta;
    }

    public long reverseOffsetIfNeeded(long offset) {
        return this.reverseDirection ? OffsetKt.Offset(-Float.intBitsToFloat((int) (offset >> 32)), -Float.intBitsToFloat((int) offset)) : offset;
    }

    public float toFloat(long offset) {
        return Float.intBitsToFloat((int) (this.orientation == Orientation.Horizontal ? offset >> 32 : offset));
    }

    @Override
    public long performScroll(int source, long offset) {
        return toOffset(this.scrollable.dispatchRawDelta(toFloat(offset)));
    }
}

/*
 * Adapts a scroll controller to ScrollScope for fling animations, converting each float delta into
 * the controller's offset form and back.
 */
package unnamed;

import androidx.compose.foundation.gestures.ScrollScope;

public final class FlingAnimationAdapter implements ScrollScope {
    public final ScrollController state;
    public final ScrollPerformer decay;

    public FlingAnimationAdapter(ScrollController state, ScrollPerformer decay) {
        this.state = state;
        this.decay = decay;
    }

    @Override
    public final float scrollBy(float pixels) {
        // A non-zero delta while scrolling is disabled aborts the fling with an exception; a zero
        // delta passes through even when disabled.
        if (Math.abs(pixels) != 0.0f && !((Boolean) this.state.enabledState.getValue()).booleanValue()) {
            throw new AnimationCancelledException("The fling animation was cancelled", (byte) 0);
        }
        long offset = this.state.toOffset(this.state.reverseIfNeeded(pixels));
        return this.state.toFloat(this.state.reverseOffsetIfNeeded(this.decay.performScroll(2, offset)));
    }
}

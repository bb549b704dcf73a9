/*
 * Decorates another AnimationSpec. vectorize first has the delegate vectorize with the same
 * converter, then wraps that result together with amount. equals and hashCode depend on the same
 * two fields.
 */
package unnamed;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorizedAnimationSpec;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps whatever delegate returns in a StartDelayVectorizedAnimationSpec that carries amount. Instances are equal when both
 * amount and delegate match.
 */
public final class WrappingInterceptor implements AnimationSpec {
    public final AnimationSpec delegate;
    public final long amount;

    public WrappingInterceptor(AnimationSpec delegate, long amount) {
        this.delegate = delegate;
        this.amount = amount;
    }

    @Override
    public final VectorizedAnimationSpec vectorize(TwoWayConverter input) {
        // The delegate is asked again on each call, so every call builds a new wrapped spec.
        return new StartDelayVectorizedAnimationSpec(this.delegate.vectorize(input), this.amount);
    }

    public final boolean equals(Object obj) {
        // A null obj fails the instanceof test and returns false.
        if (!(obj instanceof WrappingInterceptor)) {
            return false;
        } else {
            WrappingInterceptor that = (WrappingInterceptor)obj;
            return that.amount == this.amount && Intrinsics.areEqual(that.delegate, this.delegate);
        }
    }

    public final int hashCode() {
        // The hash is amount's hash plus 31 times the delegate's hash. Equal instances share both
        // fields, so they hash alike.
        return Long.hashCode(this.amount) + this.delegate.hashCode() * 31;
    }
}

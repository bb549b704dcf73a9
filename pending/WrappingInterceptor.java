package unnamed;

/**
 * Wraps whatever delegate returns in an fs1 that carries amount. Instances are equal when both
 * amount and delegate match.
 */
public final class WrappingInterceptor implements hb {
    public final hb delegate;
    public final long amount;

    public WrappingInterceptor(r60 delegate, long amount) {
        this.delegate = delegate;
        this.amount = amount;
    }

    @Override
    public final p52 a(s22 input) {
        final p52 measurable = this.delegate.a(input);

        return new fs1(measurable, this.amount);
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof WrappingInterceptor)) {
            return false;
        } else {
            WrappingInterceptor that = (WrappingInterceptor)obj;
            return that.amount == this.amount && yj0.e(that.delegate, this.delegate);
        }
    }

    public final int hashCode() {
        // delegate must be non-null for hashing to work.
        return Long.hashCode(this.amount) + this.delegate.hashCode() * 31;
    }
}

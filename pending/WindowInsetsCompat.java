package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Base insets implementation: every getter answers with empty insets, empty lists or no cutout,
 * and every setter does nothing.
 */
public class WindowInsetsCompat {

    public static final WindowInsetsImpl CONSUMED;

    public final WindowInsetsImpl impl;

    static {
        int sdkInt = Build.VERSION.SDK_INT;

        // The chain of accessors must end in the same instance that the per-level implementation's
        // own constructor produced.
        if (sdkInt >= 36) {
            // Picks the implementation class for the running platform level, checking from the
            // highest level down so the first match is the newest one that applies.
            CONSUMED = new WindowInsetsImpl36().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        } else if (sdkInt >= 35) {
            CONSUMED = new WindowInsetsImpl35().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        } else if (sdkInt >= 34) {
            CONSUMED = new WindowInsetsImpl34().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        } else if (sdkInt >= 31) {
            CONSUMED = new WindowInsetsImpl31().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        } else if (sdkInt >= 30) {
            CONSUMED = new WindowInsetsImpl30().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        } else if (sdkInt >= 29) {
            CONSUMED = new WindowInsetsImpl29().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        } else {
            CONSUMED = new WindowInsetsImplBase().getSystemInsetsImpl().impl.getImpl().impl.getSystemInsetsImpl().impl.getMandatoryImpl();
        }
    }

    public WindowInsetsCompat(final WindowInsetsImpl impl) {
        this.impl = impl;
    }

    public void setBoundingRects(Rect[][] rects) {

    }

    public InsetsValue getInsets() {
        return InsetsValue.NONE;
    }

    public InsetsValue getSystemGestureInsets() {
        return getInsets();
    }

    public InsetsValue getTappableElementInsets() {
        return InsetsValue.NONE;
    }

    public InsetsValue getWaterfallInsets() {
        return getInsets();
    }

    public InsetsValue getStableInsets() {
        return getInsets();
    }

    public WindowInsetsImpl getMandatoryImpl() {
        return impl;
    }

    public WindowInsetsImpl getImpl() {
        return impl;
    }

    public void detachView(View view) {
    }

    public boolean isConsumed() {
        return false;
    }

    public boolean isVisible(int type) {
        return true;
    }

    public void attachView(View view) {
    }

    public WindowInsetsImpl inset(int left, int top, int right, int bottom) {
        // Insetting an empty inset set always gives the shared CONSUMED instance, whatever the
        // amounts.
        return CONSUMED;
    }

    public void setInsets(InsetsValue[] values) {

    }

    public void setStableInsets(InsetsValue value) {

    }

    public void reset() {

    }

    public void setTouchableRegions(Rect[][] rects) {

    }

    public boolean isRound() {
        return false;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        return null;
    }

    public void setDisplayCutout(CutoutInfo cutout) {

    }

    public void setRootWindowInsets(WindowInsetsImpl impl) {

    }

    public WindowInsetsImpl getSystemInsetsImpl() {
        return impl;
    }

    public void setRootFlags(int flags) {

    }

    public List<Rect> getBoundingRects(int type) {
        return Collections.EMPTY_LIST;
    }

    public List<Rect> getInsetsRects(int type) {
        return Collections.EMPTY_LIST;
    }

    public InsetsValue getInsetsForType(int type) {
        return InsetsValue.NONE;
    }

    public InsetsValue getMaxInsetsIme(int type) {
        // Bit 8 in the type mask asks for the IME; its maximum insets cannot be queried here, so
        // that request fails instead of returning empty insets.
        if ((type & 8) == 0) {
            return InsetsValue.NONE;
        } else {
            Assertions.fail("Unable to query the maximum insets for IME");
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof WindowInsetsCompat)) {
            return false;
        }

        WindowInsetsCompat that = (WindowInsetsCompat) other;

        // Equality uses only these five getters, and hashCode must keep using the same set.
        return this.isConsumed() == that.isConsumed()
            && this.isRound() == that.isRound()
            && Objects.equals(this.getInsets(), that.getInsets())
            && Objects.equals(this.getTappableElementInsets(), that.getTappableElementInsets())
            && Objects.equals(this.getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                isConsumed(),
                isRound(),
                getInsets(),
                getTappableElementInsets(),
                getDisplayCutout());
    }
}

/*
 * Base insets implementation wrapping a library WindowInsetsCompat: the queries return neutral
 * answers (no insets, empty lists, not consumed, visible, not round, no cutout) and the setters
 * and view hooks do nothing. getImpl, getMandatoryImpl and getSystemInsetsImpl hand back the
 * wrapped host, and inset returns the shared CONSUMED value. equals and hashCode are built from
 * the same overridable getters, so subclasses that override them get matching results.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsCompat {

    /**
     * The library's shared consumed insets, handed out by inset.
     */
    public static final androidx.core.view.WindowInsetsCompat CONSUMED;

    /**
     * Wrapped insets that the three impl getters return unchanged.
     */
    public final androidx.core.view.WindowInsetsCompat host;

    static {
        CONSUMED = androidx.core.view.WindowInsetsCompat.CONSUMED;
    }

    public WindowInsetsCompat(final androidx.core.view.WindowInsetsCompat host) {
        this.host = host;
    }

    public void setBoundingRects(Rect[][] rects) {

    }

    public Insets getInsets() {
        return Insets.NONE;
    }

    public Insets getSystemGestureInsets() {
        // Gesture, waterfall and stable insets all come from getInsets, so a subclass overriding
        // only getInsets changes all four.
        return getInsets();
    }

    public Insets getTappableElementInsets() {
        return Insets.NONE;
    }

    public Insets getWaterfallInsets() {
        return getInsets();
    }

    public Insets getStableInsets() {
        return getInsets();
    }

    public androidx.core.view.WindowInsetsCompat getMandatoryImpl() {
        return host;
    }

    public androidx.core.view.WindowInsetsCompat getImpl() {
        return host;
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

    public androidx.core.view.WindowInsetsCompat inset(int left, int top, int right, int bottom) {
        // The four amounts are ignored; the result is always CONSUMED.
        return CONSUMED;
    }

    public void setInsets(Insets[] values) {

    }

    public void setStableInsets(Insets value) {

    }

    public void reset() {

    }

    public void setTouchableRegions(Rect[][] rects) {

    }

    public boolean isRound() {
        return false;
    }

    public DisplayCutoutCompat getDisplayCutout() {
        // null stands for no cutout; Objects.equals and Objects.hash below accept it.
        return null;
    }

    public void setRootViewData(Insets visibleInsets) {

    }

    public void setRootWindowInsets(androidx.core.view.WindowInsetsCompat rootWindowInsets) {

    }

    public androidx.core.view.WindowInsetsCompat getSystemInsetsImpl() {
        return host;
    }

    public void setRootFlags(int flags) {

    }

    public List<Rect> getBoundingRects(int type) {
        // The shared, immutable, raw empty list; adding to it throws
        // UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    public List<Rect> getInsetsRects(int type) {
        return Collections.EMPTY_LIST;
    }

    public Insets getInsetsForType(int type) {
        return Insets.NONE;
    }

    public Insets getMaxInsetsIme(int type) {
        // Example: type 8 or 9 has bit 8 set and goes to Errors.illegalArgument; type 7 does not
        // and returns NONE.
        if ((type & 8) == 0) {
            return Insets.NONE;
        } else {
            Errors.illegalArgument("Unable to query the maximum insets for IME");
            return null;
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // instanceof accepts any subclass, so objects of two different subclasses are equal when
        // these getters agree.
        if (!(other instanceof WindowInsetsCompat)) {
            return false;
        }

        WindowInsetsCompat that = (WindowInsetsCompat) other;

        // Only these five getters are compared; gesture, stable, waterfall and per-type insets are
        // not part of equality.
        return this.isConsumed() == that.isConsumed()
            && this.isRound() == that.isRound()
            && Objects.equals(this.getInsets(), that.getInsets())
            && Objects.equals(this.getTappableElementInsets(), that.getTappableElementInsets())
            && Objects.equals(this.getDisplayCutout(), that.getDisplayCutout());
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, so equal objects get equal hash codes.
        return Objects.hash(
                isConsumed(),
                isRound(),
                getInsets(),
                getTappableElementInsets(),
                getDisplayCutout());
    }
}

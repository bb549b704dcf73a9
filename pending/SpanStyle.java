package unnamed;

/**
 * Immutable text style. Equality is split into two parts. matchesSpanStyle covers every field
 * except colorAndBrush, textDecoration, shadow and drawStyle, and matchesDecoration covers those
 * four.
 */
public final class SpanStyle implements pb {
    public final ry1 colorAndBrush;
    public final long fontSize;
    public final i90 fontWeight;
    public final g90 fontStyle;
    public final h90 fontSynthesis;
    public final cv1 fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final je baselineShift;
    public final sy1 textGeometricTransform;
    public final kt0 localeList;
    public final long background;
    public final vw1 textDecoration;
    public final pn1 shadow;
    public final ab1 platformStyle;
    public final k10 drawStyle;

    // Each set bit of mask replaces the matching argument with its default value.
    public SpanStyle(long color, long fontSize, i90 fontWeight, g90 fontStyle, h90 fontSynthesis, cv1 fontFamily, String fontFeatureSettings, long letterSpacing, je baselineShift, sy1 textGeometricTransform, kt0 localeList, long background, vw1 textDecoration, pn1 shadow, int mask) {
        // Bit n of mask resets argument n+1 to its default. For example, mask 1 gives color zm.g,
        // mask 2 gives fontSize uz1.c, and mask 8192 gives a null shadow; mask 3 resets both color
        // and fontSize. platformStyle is always null on this path.
        this((mask & 1) != 0 ? zm.g : color, (mask & 2) != 0 ? uz1.c : fontSize, (mask & 4) != 0 ? null : fontWeight, (mask & 8) != 0 ? null : fontStyle,
                (mask & 16) != 0 ? null : fontSynthesis, (mask & 32) != 0 ? null : fontFamily, (mask & 64) != 0 ? null : fontFeatureSettings,
                (mask & 128) != 0 ? uz1.c : letterSpacing, (mask & 256) != 0 ? null : baselineShift, (mask & 512) != 0 ? null : textGeometricTransform,
                (mask & 1024) != 0 ? null : localeList, (mask & 2048) != 0 ? zm.g : background, (mask & 4096) != 0 ? null : textDecoration,
                (mask & 8192) != 0 ? null : shadow, (ab1)null);
    }

    public SpanStyle(long color, long fontSize, i90 fontWeight, g90 fontStyle, h90 fontSynthesis, cv1 fontFamily, String fontFeatureSettings, long letterSpacing, je baselineShift, sy1 textGeometricTransform, kt0 localeList, long background, vw1 textDecoration, pn1 shadow, ab1 platformStyle) {
        // A color of exactly 16L selects the shared qy1.a instead of wrapping the value in pn.
        // drawStyle is always null on this path.
        this(color != 16L ? new pn(color) : qy1.a, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, (k10)null);
    }

    /**
     * Fields are stored as given. colorAndBrush must not be null, because merge, hashCode and
     * toString read its parts without checking.
     */
    public SpanStyle(ry1 colorAndBrush, long fontSize, i90 fontWeight, g90 fontStyle, h90 fontSynthesis, cv1 fontFamily, String fontFeatureSettings, long letterSpacing, je baselineShift, sy1 textGeometricTransform, kt0 localeList, long background, vw1 textDecoration, pn1 shadow, ab1 platformStyle, k10 drawStyle) {
        this.colorAndBrush = colorAndBrush;
        this.fontSize = fontSize;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.fontFamily = fontFamily;
        this.fontFeatureSettings = fontFeatureSettings;
        this.letterSpacing = letterSpacing;
        this.baselineShift = baselineShift;
        this.textGeometricTransform = textGeometricTransform;
        this.localeList = localeList;
        this.background = background;
        this.textDecoration = textDecoration;
        this.shadow = shadow;
        this.platformStyle = platformStyle;
        this.drawStyle = drawStyle;
    }

    /**
     * The long fields use uz1.a and u32.a here rather than ==. Any new field must be added here or
     * in matchesDecoration, or equals will ignore it.
     */
    public final boolean matchesSpanStyle(SpanStyle other) {
        if (this == other) {
            return true;
        } else {
            return uz1.a(this.fontSize, other.fontSize) && yj0.e(this.fontWeight, other.fontWeight) && yj0.e(this.fontStyle, other.fontStyle) && yj0.e(this.fontSynthesis, other.fontSynthesis) && yj0.e(this.fontFamily, other.fontFamily) && yj0.e(this.fontFeatureSettings, other.fontFeatureSettings) && uz1.a(this.letterSpacing, other.letterSpacing) && yj0.e(this.baselineShift, other.baselineShift) && yj0.e(this.textGeometricTransform, other.textGeometricTransform) && yj0.e(this.localeList, other.localeList) && u32.a(this.background, other.background) && yj0.e(this.platformStyle, other.platformStyle);
        }
    }

    /**
     * Returns false at the first of the four fields that differs.
     */
    public final boolean matchesDecoration(SpanStyle other) {
        if (!yj0.e(this.colorAndBrush, other.colorAndBrush)) {
            return false;
        } else if (!yj0.e(this.textDecoration, other.textDecoration)) {
            return false;
        } else if (!yj0.e(this.shadow, other.shadow)) {
            return false;
        } else {
            return yj0.e(this.drawStyle, other.drawStyle);
        }
    }

    /**
     * A null other leaves this style unchanged. Otherwise fr1.a receives this style plus every
     * field of other, with colorAndBrush passed as its three parts b(), c() and a().
     */
    public final SpanStyle merge(SpanStyle other) {
        if (other == null) {
            return this;
        } else {
            ry1 otherColorAndBrush = other.colorAndBrush;
            return fr1.a(this, otherColorAndBrush.b(), otherColorAndBrush.c(), otherColorAndBrush.a(), other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle);
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SpanStyle)) {
            return false;
        } else {
            SpanStyle that = (SpanStyle)obj;
            // Both partial checks must pass, so hashCode has to draw on fields from both groups.
            return this.matchesSpanStyle(that) && this.matchesDecoration(that);
        }
    }

    public final int hashCode() {
        ry1 colorAndBrush = this.colorAndBrush;
        // colorAndBrush is hashed through its parts, not its own hashCode. ry1 values that yj0.e
        // finds equal must therefore expose equal parts.
        int result = Long.hashCode(colorAndBrush.b()) * 31;
        oh brush = colorAndBrush.c();
        result = (result + (brush != null ? brush.hashCode() : 0)) * 31;
        result = (Float.hashCode(colorAndBrush.a()) + result) * 31;
        result = y2.c(result, 31, this.fontSize);
        i90 fontWeight = this.fontWeight;
        // A null field adds 0. fontWeight adds its f field, and fontStyle and fontSynthesis add
        // their a field.
        result = (result + (fontWeight != null ? fontWeight.f : 0)) * 31;
        g90 fontStyle = this.fontStyle;
        result = (result + (fontStyle != null ? Integer.hashCode(fontStyle.a) : 0)) * 31;
        h90 fontSynthesis = this.fontSynthesis;
        result = (result + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.a) : 0)) * 31;
        cv1 fontFamily = this.fontFamily;
        result = (result + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
        String fontFeatureSettings = this.fontFeatureSettings;
        result = y2.c((result + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
        je baselineShift = this.baselineShift;
        result = (result + (baselineShift != null ? Float.hashCode(baselineShift.a) : 0)) * 31;
        sy1 textGeometricTransform = this.textGeometricTransform;
        result = (result + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
        kt0 localeList = this.localeList;
        result = y2.c((result + (localeList != null ? localeList.f.hashCode() : 0)) * 31, 31, this.background);
        vw1 textDecoration = this.textDecoration;
        result = (result + (textDecoration != null ? textDecoration.a : 0)) * 31;
        pn1 shadow = this.shadow;
        result = (result + (shadow != null ? shadow.hashCode() : 0)) * 31;
        ab1 platformStyle = this.platformStyle;
        result = (result + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        k10 drawStyle = this.drawStyle;
        // The last field is added without a trailing multiply by 31.
        return result + (drawStyle != null ? drawStyle.hashCode() : 0);
    }

    public final String toString() {
        ry1 colorAndBrush = this.colorAndBrush;
        // The long color and size fields are formatted by zm.h and uz1.d, not printed raw.
        String colorText = zm.h(colorAndBrush.b());
        oh brush = colorAndBrush.c();
        float alpha = colorAndBrush.a();
        String fontSizeText = uz1.d(this.fontSize);
        String letterSpacingText = uz1.d(this.letterSpacing);
        String backgroundText = zm.h(this.background);
        return "SpanStyle(color=" + colorText + ", brush=" + brush + ", alpha=" + alpha + ", fontSize=" + fontSizeText + ", fontWeight=" + this.fontWeight + ", fontStyle=" + this.fontStyle + ", fontSynthesis=" + this.fontSynthesis + ", fontFamily=" + this.fontFamily + ", fontFeatureSettings=" + this.fontFeatureSettings + ", letterSpacing=" + letterSpacingText + ", baselineShift=" + this.baselineShift + ", textGeometricTransform=" + this.textGeometricTransform + ", localeList=" + this.localeList + ", background=" + backgroundText + ", textDecoration=" + this.textDecoration + ", shadow=" + this.shadow + ", platformStyle=" + this.platformStyle + ", drawStyle=" + this.drawStyle + ")";
    }
}

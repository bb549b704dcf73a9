package unnamed;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Shadow;
import androidx.compose.ui.graphics.drawscope.DrawStyle;
import androidx.compose.ui.text.AnnotatedString.Annotation;
import androidx.compose.ui.text.PlatformSpanStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontSynthesis;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.style.BaselineShift;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.text.style.TextGeometricTransform;
import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable text style. Equality is split into two parts. matchesSpanStyle covers every field
 * except colorAndBrush, textDecoration, shadow and drawStyle, and matchesDecoration covers those
 * four.
 */
public final class SpanStyle implements Annotation {
    public final ry1 colorAndBrush;
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    public final long background;
    public final TextDecoration textDecoration;
    public final Shadow shadow;
    public final PlatformSpanStyle platformStyle;
    public final DrawStyle drawStyle;

    // Each set bit of mask replaces the matching argument with its default value.
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, int mask) {
        // Bit n of mask resets argument n+1 to its default. For example, mask 1 gives color zm.g,
        // mask 2 gives fontSize uz1.c, and mask 8192 gives a null shadow; mask 3 resets both color
        // and fontSize. platformStyle is always null on this path.
        this((mask & 1) != 0 ? zm.g : color, (mask & 2) != 0 ? uz1.c() : fontSize, (mask & 4) != 0 ? null : fontWeight, (mask & 8) != 0 ? null : fontStyle,
                (mask & 16) != 0 ? null : fontSynthesis, (mask & 32) != 0 ? null : fontFamily, (mask & 64) != 0 ? null : fontFeatureSettings,
                (mask & 128) != 0 ? uz1.c() : letterSpacing, (mask & 256) != 0 ? null : baselineShift, (mask & 512) != 0 ? null : textGeometricTransform,
                (mask & 1024) != 0 ? null : localeList, (mask & 2048) != 0 ? zm.g : background, (mask & 4096) != 0 ? null : textDecoration,
                (mask & 8192) != 0 ? null : shadow, (PlatformSpanStyle)null);
    }

    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle) {
        // A color of exactly 16L selects the shared qy1.a instead of wrapping the value in pn.
        // drawStyle is always null on this path.
        this(color != 16L ? new pn(color) : qy1.a, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, (DrawStyle)null);
    }

    /**
     * Fields are stored as given. colorAndBrush must not be null, because merge, hashCode and
     * toString read its parts without checking.
     */
    public SpanStyle(ry1 colorAndBrush, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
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
            return uz1.a(this.fontSize, other.fontSize) && Intrinsics.areEqual(this.fontWeight, other.fontWeight) && Intrinsics.areEqual(this.fontStyle, other.fontStyle) && Intrinsics.areEqual(this.fontSynthesis, other.fontSynthesis) && Intrinsics.areEqual(this.fontFamily, other.fontFamily) && Intrinsics.areEqual(this.fontFeatureSettings, other.fontFeatureSettings) && uz1.a(this.letterSpacing, other.letterSpacing) && Intrinsics.areEqual(this.baselineShift, other.baselineShift) && Intrinsics.areEqual(this.textGeometricTransform, other.textGeometricTransform) && Intrinsics.areEqual(this.localeList, other.localeList) && u32.a(this.background, other.background) && Intrinsics.areEqual(this.platformStyle, other.platformStyle);
        }
    }

    /**
     * Returns false at the first of the four fields that differs.
     */
    public final boolean matchesDecoration(SpanStyle other) {
        if (!Intrinsics.areEqual(this.colorAndBrush, other.colorAndBrush)) {
            return false;
        } else if (!Intrinsics.areEqual(this.textDecoration, other.textDecoration)) {
            return false;
        } else if (!Intrinsics.areEqual(this.shadow, other.shadow)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.drawStyle, other.drawStyle);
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
        // colorAndBrush is hashed through its parts, not its own hashCode. ry1 values that Intrinsics.areEqual
        // finds equal must therefore expose equal parts.
        int result = Long.hashCode(colorAndBrush.b()) * 31;
        Brush brush = colorAndBrush.c();
        result = (result + (brush != null ? brush.hashCode() : 0)) * 31;
        result = (Float.hashCode(colorAndBrush.a()) + result) * 31;
        result = y2.c(result, 31, this.fontSize);
        FontWeight fontWeight = this.fontWeight;
        // A null field adds 0. fontWeight adds its weight field, and fontStyle and fontSynthesis add
        // their value field.
        result = (result + (fontWeight != null ? fontWeight.getWeight() : 0)) * 31;
        FontStyle fontStyle = this.fontStyle;
        result = (result + (fontStyle != null ? Integer.hashCode(fontStyle.getValue()) : 0)) * 31;
        FontSynthesis fontSynthesis = this.fontSynthesis;
        result = (result + (fontSynthesis != null ? Integer.hashCode(fontSynthesis.getValue()) : 0)) * 31;
        FontFamily fontFamily = this.fontFamily;
        result = (result + (fontFamily != null ? fontFamily.hashCode() : 0)) * 31;
        String fontFeatureSettings = this.fontFeatureSettings;
        result = y2.c((result + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31, 31, this.letterSpacing);
        BaselineShift baselineShift = this.baselineShift;
        result = (result + (baselineShift != null ? Float.hashCode(baselineShift.getMultiplier()) : 0)) * 31;
        TextGeometricTransform textGeometricTransform = this.textGeometricTransform;
        result = (result + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
        LocaleList localeList = this.localeList;
        result = y2.c((result + (localeList != null ? localeList.getLocaleList().hashCode() : 0)) * 31, 31, this.background);
        TextDecoration textDecoration = this.textDecoration;
        result = (result + (textDecoration != null ? textDecoration.getMask() : 0)) * 31;
        Shadow shadow = this.shadow;
        result = (result + (shadow != null ? shadow.hashCode() : 0)) * 31;
        PlatformSpanStyle platformStyle = this.platformStyle;
        result = (result + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        DrawStyle drawStyle = this.drawStyle;
        // The last field is added without a trailing multiply by 31.
        return result + (drawStyle != null ? drawStyle.hashCode() : 0);
    }

    public final String toString() {
        ry1 colorAndBrush = this.colorAndBrush;
        // The long color and size fields are formatted by zm.h and uz1.d, not printed raw.
        String colorText = zm.h(colorAndBrush.b());
        Brush brush = colorAndBrush.c();
        float alpha = colorAndBrush.a();
        String fontSizeText = uz1.d(this.fontSize);
        String letterSpacingText = uz1.d(this.letterSpacing);
        String backgroundText = zm.h(this.background);
        return "SpanStyle(color=" + colorText + ", brush=" + brush + ", alpha=" + alpha + ", fontSize=" + fontSizeText + ", fontWeight=" + this.fontWeight + ", fontStyle=" + this.fontStyle + ", fontSynthesis=" + this.fontSynthesis + ", fontFamily=" + this.fontFamily + ", fontFeatureSettings=" + this.fontFeatureSettings + ", letterSpacing=" + letterSpacingText + ", baselineShift=" + this.baselineShift + ", textGeometricTransform=" + this.textGeometricTransform + ", localeList=" + this.localeList + ", background=" + backgroundText + ", textDecoration=" + this.textDecoration + ", shadow=" + this.shadow + ", platformStyle=" + this.platformStyle + ", drawStyle=" + this.drawStyle + ")";
    }
}

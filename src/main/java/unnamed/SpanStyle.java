/*
 * Holds an immutable text span style: the foreground color or brush, font settings, spacing,
 * baseline shift, geometric transform, locales, background, decoration, shadow, platform style and
 * draw style. The three constructors chain. The masked one resets selected arguments to defaults,
 * the color one turns a color into a TextForegroundStyle, and the last one stores every field.
 * merge unpacks another style into fastMerge, where each field the other style sets overrides this
 * one. equals splits its comparison between matchesSpanStyle and matchesDecoration, and hashCode
 * folds every field in field order with factor 31.
 */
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

public final class SpanStyle implements Annotation {
    /**
     * Holds the foreground as a TextForegroundStyle. equals compares it whole, while hashCode,
     * toString and merge read its color, brush and alpha parts.
     */
    public final TextForegroundStyle colorAndBrush;
    /**
     * A long TextUnit value. TextUnitValue.unspecified marks it as unset, which is what lets
     * fastMerge keep the base style's size.
     */
    public final long fontSize;
    public final FontWeight fontWeight;
    public final FontStyle fontStyle;
    public final FontSynthesis fontSynthesis;
    public final FontFamily fontFamily;
    public final String fontFeatureSettings;
    /**
     * Treated like fontSize: it is compared with TextUnitValue.equal, and fastMerge skips it when
     * it equals TextUnitValue.unspecified.
     */
    public final long letterSpacing;
    public final BaselineShift baselineShift;
    public final TextGeometricTransform textGeometricTransform;
    public final LocaleList localeList;
    /**
     * A long color. ColorValue.UNSPECIFIED means unset, so fastMerge keeps the base background in
     * that case.
     */
    public final long background;
    public final TextDecoration textDecoration;
    public final Shadow shadow;
    public final PlatformSpanStyle platformStyle;
    public final DrawStyle drawStyle;

    // Each set bit of mask replaces the matching argument with its default value.
    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, int mask) {
        // Bit n of mask resets argument n+1 to its default. For example, mask 1 gives color ColorValue.UNSPECIFIED,
        // mask 2 gives fontSize TextUnitValue.unspecified, and mask 8192 gives a null shadow; mask 3 resets both color
        // and fontSize. platformStyle is always null on this path.
        this((mask & 1) != 0 ? ColorValue.UNSPECIFIED : color, (mask & 2) != 0 ? TextUnitValue.unspecified() : fontSize, (mask & 4) != 0 ? null : fontWeight, (mask & 8) != 0 ? null : fontStyle,
                (mask & 16) != 0 ? null : fontSynthesis, (mask & 32) != 0 ? null : fontFamily, (mask & 64) != 0 ? null : fontFeatureSettings,
                (mask & 128) != 0 ? TextUnitValue.unspecified() : letterSpacing, (mask & 256) != 0 ? null : baselineShift, (mask & 512) != 0 ? null : textGeometricTransform,
                (mask & 1024) != 0 ? null : localeList, (mask & 2048) != 0 ? ColorValue.UNSPECIFIED : background, (mask & 4096) != 0 ? null : textDecoration,
                (mask & 8192) != 0 ? null : shadow, (PlatformSpanStyle)null);
    }

    public SpanStyle(long color, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle) {
        // An unspecified color selects the shared TextForegroundStyle.Unspecified instead of wrapping the value in ColorStyle.
        // drawStyle is always null on this path.
        this(color != ColorValue.UNSPECIFIED ? new ColorStyle(color) : TextForegroundStyle.Unspecified, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background, textDecoration, shadow, platformStyle, (DrawStyle)null);
    }

    /**
     * Stores every argument as given, without any checks. For the object fields, null stands for
     * unset, which is how fastMerge and the masked constructor read it.
     */
    public SpanStyle(TextForegroundStyle colorAndBrush, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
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
     * The long fields use TextUnitValue.equal and ColorValue.equal here rather than ==. Any new field must be added here or
     * in matchesDecoration, or equals will ignore it.
     */
    public final boolean matchesSpanStyle(SpanStyle other) {
        if (this == other) {
            return true;
        } else {
            // Checks twelve of the sixteen fields. The remaining four, colorAndBrush,
            // textDecoration, shadow and drawStyle, are left to matchesDecoration. Object fields
            // go through Intrinsics.areEqual, so two nulls count as equal.
            return TextUnitValue.equal(this.fontSize, other.fontSize) && Intrinsics.areEqual(this.fontWeight, other.fontWeight) && Intrinsics.areEqual(this.fontStyle, other.fontStyle) && Intrinsics.areEqual(this.fontSynthesis, other.fontSynthesis) && Intrinsics.areEqual(this.fontFamily, other.fontFamily) && Intrinsics.areEqual(this.fontFeatureSettings, other.fontFeatureSettings) && TextUnitValue.equal(this.letterSpacing, other.letterSpacing) && Intrinsics.areEqual(this.baselineShift, other.baselineShift) && Intrinsics.areEqual(this.textGeometricTransform, other.textGeometricTransform) && Intrinsics.areEqual(this.localeList, other.localeList) && ColorValue.equal(this.background, other.background) && Intrinsics.areEqual(this.platformStyle, other.platformStyle);
        }
    }

    /**
     * Compares the four drawing-related fields with null-tolerant Intrinsics.areEqual and returns
     * false at the first mismatch. When the first three match, drawStyle alone decides the result.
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
     * A null other leaves this style unchanged. Otherwise fastMerge receives this style plus every
     * field of other, with colorAndBrush passed as its three parts color, brush and alpha.
     */
    public final SpanStyle merge(SpanStyle other) {
        if (other == null) {
            return this;
        } else {
            TextForegroundStyle otherColorAndBrush = other.colorAndBrush;
            // Splitting the foreground into parts lets fastMerge tell whether other sets a brush,
            // a color or neither. Merging a style onto itself returns an equal copy, not this.
            return fastMerge(this, otherColorAndBrush.getColor(), otherColorAndBrush.getBrush(), otherColorAndBrush.getAlpha(), other.fontSize, other.fontWeight, other.fontStyle, other.fontSynthesis, other.fontFamily, other.fontFeatureSettings, other.letterSpacing, other.baselineShift, other.textGeometricTransform, other.localeList, other.background, other.textDecoration, other.shadow, other.platformStyle, other.drawStyle);
        }
    }

    /**
     * The merge itself: every field of the other style, given here one by one, replaces the style's own
     * unless it is unset (null, an unspecified TextUnit or Color, a foreground with neither brush nor
     * color); the platform styles are merged.
     */
    private static SpanStyle fastMerge(SpanStyle style, long color, Brush brush, float alpha, long fontSize, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String fontFeatureSettings, long letterSpacing, BaselineShift baselineShift, TextGeometricTransform textGeometricTransform, LocaleList localeList, long background, TextDecoration textDecoration, Shadow shadow, PlatformSpanStyle platformStyle, DrawStyle drawStyle) {
        // A brush wins over a color. For example, if other has a brush with alpha 0.5, the result
        // is BrushStyle(brush, 0.5) whatever its color is. If other has no brush and an
        // unspecified color, the result keeps style.colorAndBrush unchanged.
        TextForegroundStyle colorAndBrush = brush != null ? new BrushStyle(brush, alpha) : color != ColorValue.UNSPECIFIED ? new ColorStyle(color) : style.colorAndBrush;
        // fontSize and letterSpacing are both tested against this one unset value. For example, an
        // other style with an unspecified fontSize and a set letterSpacing yields the base
        // fontSize together with other's letterSpacing.
        long unspecified = TextUnitValue.unspecified();
        // platformStyle is the only field combined rather than replaced. When the base style has
        // none, other's value is taken as is, null included. Otherwise the base's merge is called
        // with other's value, which may be null.
        return new SpanStyle(colorAndBrush, fontSize != unspecified ? fontSize : style.fontSize,
                fontWeight != null ? fontWeight : style.fontWeight, fontStyle != null ? fontStyle : style.fontStyle,
                fontSynthesis != null ? fontSynthesis : style.fontSynthesis, fontFamily != null ? fontFamily : style.fontFamily,
                fontFeatureSettings != null ? fontFeatureSettings : style.fontFeatureSettings,
                letterSpacing != unspecified ? letterSpacing : style.letterSpacing,
                baselineShift != null ? baselineShift : style.baselineShift,
                textGeometricTransform != null ? textGeometricTransform : style.textGeometricTransform,
                localeList != null ? localeList : style.localeList, background != ColorValue.UNSPECIFIED ? background : style.background,
                textDecoration != null ? textDecoration : style.textDecoration, shadow != null ? shadow : style.shadow,
                style.platformStyle == null ? platformStyle : style.platformStyle.merge(platformStyle),
                drawStyle != null ? drawStyle : style.drawStyle);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof SpanStyle)) {
            return false;
        } else {
            SpanStyle that = (SpanStyle)obj;
            // Both matchers must agree. matchesSpanStyle alone ignores colorAndBrush,
            // textDecoration, shadow and drawStyle.
            return this.matchesSpanStyle(that) && this.matchesDecoration(that);
        }
    }

    public final int hashCode() {
        TextForegroundStyle colorAndBrush = this.colorAndBrush;
        // colorAndBrush is hashed through its parts, not its own hashCode. TextForegroundStyle values that Intrinsics.areEqual
        // finds equal must therefore expose equal parts.
        int result = Long.hashCode(colorAndBrush.getColor()) * 31;
        Brush brush = colorAndBrush.getBrush();
        result = (result + (brush != null ? brush.hashCode() : 0)) * 31;
        result = (Float.hashCode(colorAndBrush.getAlpha()) + result) * 31;
        result = (result + Long.hashCode(this.fontSize)) * 31;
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
        // letterSpacing is folded into the same expression right after fontFeatureSettings, each
        // with its own factor 31, so the terms stay in field order.
        result = ((result + (fontFeatureSettings != null ? fontFeatureSettings.hashCode() : 0)) * 31 + Long.hashCode(this.letterSpacing)) * 31;
        BaselineShift baselineShift = this.baselineShift;
        // baselineShift contributes only the Float hash of its multiplier, not its own hashCode.
        result = (result + (baselineShift != null ? Float.hashCode(baselineShift.getMultiplier()) : 0)) * 31;
        TextGeometricTransform textGeometricTransform = this.textGeometricTransform;
        result = (result + (textGeometricTransform != null ? textGeometricTransform.hashCode() : 0)) * 31;
        LocaleList localeList = this.localeList;
        // localeList contributes the hash of the list it wraps. background follows it in the same
        // expression, keeping field order.
        result = ((result + (localeList != null ? localeList.getLocaleList().hashCode() : 0)) * 31 + Long.hashCode(this.background)) * 31;
        TextDecoration textDecoration = this.textDecoration;
        // textDecoration contributes its int mask directly.
        result = (result + (textDecoration != null ? textDecoration.getMask() : 0)) * 31;
        Shadow shadow = this.shadow;
        result = (result + (shadow != null ? shadow.hashCode() : 0)) * 31;
        PlatformSpanStyle platformStyle = this.platformStyle;
        result = (result + (platformStyle != null ? platformStyle.hashCode() : 0)) * 31;
        DrawStyle drawStyle = this.drawStyle;
        // The final drawStyle term is added without a further multiplication by 31.
        return result + (drawStyle != null ? drawStyle.hashCode() : 0);
    }

    public final String toString() {
        TextForegroundStyle colorAndBrush = this.colorAndBrush;
        // The long color and size fields are formatted by ColorValue.format and TextUnitValue.format, not printed raw.
        String colorText = ColorValue.format(colorAndBrush.getColor());
        Brush brush = colorAndBrush.getBrush();
        float alpha = colorAndBrush.getAlpha();
        String fontSizeText = TextUnitValue.format(this.fontSize);
        String letterSpacingText = TextUnitValue.format(this.letterSpacing);
        String backgroundText = ColorValue.format(this.background);
        // The foreground appears as its color, brush and alpha parts, matching how hashCode reads
        // it.
        return "SpanStyle(color=" + colorText + ", brush=" + brush + ", alpha=" + alpha + ", fontSize=" + fontSizeText + ", fontWeight=" + this.fontWeight + ", fontStyle=" + this.fontStyle + ", fontSynthesis=" + this.fontSynthesis + ", fontFamily=" + this.fontFamily + ", fontFeatureSettings=" + this.fontFeatureSettings + ", letterSpacing=" + letterSpacingText + ", baselineShift=" + this.baselineShift + ", textGeometricTransform=" + this.textGeometricTransform + ", localeList=" + this.localeList + ", background=" + backgroundText + ", textDecoration=" + this.textDecoration + ", shadow=" + this.shadow + ", platformStyle=" + this.platformStyle + ", drawStyle=" + this.drawStyle + ")";
    }
}

/*
 * Tests SpanStyle through its full Java constructor, whose last argument is a mask of parameters
 * to replace with defaults. It covers equality and hashCode, merge taking the other style's set
 * fields, and the toString format of colors and sizes.
 */
package unnamed;

import static androidx.compose.ui.unit.TextUnitKt.getSp;
import static org.junit.Assert.*;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextDecoration;

import org.junit.Test;

public class SpanStyleTest {
    private static final long RED = ColorKt.Color(0xFFFF0000L);
    private static final long BLUE = ColorKt.Color(0xFF0000FFL);
    private static final FontWeight BOLD = FontWeight.Companion.getBold();
    private static final TextDecoration UNDERLINE = TextDecoration.Companion.getUnderline();

    // Mask 2176 resets letterSpacing and background to unspecified.
    private static SpanStyle style(long color, long fontSize, FontWeight weight, TextDecoration decoration) {
        return new SpanStyle(color, fontSize, weight, null, null, null, null, 0L, null, null, null, 0L, decoration, null, 2176);
    }

    @Test
    public void equalityAndHashCoverBothFieldGroups() {
        SpanStyle style = style(RED, getSp(16), BOLD, null);
        assertEquals(style, style(RED, getSp(16), BOLD, null));
        assertEquals(style.hashCode(), style(RED, getSp(16), BOLD, null).hashCode());
        assertNotEquals(style, style(RED, getSp(12), BOLD, null));
        assertNotEquals(style, style(RED, getSp(16), BOLD, UNDERLINE));
        // Mask 1 replaces the first argument, the color, with its default, so the passed RED is
        // ignored and colorAndBrush is the Unspecified foreground style.
        assertSame(TextForegroundStyle.Unspecified, new SpanStyle(RED, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 1).colorAndBrush);
    }

    @Test
    public void mergeTakesTheOtherStylesSetFields() {
        SpanStyle base = style(RED, getSp(16), BOLD, null);
        // The merged-in style sets blue and underline but leaves size unspecified and weight null,
        // so 16sp and bold come from the base.
        assertEquals(style(BLUE, getSp(16), BOLD, UNDERLINE), base.merge(style(BLUE, TextUnitValue.unspecified(), null, UNDERLINE)));
        // Merging null returns the receiver object itself.
        assertSame(base, base.merge(null));
    }

    @Test
    public void toStringFormatsColorsAndSizes() {
        String text = style(RED, getSp(16), null, null).toString();
        // Red prints as float components with the sRGB color space name, and 16sp prints as
        // 16.0.sp.
        assertTrue(text, text.startsWith("SpanStyle(color=Color(1.0, 0.0, 0.0, 1.0, sRGB IEC61966-2.1), brush=null, alpha=1.0, fontSize=16.0.sp,"));
        // letterSpacing, reset by the mask, prints as Unspecified.
        assertTrue(text, text.contains("letterSpacing=Unspecified, "));
    }
}

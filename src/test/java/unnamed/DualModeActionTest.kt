/*
 * Renders DualModeAction into a 40 × 40 bitmap and checks pixels of the box and the checkmark.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes Robolectric draw real pixels, so the pixel checks see actual colors.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DualModeActionTest {
    /**
     * Draws a checkbox with the given fill, border and checked fraction, with a blue checkmark and
     * 4 px strokes.
     */
    private fun draw(fill: Color, border: Color, checked: Float): ImageBitmap {
        val image = ImageBitmap(40, 40)
        val checkbox = DualModeAction(
            mutableStateOf(fill), mutableStateOf(border), Stroke(4f), mutableStateOf(Color.Blue),
            mutableStateOf(checked), mutableStateOf(0f), Stroke(4f), CheckmarkCache(),
        )
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(40f, 40f)) { checkbox.invoke(this) }
        return image
    }

    @Test
    fun drawsTheBoxAndTheRevealedPartOfTheCheckmark() {
        val unchecked = draw(Color.Red, Color.Green, 0f).toPixelMap()
        // Pixel (1, 20) lies inside the 4 px border, (20, 20) inside the filled box.
        assertEquals(Color.Green, unchecked[1, 20])
        assertEquals(Color.Red, unchecked[20, 20])
        // Fill and border share red here, so only the checkmark can make a pixel blue.
        val checked = draw(Color.Red, Color.Red, 1f).toPixelMap()
        assertEquals(Color.Red, checked[1, 20])
        // The checkmark turns at (0.4, 0.7) of the box.
        assertEquals(Color.Blue, checked[16, 28])
        val half = draw(Color.Red, Color.Red, 0.3f).toPixelMap()
        // At fraction 0.3 the revealed part of the checkmark does not reach that point, so the
        // fill shows.
        assertEquals(Color.Red, half[16, 28])
    }
}

/*
 * Checks that a ClickableLinkAnnotation equals another only when both tag and styles match, and
 * that equal links share a hash code.
 */
package unnamed

import androidx.compose.ui.text.TextLinkStyles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class ClickableLinkAnnotationTest {
    @Test
    fun comparesTagAndStyleAndShowsTheTag() {
        val link = ClickableLinkAnnotation("help", TextLinkStyles())
        assertEquals(link, ClickableLinkAnnotation("help", TextLinkStyles()))
        assertEquals(link.hashCode(), ClickableLinkAnnotation("help", TextLinkStyles()).hashCode())
        assertNotEquals(link, ClickableLinkAnnotation("help", null))
        assertNotEquals(link, ClickableLinkAnnotation("faq", TextLinkStyles()))
        // toString shows the tag alone, not the styles.
        assertEquals("LinkAnnotation.Clickable(tag=help)", link.toString())
    }
}

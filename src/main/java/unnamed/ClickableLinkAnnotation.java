/*
 * Holds a link annotation made of a tag string and an optional TextLinkStyles. equals and hashCode
 * both cover tag and style, while toString shows only the tag.
 */
package unnamed;

import androidx.compose.ui.text.TextLinkStyles;
import kotlin.jvm.internal.Intrinsics;

public final class ClickableLinkAnnotation extends LinkAnnotationBase {
    public final String tag;
    public final TextLinkStyles style;

    public ClickableLinkAnnotation(String tag, TextLinkStyles style) {
        this.tag = tag;
        this.style = style;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof ClickableLinkAnnotation)) {
            return false;
        } else {
            ClickableLinkAnnotation that = (ClickableLinkAnnotation)obj;
            return this.tag.equals(that.tag) && Intrinsics.areEqual(this.style, that.style);
        }
    }

    public final int hashCode() {
        // A null style adds 0, and the whole sum is multiplied by 31 once more at the end. Equal
        // instances share tag and style, so they hash alike.
        return (this.tag.hashCode() * 31 + (this.style != null ? this.style.hashCode() : 0)) * 31;
    }

    public final String toString() {
        return "LinkAnnotation.Clickable(tag=" + this.tag + ")";
    }
}

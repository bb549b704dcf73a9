package unnamed;

import androidx.compose.ui.text.AnnotatedString;

/** Base of the link annotations (Compose's LinkAnnotation cannot be extended from outside ui-text). */
public abstract class LinkAnnotationBase implements AnnotatedString.Annotation {
}

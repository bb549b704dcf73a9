package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** The node a NodeKey element creates and updates: it keeps the element's key and creator. */
final class NodeImpl extends Modifier.Node {
    NodeIdentity key;
    Function2 creator;
}

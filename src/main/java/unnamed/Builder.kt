/*
 * A lambda that reads the context menu provider's data on each call.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider

class Builder(val scope: TextContextMenuDataProvider, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = scope.data()
}

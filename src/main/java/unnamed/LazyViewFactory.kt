package unnamed

import android.content.Context
import android.view.View

/** Looks up the input method service for the view of its owner. */
class LazyViewFactory(private val owner: ApiClient, val kind: Byte) : () -> Any? {
    /**
     * Throws ClassCastException unless owner.primary is a View.
     */
    override fun invoke(): Any? = (owner.primary as View).context.getSystemService(Context.INPUT_METHOD_SERVICE)
}

package unnamed

import android.content.Context

/** A component created once at start-up, after the components it depends on. */
interface ComponentInitializer {
    /**
     * dependencies lists the classes whose create must run before this one.
     */
    fun create(context: Context): Any?

    fun dependencies(): List<Class<*>>
}

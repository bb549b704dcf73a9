/*
 * Wraps any source value, null included, without reading it.
 */
package unnamed

class CursorWrapper(val source: Any?)

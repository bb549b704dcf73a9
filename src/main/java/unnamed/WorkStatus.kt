/*
 * Wraps a JsonObject as a work status without reading any of its fields.
 */
package unnamed

import kotlinx.serialization.json.JsonObject

class WorkStatus(val json: JsonObject) {
    companion object {
        /**
         * Plain factory that passes the object straight to the constructor.
         */
        fun fromJson(json: JsonObject) = WorkStatus(json)
    }
}

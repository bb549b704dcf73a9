package unnamed

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/** The message of a failed response: the server's `blad` field, else the body's text, else the status. */
object ErrorFormatter {
    @JvmStatic
    fun format(body: ByteArray, code: Int): String {
        val text = String(body, Charsets.UTF_8).trim()
        // A body that is not JSON, or not a JSON object, gives null here and falls through to the
        // text.
        val json = runCatching { Json.parseToJsonElement(text) as? JsonObject }.getOrNull()
        // A body of only whitespace with code 500 gives "HTTP 500".
        return json?.stringOrNull("blad") ?: text.ifEmpty { "HTTP $code" }
    }
}

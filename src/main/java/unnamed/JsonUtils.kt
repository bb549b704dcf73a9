/*
 * Holds lenient JSON readers. Each looks up a key and falls back when the value is missing, of the
 * wrong type or unparsable. The JvmName annotations show some of them to Java as getString,
 * getArray and getInt.
 */
@file:JvmName("JsonUtils")

package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull

@JvmName("getString")
fun JsonObject.stringOrNull(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

@JvmName("getArray")
fun JsonObject.objectList(key: String): List<JsonObject> = (this[key] as? JsonArray)?.asObjectList() ?: emptyList()

/**
 * For example, "3.5", a JSON null or an absent key all yield 0.
 */
@JvmName("getInt")
fun JsonObject.intValue(key: String): Int = (this[key] as? JsonPrimitive)?.intOrNull ?: 0

fun JsonObject.booleanValue(key: String): Boolean = (this[key] as? JsonPrimitive)?.booleanOrNull ?: false

fun JsonObject.double(key: String): Double? = (this[key] as? JsonPrimitive)?.doubleOrNull

/**
 * Unlike objectList, throws ClassCastException on a non-array or on a non-object element.
 */
fun JsonElement.asObjectList(): List<JsonObject> = (this as JsonArray).map { it as JsonObject }

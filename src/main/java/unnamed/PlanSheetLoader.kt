/*
 * A suspend lambda that loads one project's data through ApiClient.get and maps the JSON array
 * reply into model objects. Mode 0 builds a list of Stage, and any other mode builds a list of
 * Plan. The first call to invokeSuspend starts the request and, if the request suspends, returns
 * COROUTINE_SUSPENDED. The later resumption re-enters invokeSuspend with the response as result,
 * and the started flag sends it down that path. invoke works on a fresh copy made by create, so
 * started begins false for each call.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull

class PlanSheetLoader(
    val client: ApiClient,
    val project: Project,
    continuation: Continuation<*>?,
    val mode: Byte,
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * This flag tells a first entry apart from a resumption that carries the response.
     */
    var started = false

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? {
        // The scope argument is passed to create but is not used there.
        return (create(completion, scope) as PlanSheetLoader).invokeSuspend(Unit)
    }

    override fun create(completion: Continuation<*>, value: Any?): Continuation<Any?> {
        // Every nonzero mode collapses to 1.
        return PlanSheetLoader(client, project, completion, (if (mode.toInt() == 0) 0 else 1).toByte())
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (mode.toInt() == 0) {
            val body = if (started) result else {
                started = true
                // If the request completes without suspending, its value is used directly as the
                // body.
                val fetched = suspend { client.get("/api/projekty/${project.id}/etapy", emptyMap()) }.startCoroutineUninterceptedOrReturn(this)
                if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                fetched
            }
            // A missing "nazwa" gives an empty name, and the id is read with intValue.
            return (body as JsonArray).toList().map { item ->
                val obj = item as JsonObject
                Stage(
                    name = obj.stringOrNull("nazwa") ?: "",
                    id = obj.intValue("id"),
                )
            }
        }

        val body = if (started) result else {
            started = true
            val fetched = suspend { client.get("/api/projekty/${project.id}/plany", emptyMap()) }.startCoroutineUninterceptedOrReturn(this)
            if (fetched === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
            fetched
        }
        return (body as JsonArray).toList().map { item ->
            val obj = item as JsonObject
            val rozmiaryText = obj.stringOrNull("rozmiary")
            // Nested JSON array of numbers; anything unparsable yields null
            val rozmiary = rozmiaryText?.let { text ->
                runCatching {
                    (Json.parseToJsonElement(text) as JsonArray).map { rowItem ->
                        val row = rowItem as JsonArray
                        // Any primitive that is not a number becomes 0.0, so [[1,2],["a"]] gives
                        // [[1.0, 2.0], [0.0]]. Any other shape fails a cast inside runCatching, so
                        // [1, 2] yields null for the whole field, as does a missing field.
                        row.map { valueItem ->
                            val primitive = valueItem as JsonPrimitive
                            primitive.doubleOrNull ?: 0.0
                        }
                    }
                }.getOrNull()
            }
            // The page count is clamped to at least 1, so 0 or a negative value gives 1. A missing
            // width or height falls back to 842.0 or 595.0.
            Plan(
                obj.intValue("id"),
                obj.stringOrNull("nazwa") ?: "",
                obj.stringOrNull("rewizja"),
                maxOf(1, obj.intValue("stron")),
                obj.double("szer_pt") ?: 842.0,
                obj.double("wys_pt") ?: 595.0,
                obj.booleanValue("aktywny"),
                rozmiary,
            )
        }
    }
}

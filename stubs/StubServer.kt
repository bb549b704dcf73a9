// Stand-in for the company's server, used by the tests and the start run; it is not part of the app.
// It answers the API that ApiClient calls, computing every answer from its in-memory state, which is
// loaded from stubs/server-data.json: added and deleted notes, step progress, cable numbers and
// uploaded photos are kept until stop(). A request without Authorization is accepted; a Bearer token
// that the data file does not list gets 401. Errors are JSON {"blad": "<message>"}.
package unnamed

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class StubServer(dataFile: File, port: Int) {
    private val data = Json.parseToJsonElement(dataFile.readText()).jsonObject
    private val users = data.getValue("tokeny").jsonObject
    private val projects = data.getValue("projekty").jsonArray.associate { it.jsonObject.int("id") to it.jsonObject }
    private val notes = projects.values.flatMap { project ->
        project.list("notatki").map { JsonObject(it + ("projekt" to JsonPrimitive(project.int("id")))) }
    }.toMutableList()
    private var lastNoteId = notes.maxOfOrNull { it.int("id") } ?: 0
    private val progress = HashMap<String, JsonObject>()
    private val cables = HashMap<String, String>()
    private val photos = HashMap<String, ByteArray>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val port: Int get() = server.address.port
    val url: String get() = "http://127.0.0.1:$port"

    init {
        for ((pid, project) in projects) {
            project.list("elementy").forEach { cables["$pid/${it.text("oznaczenie")}"] = it.text("kabel") }
            project.list("postep").forEach {
                progress["$pid/${it.int("etap_id")}/${it.text("oznaczenie")}/${it.int("krok_id")}"] = it
            }
        }
        server.createContext("/") { exchange -> try { handle(exchange) } finally { exchange.close() } }
    }

    fun start(): StubServer = apply { server.start() }

    fun stop() = server.stop(0)

    private class Failure(val status: Int, message: String) : Exception(message)

    private fun fail(status: Int, message: String): Nothing = throw Failure(status, message)

    private fun handle(exchange: HttpExchange) {
        val (status, answer) = try {
            200 to route(exchange)
        } catch (e: Failure) {
            e.status to error(e.message)
        } catch (e: IllegalArgumentException) {
            400 to error("Błędne dane: ${e.message}")
        } catch (e: Exception) {
            500 to error(e.toString())
        }
        val bytes = when (answer) {
            null -> null
            is ByteArray -> answer.also { exchange.responseHeaders.add("Content-Type", "application/octet-stream") }
            else -> answer.toString().toByteArray().also {
                exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            }
        }
        exchange.responseHeaders.add("Cache-Control", "no-store")
        exchange.sendResponseHeaders(if (bytes == null) 204 else status, bytes?.size?.toLong() ?: -1L)
        bytes?.let { exchange.responseBody.write(it) }
    }

    private fun error(message: String?) = JsonObject(mapOf("blad" to JsonPrimitive(message)))

    private fun route(exchange: HttpExchange): Any? {
        val body = exchange.requestBody.readBytes()
        val auth = exchange.requestHeaders.getFirst("Authorization")
        if (auth != null && users[auth.removePrefix("Bearer ")] == null) fail(401, "Nieznany token")
        // '+' stays itself: Uri.encode writes a space as %20
        val path = exchange.requestURI.rawPath.split("/").drop(1)
            .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
        val query = exchange.requestURI.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { URLDecoder.decode(it.substringBefore("="), Charsets.UTF_8) to URLDecoder.decode(it.substringAfter("=", ""), Charsets.UTF_8) }
        val shape = path.mapIndexed { i, s -> if (i > 0 && path[i - 1] in IDS) "*" else s }.joinToString("/")
        val route = "${exchange.requestMethod} /$shape"
        val project = if (!shape.startsWith("api/projekty/*")) JsonObject(emptyMap())
            else projects[path[2].toIntOrNull()] ?: fail(404, "Nie ma projektu ${path[2]}")
        val pid = (project["id"] as? JsonPrimitive)?.intOrNull ?: 0
        return when (route) {
            "GET /api/tlumaczenia" -> data.getValue("tlumaczenia").jsonObject[query["jezyk"] ?: fail(400, "Brak parametru jezyk")]
                ?: fail(404, "Brak tłumaczeń dla ${query["jezyk"]}")
            "GET /api/projekty/*/etapy" -> JsonArray(project.list("etapy").map { JsonObject(it - "sekcje") })
            "GET /api/projekty/*/plany" -> project.getValue("plany")
            "GET /api/projekty/*/elementy" -> JsonArray(stage(project, query["etap_id"]).list("sekcje").map { section ->
                JsonObject(mapOf("tytul" to section.getValue("tytul"), "pozycje" to JsonArray(section.getValue("pozycje").jsonArray.map {
                    row(pid, element(project, (it as JsonPrimitive).content))
                })))
            })
            "GET /api/projekty/*/elementy/*" -> details(pid, stage(project, query["etap_id"]).int("id"), element(project, path[4]))
            "GET /api/projekty/*/praca" -> work(pid, project)
            "POST /api/projekty/*/notatki" -> addNote(pid, project, json(body), auth?.let { users[it.removePrefix("Bearer ")]?.jsonObject })
            "DELETE /api/notatki/*" -> {
                val id = path[2].toIntOrNull() ?: fail(400, "Błędny numer notatki")
                if (!notes.removeIf { it.int("id") == id }) fail(404, "Nie ma notatki $id")
                null
            }
            "PUT /api/projekty/*/postep" -> {
                val input = json(body)
                val sid = stage(project, input["etap_id"]?.toString()).int("id")
                val code = input.text("oznaczenie")
                val step = element(project, code).list("kroki").find { it.int("id") == input.int("krok_id") }
                    ?: fail(404, "Nie ma kroku ${input["krok_id"]}")
                val status = input.text("status").takeIf { it in listOf("otwarte", "w_toku", "zrobione") }
                    ?: fail(400, "Błędny status")
                val values = input["wartosci"] as? JsonObject ?: fail(400, "Brak pola wartosci")
                val fields = step.list("pola").map { it.int("id").toString() }
                values.keys.find { it !in fields }?.let { fail(400, "Krok nie ma pola $it") }
                JsonObject(mapOf("status" to JsonPrimitive(status), "wartosci" to values, "zmieniono" to JsonPrimitive(now())))
                    .also { progress["$pid/$sid/$code/${step.int("id")}"] = it }
            }
            "PUT /api/projekty/*/kabel" -> {
                val input = json(body)
                val code = element(project, input.text("oznaczenie")).text("oznaczenie")
                cables["$pid/$code"] = input.text("numer")
                row(pid, element(project, code))
            }
            "POST /api/zdjecia" -> {
                val name = "zdjecie-${photos.size + 1}.jpg"
                photos[name] = upload(exchange.requestHeaders.getFirst("Content-Type").orEmpty(), body)
                JsonObject(mapOf("plik" to JsonPrimitive(name)))
            }
            "GET /api/zdjecia/*" -> photos[path[2]] ?: fail(404, "Nie ma zdjęcia ${path[2]}")
            else -> fail(404, "Nie znaleziono: ${exchange.requestMethod} ${exchange.requestURI.rawPath}")
        }
    }

    private fun stage(project: JsonObject, id: String?): JsonObject {
        val sid = id?.toIntOrNull() ?: fail(400, "Brak lub błędny etap_id")
        return project.list("etapy").find { it.int("id") == sid } ?: fail(404, "Nie ma etapu $sid")
    }

    private fun element(project: JsonObject, code: String) =
        project.list("elementy").find { it.text("oznaczenie") == code } ?: fail(404, "Nie ma elementu $code")

    private fun row(pid: Int, element: JsonObject) = JsonObject(
        listOf("id", "oznaczenie", "opis", "istnieje", "typ", "km").associateWith { element.getValue(it) } +
            ("kabel" to JsonPrimitive(cables["$pid/${element.text("oznaczenie")}"])),
    )

    private fun details(pid: Int, sid: Int, element: JsonObject): JsonObject {
        val code = element.text("oznaczenie")
        val steps = element.list("kroki").map { step ->
            val saved = progress["$pid/$sid/$code/${step.int("id")}"]
            JsonObject(step + mapOf(
                "status" to (saved?.get("status") ?: JsonPrimitive("otwarte")),
                "wartosci" to (saved?.get("wartosci") ?: JsonObject(emptyMap())),
                "zmieniono" to (saved?.get("zmieniono") ?: JsonNull),
            ))
        }
        return JsonObject(element - "kroki" + mapOf(
            "kabel" to JsonPrimitive(cables["$pid/$code"]),
            "notatki" to JsonArray(notes.filter { it.int("projekt") == pid && it.text("oznaczenie") == code }),
            "kroki" to JsonArray(steps),
        ))
    }

    // Step counts per stage and status, over the elements listed in each stage's sections.
    private fun work(pid: Int, project: JsonObject) = JsonObject(mapOf("etapy" to JsonArray(project.list("etapy").map { stage ->
        val sid = stage.int("id")
        val codes = stage.list("sekcje").flatMap { it.getValue("pozycje").jsonArray }.map { (it as JsonPrimitive).content }.distinct()
        val statuses = codes.flatMap { code ->
            element(project, code).list("kroki").map { progress["$pid/$sid/$code/${it.int("id")}"]?.text("status") ?: "otwarte" }
        }
        JsonObject(mapOf("etap_id" to JsonPrimitive(sid)) + listOf("otwarte", "w_toku", "zrobione").associateWith { s ->
            JsonPrimitive(statuses.count { it == s })
        })
    })))

    private fun addNote(pid: Int, project: JsonObject, input: JsonObject, user: JsonObject?): JsonObject {
        val code = element(project, input.text("oznaczenie")).text("oznaczenie")
        val kind = input.text("rodzaj").takeIf { it == "problem" || it == "notatka" } ?: fail(400, "Błędny rodzaj")
        val photo = input["zdjecie"] as? JsonPrimitive ?: JsonNull
        if (photo !is JsonNull && photo.content !in photos) fail(400, "Nie ma zdjęcia ${photo.content}")
        val note = JsonObject(mapOf(
            "id" to JsonPrimitive(++lastNoteId),
            "projekt" to JsonPrimitive(pid),
            "oznaczenie" to JsonPrimitive(code),
            "tekst" to JsonPrimitive(input.text("tekst")),
            "zdjecie" to photo,
            "rodzaj" to JsonPrimitive(kind),
            "utworzono" to JsonPrimitive(now()),
            "kto" to (user?.get("kto") ?: JsonNull),
            "uzytkownik_id" to (user?.get("id") ?: JsonNull),
        ))
        notes.add(note)
        return note
    }

    // The content of the multipart/form-data part named "plik"; ISO-8859-1 maps bytes to chars one to one.
    private fun upload(contentType: String, body: ByteArray): ByteArray {
        val boundary = contentType.substringAfter("boundary=", "").substringBefore(";").trim('"').takeIf { it.isNotEmpty() }
            ?: fail(400, "Oczekiwano multipart/form-data")
        val text = String(body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").find { it.substringBefore("\r\n\r\n").contains("name=\"plik\"") }
            ?: fail(400, "Brak części plik")
        return part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
    }

    private fun json(body: ByteArray) = Json.parseToJsonElement(String(body, Charsets.UTF_8)) as? JsonObject
        ?: fail(400, "Oczekiwano obiektu JSON")

    private fun now() = Instant.now().truncatedTo(ChronoUnit.SECONDS).toString()

    private fun JsonObject.list(key: String) = (this[key] as? JsonArray)?.map { it.jsonObject } ?: emptyList()

    private fun JsonObject.int(key: String) = (this[key] as? JsonPrimitive)?.intOrNull ?: fail(400, "Brak pola $key")

    private fun JsonObject.text(key: String) =
        (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: fail(400, "Brak pola $key")

    companion object {
        private val IDS = setOf("projekty", "elementy", "notatki", "zdjecia")
    }
}

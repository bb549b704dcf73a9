/*
 * Holds the app's screen and data state as Compose state values and sends all server traffic
 * through one ApiClient, built per server in openServer. openServer restores that server's AES-GCM
 * encrypted token, creates the client and loads translations. selectProject clears the old
 * selection and runs DataLoadCoroutine. loadStages and loadWork refresh per-stage and per-project
 * data, dropping results if the selection changed while the request ran. Errors go through
 * handleError, which rewrites the message with server-supplied regex replacements; a 401 outside a
 * "dom" session also clears the stored token and opens the login screen.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.LocaleList
import android.util.Base64
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.util.concurrent.CancellationException
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import okhttp3.OkHttpClient

class MainViewModel(app: Application) : AndroidViewModel(app) {
    /**
     * Plain settings live here under the keys "karta", "tryb", "pokazOdcinki", "serwer", "projekt"
     * and "plan-<project id>"; tokens are kept separately in secureStorage.
     */
    val prefs: SharedPreferences = app.getSharedPreferences("ustawienia", Context.MODE_PRIVATE)
    /**
     * Holds one encrypted token per server, keyed by normalizeServer of its URL; openServer reads
     * it, and handleError and logout clear it by saving null.
     */
    val secureStorage = SecureStorage(app)

    val screen = mutableStateOf(Screen.START)
    val serverUrl = mutableStateOf<String?>(null)
    val session = mutableStateOf<Session?>(null)
    val errorMessage = mutableStateOf<String?>(null)
    val loading = mutableStateOf<String?>(null)

    val projects = mutableStateOf<List<Project>>(emptyList())
    val selectedProject = mutableStateOf<Project?>(null)
    val elements = mutableStateOf<List<Stage>>(emptyList())
    val selectedStage = mutableStateOf<Stage?>(null)
    val steps = mutableStateOf<List<Plan>>(emptyList())
    val selectedStepId = mutableStateOf<Int?>(null)
    /**
     * Page numbers start at 1, and resetState puts this back to 1.
     */
    val page = mutableStateOf(1)

    val works = mutableStateOf<List<Section>>(emptyList())
    val workStatus = mutableStateOf<WorkStatus?>(null)

    val busy = mutableStateOf(false)
    val cardMode = mutableStateOf(
        CardMode.valueOf(prefs.getString("karta", CardMode.PLAN.name) ?: CardMode.PLAN.name),
    )
    val attachment = mutableStateOf<File?>(null)
    /**
     * The stored "tryb" value is matched against each ViewType key; a missing or unknown value
     * falls back to MONTAGE.
     */
    val viewType = mutableStateOf(
        ViewType.values().find { it.key == prefs.getString("tryb", null) } ?: ViewType.MONTAGE,
    )
    val showEpisodes = mutableStateOf(prefs.getBoolean("pokazOdcinki", false))

    var apiClient: ApiClient? = null
    var translations: Map<String, String> = emptyMap()
    /**
     * Each pair is a pattern and its replacement text, filled by loadTranslations and used by
     * describeError.
     */
    var replacements: List<Pair<Regex, String>> = emptyList()

    /**
     * Both loads start concurrently in viewModelScope rather than as children of the caller, so
     * cancelling the caller does not stop them; the call returns once both have finished.
     */
    suspend fun loadAll() {
        val stagesLoad = viewModelScope.async { loadStages() }
        val workLoad = viewModelScope.async { loadWork() }
        stagesLoad.join()
        workLoad.await()
    }

    fun openServer(url: String) {
        // Trailing slashes are dropped before the URL is stored or used, so "a/b//" becomes "a/b".
        val normalized = url.trimEnd('/')
        serverUrl.value = normalized
        val key = normalizeServer(normalized)
        val stored = secureStorage.prefs.getString(key, null)
        // Zapisany token: 12 bajtów IV, potem szyfrogram AES-GCM
        val token = if (stored == null) {
            null
        } else {
            // Any decoding or decryption failure, such as bad Base64, a wrong key, a tag mismatch
            // or too few bytes, gives a null token, and the client then starts without one.
            runCatching {
                val bytes = Base64.decode(stored, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                // The first 12 bytes are the IV and the rest is ciphertext followed by a 128-bit
                // tag; a 40-byte value gives a 12-byte IV and 28 input bytes, which decrypt to 12
                // bytes of text.
                cipher.init(Cipher.DECRYPT_MODE, SecureStorage.secretKey(), GCMParameterSpec(128, bytes, 0, 12))
                String(cipher.doFinal(bytes, 12, bytes.size - 12), Charsets.UTF_8)
            }.getOrNull()
        }
        apiClient = ApiClient(normalized, token, getApplication<Application>().cacheDir)
        setScreen(Screen.LACZENIE)
        errorMessage.value = null
        // The screen switches at once, while saving the server and fetching translations run
        // afterwards in a coroutine.
        viewModelScope.launch {
            prefs.edit().putString("serwer", normalized).apply()
            loadTranslations()
        }
    }

    suspend fun loadTranslations() {
        // Only the first language of the adjusted default locale list is used; if there is none,
        // "en" is assumed.
        val locale = LocaleList.getAdjustedDefault().get(0)
        val requestedLanguage = locale?.language ?: "en"
        val client = apiClient
        // Only German and Polish have server translations; any other language, or a missing
        // client, clears both tables so texts show unchanged.
        if (client == null || requestedLanguage !in listOf("de", "pl")) {
            translations = emptyMap()
            replacements = emptyList()
            return
        }

        try {
            val root = client.get("/api/tlumaczenia", mapOf("jezyk" to requestedLanguage)) as JsonObject
            // Entries whose value is not a JSON primitive are skipped instead of failing the whole
            // table.
            translations = (root["nazwy"] as? JsonObject)?.mapNotNull { (key, value) ->
                val name = (value as? JsonPrimitive)?.contentOrNull ?: return@mapNotNull null
                Pair(key, name)
            }?.toMap() ?: emptyMap()
            // Each accepted item is an array that leaves exactly two strings, pattern and
            // replacement; items of another size, or whose pattern is not a valid regex, are
            // dropped.
            replacements = (root["bledy"] as? JsonArray)?.mapNotNull { item ->
                val pair = (item as? JsonArray)?.mapNotNull { entry ->
                    (entry as? JsonPrimitive)?.contentOrNull
                } ?: return@mapNotNull null
                if (pair.size != 2) return@mapNotNull null
                runCatching { Pair(Regex(pair[0]), pair[1]) }.getOrNull()
            } ?: emptyList()
        } catch (_: Throwable) {
            // Teksty oryginalne w razie braku tlumaczenia
        }
    }

    suspend fun loadStages() {
        val client = apiClient ?: return
        val project = selectedProject.value ?: return
        val stage = selectedStage.value
        // Without a stage there is nothing to list, so the shown sections are emptied.
        if (stage == null) {
            works.value = emptyList()
            return
        }

        val response = try {
            client.get(
                "/api/projekty/${project.id}/elementy",
                mapOf("etap_id" to stage.id.toString()),
            )
        } catch (e: Exception) {
            handleError(e)
            return
        }

        try {
            val loaded = response.asObjectList().map { ProfileTypefaceHelper.parseSection(it) }
            // The user may have switched project or stage during the request, so the result is
            // kept only if both still match.
            if (selectedProject.value?.id == project.id && selectedStage.value?.id == stage.id) {
                works.value = loaded
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    suspend fun loadWork() {
        val client = apiClient ?: return
        val project = selectedProject.value
        if (project == null) {
            workStatus.value = null
            return
        }

        try {
            val status = WorkStatus.fromJson(
                client.get("/api/projekty/${project.id}/praca", emptyMap()) as JsonObject,
            )
            // A result for a project that is no longer selected is discarded.
            if (selectedProject.value?.id == project.id) {
                workStatus.value = status
            }
        } catch (e: Exception) {
            handleError(e)
        }
    }

    fun selectProject(project: Project) {
        val client = apiClient ?: return
        // Clearing the old state before setting the new project keeps data from two projects from
        // showing together.
        resetState()
        selectedProject.value = project
        prefs.edit().putInt("projekt", project.id).apply()
        setBusy(true)
        viewModelScope.launch {
            try {
                // supervisorScope keeps one failing child load from cancelling the others, and
                // finally clears busy even on failure or cancellation.
                supervisorScope { DataLoadCoroutine(this@MainViewModel, project, client).invoke(this) }
            } finally {
                setBusy(false)
            }
        }
    }

    suspend fun loadElement(code: String): ElementDetails {
        // Status 0 marks errors raised locally, before any request is made.
        val client = apiClient ?: throw ApiException(getString(R.string.brak_wyboru), 0)
        val project = selectedProject.value ?: throw ApiException(getString(R.string.brak_wyboru), 0)
        val stage = selectedStage.value ?: throw ApiException(getString(R.string.brak_wyboru), 0)
        // Uri.encode keeps a code with slashes or spaces inside a single path segment.
        val tree = client.get(
            "/api/projekty/${project.id}/elementy/${Uri.encode(code)}",
            java.util.Collections.singletonMap("etap_id", stage.id.toString()),
        ) as JsonObject

        // Missing text fields become empty strings; missing kind, group and status get the
        // defaults "notatka", "montage", "tekst" and "otwarte".
        return ElementDetails(
            code = tree.stringOrNull("oznaczenie") ?: "",
            type = tree.stringOrNull("typ") ?: "",
            km = tree.stringOrNull("km"),
            km2 = tree.stringOrNull("km2"),
            cable = tree.stringOrNull("kabel") ?: "",
            notes = tree.objectList("notatki").map { note ->
                Note(
                    id = note.intValue("id"),
                    text = note.stringOrNull("tekst") ?: "",
                    photo = note.stringOrNull("zdjecie"),
                    kind = note.stringOrNull("rodzaj") ?: "notatka",
                    stamped = note.stringOrNull("utworzono"),
                    authorName = note.stringOrNull("kto"),
                    authorId = (note["uzytkownik_id"] as? JsonPrimitive)?.intOrNull,
                )
            },
            steps = tree.objectList("kroki").map { step ->
                Step(
                    id = step.intValue("id"),
                    name = step.stringOrNull("nazwa") ?: "",
                    group = step.stringOrNull("grupa") ?: "montage",
                    fields = step.objectList("pola").map { field ->
                        StepField(
                            id = field.intValue("id"),
                            name = field.stringOrNull("nazwa") ?: "",
                            kind = field.stringOrNull("rodzaj") ?: "tekst",
                            unit = field.stringOrNull("jednostka"),
                            options = (field["opcje"] as? JsonArray)?.mapNotNull { option ->
                                (option as? JsonPrimitive)?.contentOrNull
                            } ?: emptyList(),
                            required = field.booleanValue("wymagane"),
                        )
                    },
                    status = step.stringOrNull("status") ?: "otwarte",
                    values = (step["wartosci"] as? JsonObject)?.toMap() ?: emptyMap(),
                    changed = step.stringOrNull("zmieniono"),
                    own = step.booleanValue("wlasny"),
                )
            },
        )
    }

    suspend fun addNote(
        element: String,
        text: String,
        photo: String?,
        isProblem: Boolean,
    ) {
        val client = apiClient ?: return
        val project = selectedProject.value ?: return
        // A null photo is sent as JSON null, because JsonPrimitive of a null String gives
        // JsonNull.
        client.send(
            method = "POST",
            path = "/api/projekty/${project.id}/notatki",
            body = JsonObject(
                mapOf(
                    "oznaczenie" to JsonPrimitive(element),
                    "tekst" to JsonPrimitive(text),
                    "zdjecie" to JsonPrimitive(photo),
                    "rodzaj" to JsonPrimitive(if (isProblem) "problem" else "notatka"),
                ),
            ),
        )
    }

    suspend fun deleteNote(id: Int) {
        val client = apiClient ?: return
        client.send("DELETE", "/api/notatki/$id", body = null)
    }

    suspend fun updateProgress(element: String, step: Step, status: String, values: Map<String, JsonElement>) {
        val client = apiClient ?: return
        val project = selectedProject.value ?: return
        val stage = selectedStage.value ?: return
        // The stage comes from the current selection, so progress is recorded for the stage
        // selected at call time.
        client.send(
            method = "PUT",
            path = "/api/projekty/${project.id}/postep",
            body = JsonObject(
                mapOf(
                    "etap_id" to JsonPrimitive(stage.id),
                    "oznaczenie" to JsonPrimitive(element),
                    "krok_id" to JsonPrimitive(step.id),
                    "status" to JsonPrimitive(status),
                    "wartosci" to JsonObject(values),
                ),
            ),
        )
    }

    suspend fun updateCable(code: String, cable: String) {
        val client = apiClient ?: return
        val project = selectedProject.value ?: return
        client.send(
            method = "PUT",
            path = "/api/projekty/${project.id}/kabel",
            body = JsonObject(
                mapOf(
                    "oznaczenie" to JsonPrimitive(code),
                    "numer" to JsonPrimitive(cable),
                ),
            ),
        )
    }

    /**
     * A null result from uploadPhoto is turned into the same exception as a missing client, so
     * callers always get a path or an exception.
     */
    suspend fun uploadFile(bytes: ByteArray): String {
        val client = apiClient ?: throw ApiException(getString(R.string.blad_wysylania_zdjecia), 0)
        return client.uploadPhoto(bytes) ?: throw ApiException(getString(R.string.blad_wysylania_zdjecia), 0)
    }

    /**
     * Text without a translation is returned unchanged.
     */
    fun translate(text: String): String = translations[text] ?: text

    fun getString(id: Int, vararg args: Any): String =
        getApplication<Application>().getString(id, *args)

    fun currentServerUrl(): String? = serverUrl.value

    fun currentStage(): Stage? = selectedStage.value

    fun currentProject(): Project? = selectedProject.value

    fun currentViewType(): ViewType = viewType.value

    fun setBusy(value: Boolean) {
        busy.value = value
    }

    fun setScreen(value: Screen) {
        screen.value = value
    }

    fun setMode(value: CardMode) {
        cardMode.value = value
        // Changing the card mode drops any pending attachment.
        attachment.value = null
        prefs.edit().putString("karta", value.name).apply()
    }

    /**
     * Sessions of kind "dom" are exempt from the 401 handling in handleError.
     */
    fun isDomain(): Boolean = session.value?.kind == "dom"

    /**
     * Only the plan id is saved per project; the page number lives only in memory, and nothing is
     * saved when no project is selected.
     */
    fun savePlanIndex(planId: Int, pageNumber: Int) {
        selectedStepId.value = planId
        page.value = pageNumber
        selectedProject.value?.let { project ->
            prefs.edit().putInt("plan-${project.id}", planId).apply()
        }
    }

    /**
     * Projects, session and client are left alone, so the project list stays usable after a reset.
     */
    fun resetState() {
        selectedProject.value = null
        elements.value = emptyList()
        selectedStage.value = null
        steps.value = emptyList()
        works.value = emptyList()
        workStatus.value = null
        attachment.value = null
        selectedStepId.value = null
        page.value = 1
    }

    fun handleError(error: Exception) {
        // Coroutine cancellation, which uses this exception type on the JVM, is not shown to the
        // user.
        if (error is CancellationException) {
            return
        }
        // An expired token on a non-"dom" session removes the stored token and the client's
        // secondary, then sends the user to the login screen.
        if (error is ApiException && error.status == 401 && !isDomain()) {
            serverUrl.value?.let { url -> secureStorage.save(null, normalizeServer(url)) }
            apiClient?.secondary = null
            setScreen(Screen.LOGOWANIE)
        }
        // For every error except cancellation, including a 401, the message is shown.
        errorMessage.value = describeError(error)
    }

    fun describeError(exception: Exception): String {
        var message = exception.message ?: exception.toString()
        // Only the first matching pattern is applied; if replacement fails, for example on a bad
        // group reference, the raw message stays.
        replacements.firstOrNull { it.first.containsMatchIn(message) }?.let { replacement ->
            message = runCatching { replacement.first.replace(message, replacement.second) }
                .getOrDefault(message)
        }
        return message
    }

    fun logout() {
        serverUrl.value?.let { server -> secureStorage.save(null, normalizeServer(server)) }
        // Evicting the HTTP cache keeps the next user from seeing cached responses; runCatching
        // skips this if tertiary is not an OkHttpClient.
        apiClient?.let { client -> runCatching { (client.tertiary as OkHttpClient).cache?.evictAll() } }
        apiClient?.secondary = null
        resetState()
        projects.value = emptyList()
        session.value = null
        setScreen(Screen.LOGOWANIE)
    }

    /**
     * Unlike logout, this keeps the stored token but forgets the saved server and drops the
     * client, going back to the start screen.
     */
    fun disconnect() {
        prefs.edit().remove("serwer").apply()
        resetState()
        projects.value = emptyList()
        session.value = null
        apiClient = null
        setScreen(Screen.START)
    }

    companion object {
        @JvmStatic
        fun normalizeServer(serverUrl: String): String = serverUrl
            .removePrefix("https://")
            .removePrefix("http://")
            .trimEnd('/')
    }
}

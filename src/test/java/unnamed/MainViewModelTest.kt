/*
 * Runs MainViewModel end to end under Robolectric against a StubServer fed from a JSON fixture,
 * with a Polish default locale and AndroidKeyStoreProvider installed before each test. The helpers
 * build the view model in stages. connected stores a token for the normalized server URL and opens
 * the server until translations arrive. selected then picks project 7 and waits for loading to
 * settle. The tests cover translations by locale, reopening saved state at start, element details,
 * notes with photos, step statuses, cable numbers, card mode, logout, token rejection and error
 * messages.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.LocaleList
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private lateinit var server: StubServer
    /**
     * These are getters, not stored values, so each access uses the application Robolectric sets
     * up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("ustawienia", 0)
    /**
     * This is the preference store that SecureStorage writes tokens into, keyed by the normalized
     * server URL as the tests read it.
     */
    private val tokens get() = SecureStorage(app).prefs

    @Before
    fun startServer() {
        AndroidKeyStoreProvider.install()
        // With a Polish default locale, translate("montage") resolves to the Polish entry in the
        // first test.
        LocaleList.setDefault(LocaleList.forLanguageTags("pl-PL"))
        server = StubServer(File("stubs/server-data.json"), 0).start()
    }

    @After
    fun stopServer() = server.stop()

    /**
     * Polls for up to ten seconds, idling the paused main looper on each pass so work posted to
     * the main thread runs. The final assert fails the test if the condition never held.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * A null token skips storing, so the view model starts without saved credentials.
     */
    private fun connected(token: String? = "jan-7f3c"): MainViewModel {
        token?.let { SecureStorage(app).save(it, MainViewModel.normalizeServer(server.url)) }
        return MainViewModel(app).apply {
            openServer(server.url + "/")
            // Filled translations are the signal these tests use that openServer has finished
            // loading.
            waitFor { translations.isNotEmpty() }
        }
    }

    /**
     * Waiting for busy to drop and workStatus to be set makes the project data available before a
     * test acts on it.
     */
    private fun selected(token: String? = "jan-7f3c") = connected(token).apply {
        selectProject(Project(7))
        waitFor { !busy.value && workStatus.value != null }
    }

    /**
     * loadElement suspends, and runBlocking lets non-suspending tests call it.
     */
    private fun details(vm: MainViewModel, code: String) = runBlocking { vm.loadElement(code) }

    /**
     * Encodes a blank ARGB bitmap of the given size as JPEG at quality 90, giving real image bytes
     * to upload and decode.
     */
    private fun jpeg(width: Int, height: Int) = ByteArrayOutputStream().also {
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    @Test
    fun connectRestoresTheTokenAndLoadsTranslationsForPolishAndGerman() {
        val vm = connected()
        // The token saved by connected shows up as the API client's secondary value, and the
        // server URL is kept under the "serwer" preference.
        assertEquals("jan-7f3c", vm.apiClient!!.secondary)
        assertEquals(server.url, prefs.getString("serwer", null))
        assertEquals(Screen.LACZENIE, vm.screen.value)
        assertEquals("Montaż", vm.translate("montage"))
        // A German default locale and a new connection pick the German entry. Under an English
        // locale, reloading leaves the key as it is and replacements empty.
        LocaleList.setDefault(LocaleList.forLanguageTags("de-DE"))
        assertEquals("Montage", connected().translate("montage"))
        LocaleList.setDefault(LocaleList.forLanguageTags("en-US"))
        runBlocking { vm.loadTranslations() }
        assertEquals("montage", vm.translate("montage"))
        assertTrue(vm.replacements.isEmpty())
    }

    @Test
    fun theStartReopensTheProjectWithItsSavedPlanAndStage() {
        SecureStorage(app).save("jan-7f3c", MainViewModel.normalizeServer(server.url))
        // Seeds what an earlier run would leave behind: token, server, project 7, and per-project
        // plan 21 and stage 12 under keys suffixed with the project id.
        prefs.edit().putString("serwer", server.url).putInt("projekt", 7).putInt("plan-7", 21).putInt("etap-7", 12).apply()
        // Starting MainActivity has to reopen all of this on its own; the test only waits for the
        // result.
        val vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
        waitFor { !vm.busy.value && vm.workStatus.value != null && vm.works.value.isNotEmpty() }
        assertEquals(listOf(11, 12), vm.elements.value.map { it.id })
        assertEquals(listOf(21, 22), vm.steps.value.map { it.id })
        assertEquals(listOf(listOf(842.0, 595.0)), vm.steps.value[0].sizes)
        assertEquals(21, vm.selectedStepId.value)
        assertEquals(12, vm.selectedStage.value!!.id)
        assertEquals(listOf("Odcinek km 12,5-13,0", "Kable"), vm.works.value.map { it.title })
        assertFalse(vm.works.value[0].items[0].exists)
        assertTrue(vm.workStatus.value!!.json.containsKey("etapy"))
        assertNull(vm.errorMessage.value)
    }

    @Test
    fun elementDetailsNeedAChosenStage() = runBlocking {
        val state = mutableStateOf<Any?>(null)
        val early = connected()
        // Before a project and stage are chosen, the task sets the brak_wyboru string as the error
        // instead of loading anything.
        CoroutineTask(early, "W1", state, 6).invoke(null)
        assertEquals(app.getString(R.string.brak_wyboru), early.errorMessage.value)
        val vm = selected()
        // After selection, the same kind of task loads ElementDetails for the code into the state.
        CoroutineTask(vm, "K-12/3", state, 6).invoke(null)
        val element = state.value as ElementDetails
        assertEquals("K-0815", element.cable)
        assertEquals("12,480", element.km2)
        assertEquals(listOf(43, 44), element.steps.map { it.id })
        assertEquals(listOf(54, 55), element.steps[0].fields.map { it.id })
        assertEquals(listOf("OK", "Short circuit"), element.steps[0].fields[0].options)
    }

    @Test
    fun aNoteWithAPhotoIsShrunkSentAddedAndDeleted() = runBlocking {
        val vm = selected()
        val uri = Uri.parse("content://photos/1")
        // Registers a 6000x3000 JPEG under the content URI so BitmapLoader can read it through the
        // content resolver.
        shadowOf(app.contentResolver).registerInputStream(uri, ByteArrayInputStream(jpeg(6000, 3000)))
        @Suppress("UNCHECKED_CAST")
        val photo = withContext(Dispatchers.IO, BitmapLoader(app, uri, null, 2) as suspend CoroutineScope.() -> ByteArray)
        val decoded = BitmapFactory.decodeByteArray(photo, 0, photo.size)
        // 6000x3000 comes back as 2560x1280: the 2:1 ratio is kept and the longer side ends at
        // 2560.
        assertEquals(2560 to 1280, decoded.width to decoded.height)
        val name = vm.uploadFile(photo)
        val text = mutableStateOf("  Pęknięty podkład ")
        val selection = mutableStateOf<String?>(name)
        val problem = mutableStateOf(true)
        var done = 0
        // After submitting, the text is cleared, the selection is null, the problem flag is false
        // and the callback has run once.
        MapCollectCoroutine(vm, "W1", { done++ }, text, selection, problem).invoke(this)
        assertEquals(listOf("", null, false, 1), listOf(text.value, selection.value, problem.value, done))
        val note = details(vm, "W1").notes.last()
        // The stored note holds the trimmed text and the uploaded file name, and with the problem
        // flag set its kind is "problem".
        assertEquals(listOf("Pęknięty podkład", name, "problem", "Jan Nowak"), listOf(note.text, note.photo, note.kind, note.authorName))
        vm.deleteNote(note.id)
        assertFalse(details(vm, "W1").notes.any { it.id == note.id })
    }

    @Test
    fun aDownloadedPhotoIsDecodedIntoTheState() = runBlocking {
        val vm = selected()
        val name = vm.uploadFile(jpeg(30, 20))
        val state = mutableStateOf<ImageBitmap?>(null)
        // A valid upload decodes to a 30x20 ImageBitmap. An unknown name leaves the earlier bitmap
        // in place rather than clearing it.
        DataLoadCoroutine(vm, name, state).invoke(this)
        assertEquals(30 to 20, state.value!!.width to state.value!!.height)
        DataLoadCoroutine(vm, "brak.jpg", state).invoke(this)
        assertEquals(30, state.value!!.width)
    }

    @Test
    fun aStepsValuesSetItsStatus() = runBlocking {
        val vm = selected()
        var step = details(vm, "K-12/3").steps[0]
        val values = mutableStateOf<Map<String, JsonElement>>(emptyMap())
        val status = mutableStateOf(step.status)
        var saved = 0
        // coroutineScope waits for anything the action launches in the passed scope, so the save
        // has finished before each check.
        suspend fun set(field: Int, value: JsonElement) = coroutineScope {
            DualModeAction(step.fields.first { it.id == field }, step, values, status, this, vm, "K-12/3") { saved++ }.invoke(value)
        }
        set(54, JsonPrimitive(""))
        assertEquals("otwarte", status.value)
        set(54, JsonPrimitive("OK"))
        assertEquals("w_toku", status.value)
        set(55, JsonPrimitive(12.5))
        assertEquals("zrobione", status.value)
        set(54, JsonPrimitive("Short circuit"))
        assertEquals("w_toku", status.value)
        step = details(vm, "K-12/3").steps[0]
        assertEquals("w_toku", step.status)
        assertEquals(mapOf("54" to JsonPrimitive("Short circuit"), "55" to JsonPrimitive(12.5)), step.values)
        // The callback ran once for each of the four calls, including the empty value.
        assertEquals(4, saved)
        step = details(vm, "K-12/3").steps[1]
        status.value = step.status
        // Setting true on a field with id 0 of the second step leaves its status at "otwarte".
        DualModeAction(StepField(0, "", "", null, emptyList(), false), step, values, status, this, vm, "K-12/3") {}.invoke(JsonPrimitive(true))
        assertEquals("otwarte", status.value)
    }

    @Test
    fun aCableNumberIsTrimmedAndTheCallbackRunsOnlyAfterSuccess() = runBlocking {
        val vm = selected()
        var done = 0
        // Surrounding spaces are trimmed before saving. The unknown code X9 fails, so the callback
        // count stays at one and the error message names the code.
        CoroutineTask(vm, "K-12/3", { done++ }, mutableStateOf(" K-0900  "), 7).invoke(null)
        assertEquals("K-0900", details(vm, "K-12/3").cable)
        CoroutineTask(vm, "X9", { done++ }, mutableStateOf("K-1"), 7).invoke(null)
        assertEquals(1, done)
        assertTrue(vm.errorMessage.value!!.contains("X9"))
    }

    @Test
    fun theChosenPlanAndPageAreKeptAndRestoredAndTheCardModeIsSaved() {
        val vm = selected()
        assertEquals(22, vm.selectedStepId.value)
        val menu = mutableStateOf(true)
        // ResetAction closes the menu and selects plan 21 on page 2. Reselecting the project below
        // restores plan 21 but page 1.
        ResetAction(vm, vm.steps.value.first { it.id == 21 }, 2, menu).invoke()
        assertEquals(listOf(false, 21, 2), listOf(menu.value, vm.selectedStepId.value, vm.page.value))
        vm.selectProject(Project(7))
        waitFor { !vm.busy.value && vm.workStatus.value != null }
        assertEquals(21 to 1, vm.selectedStepId.value to vm.page.value)
        vm.attachment.value = File("zdjecie.jpg")
        // Changing the card mode clears any attachment and saves the mode name under "karta".
        vm.setMode(CardMode.PLAN)
        assertNull(vm.attachment.value)
        assertEquals("PLAN", prefs.getString("karta", null))
        prefs.edit().putString("karta", "NIEZNANA").apply()
        // An unrecognised saved mode makes constructing MainViewModel throw
        // IllegalArgumentException.
        assertTrue(runCatching { MainViewModel(app) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun logoutDropsTheTokenAndDisconnectForgetsTheServer() {
        val key = MainViewModel.normalizeServer(server.url)
        val vm = selected()
        // Logout clears the client's token, the stored token and the project, and shows LOGOWANIE.
        // Disconnect drops the client and the saved server, yet the stored token survives.
        vm.logout()
        assertEquals(listOf(Screen.LOGOWANIE, null, null, null), listOf(vm.screen.value, vm.apiClient!!.secondary, tokens.getString(key, null), vm.selectedProject.value))
        val other = selected()
        other.disconnect()
        assertEquals(listOf(Screen.START, null, null), listOf(other.screen.value, other.apiClient, prefs.getString("serwer", null)))
        assertTrue(tokens.contains(key))
    }

    @Test
    fun aRejectedTokenSendsBackToLoginUnlessTheSessionIsADomainOne() {
        val key = MainViewModel.normalizeServer(server.url)
        // The server does not accept this token. With a "dom" session the failure only sets an
        // error and the token is kept. With "firma" the app returns to LOGOWANIE and deletes the
        // token.
        SecureStorage(app).save("obcy", key)
        val vm = MainViewModel(app).apply { openServer(server.url) }
        vm.session.value = Session("dom")
        vm.selectProject(Project(7))
        waitFor { !vm.busy.value && vm.errorMessage.value != null }
        assertEquals(Screen.LACZENIE, vm.screen.value)
        assertTrue(tokens.contains(key))
        vm.session.value = Session("firma")
        vm.selectProject(Project(7))
        waitFor { vm.screen.value == Screen.LOGOWANIE }
        assertEquals("Nieznany token", vm.errorMessage.value)
        assertNull(vm.apiClient!!.secondary)
        assertFalse(tokens.contains(key))
    }

    @Test
    fun errorsAreRewrittenByTheServersPatterns() = runBlocking {
        val vm = selected()
        // With the server stopped, the connection failure reaches errorMessage as a readable
        // sentence, and describeError turns a 502 ApiException into a message carrying the code.
        server.stop()
        CoroutineTask(vm, "W1", mutableStateOf<Any?>(null), 6).invoke(null)
        assertEquals("Brak połączenia z serwerem", vm.errorMessage.value)
        assertEquals("Błąd serwera 502", vm.describeError(ApiException("HTTP 502", 502)))
    }
}

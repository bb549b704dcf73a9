// The start run, not a test: starts the app in its host, Robolectric, against the stand-in server, as a
// user who had connected before (server address, token and project saved), and prints what it loaded.
// Run: mvn -B -ntp test -Dtest=StartApp
package unnamed

import android.os.LocaleList
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        AndroidKeyStoreProvider.install()
        LocaleList.setDefault(LocaleList.forLanguageTags("pl-PL"))
        val server = StubServer(File("stubs/server-data.json"), 0).start()
        val app = RuntimeEnvironment.getApplication()
        SecureStorage(app).save("jan-7f3c", MainViewModel.normalizeServer(server.url))
        app.getSharedPreferences("ustawienia", 0).edit().putString("serwer", server.url).putInt("projekt", 7).apply()

        val vm = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
        val deadline = System.currentTimeMillis() + 20_000
        while ((vm.busy.value || vm.translations.isEmpty()) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        println("screen:       ${vm.screen.value}")
        println("server:       ${vm.serverUrl.value} (token ${if (vm.apiClient?.secondary != null) "restored" else "missing"})")
        println("project:      ${vm.selectedProject.value}")
        println("stages:       ${vm.elements.value}, chosen ${vm.selectedStage.value}")
        println("plans:        ${vm.steps.value}, chosen ${vm.selectedStepId.value}, page ${vm.page.value}")
        println("rows:         ${vm.works.value}")
        println("work status:  ${vm.workStatus.value?.json}")
        println("translations: ${vm.translations}, ${vm.replacements.size} error patterns")
        println("error:        ${vm.errorMessage.value}")
        server.stop()
    }
}

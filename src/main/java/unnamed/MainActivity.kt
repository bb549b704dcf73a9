package unnamed

import android.app.Activity
import android.os.Bundle

/** The start: creates the view model and reconnects to the last server and project. */
class MainActivity : Activity() {
    lateinit var viewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = MainViewModel(application)
        viewModel.prefs.getString("serwer", null)?.let { viewModel.openServer(it) }
        if (viewModel.prefs.contains("projekt")) {
            viewModel.selectProject(Project(viewModel.prefs.getInt("projekt", 0)))
        }
    }
}

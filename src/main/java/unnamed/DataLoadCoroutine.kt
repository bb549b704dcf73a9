/*
 * Runs one of three coroutine bodies, chosen by the constructor used. Each constructor fills the
 * same three untyped fields and sets a variant code. `invoke` dispatches on that code and casts
 * the fields back. Variant 0 fetches a photo on the IO dispatcher, decodes it on Default and
 * stores the bitmap in a Compose state. Variant 1 claims the mutex's current-mutator slot,
 * cancelling any running mutation, then runs the block under the lock. Variant 2 loads stages and
 * plans concurrently, restores saved selections if the project is still selected, and clears the
 * busy flag.
 */
package unnamed

import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Three coroutine bodies sharing one class: photo download, prioritized mutation and project data loading.
class DataLoadCoroutine {
    /**
     * Only the constructors set this, to 0, 1 or 2, and `invoke` sends any value other than 0 or 1
     * to the project loader.
     */
    private val variant: Int
    private val owner: Any
    private val argument: Any
    private val extra: Any?

    constructor(viewModel: MainViewModel, project: Project, apiClient: ApiClient) {
        variant = 2
        owner = viewModel
        extra = project
        argument = apiClient
    }

    constructor(mutex: PriorityMutex, block: suspend () -> Any?) {
        variant = 1
        owner = mutex
        argument = block
        extra = null
    }

    constructor(viewModel: MainViewModel, photoName: String, state: MutableState<ImageBitmap?>) {
        variant = 0
        owner = viewModel
        argument = photoName
        extra = state
    }

    /**
     * Only variant 1 returns a real value, the block's result; the other two bodies return Unit.
     */
    suspend fun invoke(scope: CoroutineScope): Any? =
        when (variant) {
            0 -> loadPhoto()
            1 -> mutate(scope)
            else -> loadProjectData(scope)
        }

    @Suppress("UNCHECKED_CAST")
    private suspend fun loadPhoto() {
        val viewModel = owner as MainViewModel
        val photoName = argument as String
        val state = extra as MutableState<ImageBitmap?>
        try {
            val apiClient = viewModel.apiClient ?: return
            val request = apiClient.buildRequest("/api/zdjecia/" + Uri.encode(photoName), emptyMap())!!
            request.method("GET", null)
            val prepared = request.build()
            // A null byte result returns without touching the state.
            val bytes = withContext(Dispatchers.IO, BitmapLoader(apiClient, prepared, null, 0) as suspend CoroutineScope.() -> ByteArray?) ?: return
            val image = withContext(Dispatchers.Default) { decodeImage(bytes) }
            state.value = image
        } catch (e: Throwable) {
            // Any failure leaves the photo state unchanged.
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun mutate(scope: CoroutineScope): Any? {
        val mutatorMutex = owner as PriorityMutex
        val block = argument as suspend () -> Any?
        val mutator = Mutator(scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.currentMutator
        while (true) {
            val oldMutator = currentMutator.get()
            // Both sides use the default priority, so a running mutation is always interrupted.
            val priority = MutatePriority.Default
            if (oldMutator != null && priority < priority) {
                throw CancellationException("Current mutation had a higher priority")
            }
            // If another mutator was swapped in after the read, the compare-and-set fails and the
            // loop rereads. So the mutator that gets cancelled is always the one actually
            // replaced.
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                if (oldMutator != null) {
                    oldMutator.job.cancel(MutationCancelledException("Mutation interrupted"))
                }
                break
            }
        }
        return mutatorMutex.mutex.withLock {
            try {
                block()
            } finally {
                // Clears the slot only while this mutator still holds it. Once a newer mutator has
                // replaced it, the loop stops and leaves the newer one in place.
                while (!currentMutator.compareAndSet(mutator, null) && currentMutator.get() === mutator) {
                }
            }
        }
    }

    private suspend fun loadProjectData(scope: CoroutineScope) {
        val apiClient = argument as ApiClient
        val project = extra as Project
        val viewModel = owner as MainViewModel
        try {
            // Both requests start before either await, so the two downloads run at the same time.
            // The loaders differ only in their last argument.
            val stagesRequest = scope.async(block = PlanSheetLoader(apiClient, project, null, 0) as suspend CoroutineScope.() -> List<Stage>)
            val plansRequest = scope.async(block = PlanSheetLoader(apiClient, project, null, 1) as suspend CoroutineScope.() -> List<Plan>)
            val loadedStages: List<Stage> = stagesRequest.await()
            val loadedPlans: List<Plan> = plansRequest.await()
            val current = viewModel.currentProject()
            val prefs: SharedPreferences = viewModel.prefs
            // Results are applied only if the project is still the selected one.
            if (current != null && current.id == project.id) {
                viewModel.elements.value = loadedStages
                viewModel.steps.value = loadedPlans

                // Restore the plan and stage last saved for this project, falling back to the first one.
                // Plans are ordered active first, then by id.
                val savedPlanId = prefs.getInt("plan-" + project.id, -1)
                // Example: with plans 3 (inactive) and 5 (active) and a saved id of 9 that matches
                // neither, sorting on `!active` puts 5 first because false sorts before true. An
                // empty list gives null.
                val planId = loadedPlans.firstOrNull { plan -> plan.id == savedPlanId }?.id
                    ?: loadedPlans.sortedWith(compareBy<Plan>({ plan -> !plan.active }, { plan -> plan.id }))
                        .firstOrNull()?.id
                viewModel.selectedStepId.value = planId
                viewModel.page.value = 1

                // Same fallback without sorting: a missing saved stage selects the first loaded
                // stage, or null when there are none.
                val savedStageId = prefs.getInt("etap-" + project.id, -1)
                val stage = loadedStages.firstOrNull { item -> item.id == savedStageId } ?: loadedStages.firstOrNull()
                viewModel.selectedStage.value = stage
                viewModel.loadAll()
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            // Runs on success, on error and when the project changed, so the busy flag is cleared
            // on every path.
            viewModel.setBusy(false)
        }
    }
}

/**
 * Returns null when the bytes do not decode as an image, and `loadPhoto` then stores that null in
 * the state.
 */
private fun decodeImage(bytes: ByteArray): ImageBitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.asImageBitmap()

package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.sync.Mutex

/** Runs one mutation at a time; [currentMutator] is the one that holds or waits for [mutex]. */
class PriorityMutex {
    val currentMutator = AtomicReference<Mutator?>(null)
    val mutex = Mutex()
}

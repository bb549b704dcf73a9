package unnamed

import kotlinx.coroutines.Job

class Mutator(val job: Job)

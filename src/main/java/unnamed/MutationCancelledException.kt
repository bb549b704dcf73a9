package unnamed

import java.util.concurrent.CancellationException

class MutationCancelledException(message: String) : CancellationException(message)

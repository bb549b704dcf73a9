package unnamed

class StartupFailure(cause: Throwable) : RuntimeException(cause)

package unnamed

class SessionWrapper(val source: Any?)

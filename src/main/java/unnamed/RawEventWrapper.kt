package unnamed

class RawEventWrapper(val raw: RawEvent) : Event

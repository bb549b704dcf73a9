package unnamed

class OwnerCallback(val owner: ApiClient, val host: HostEntry, val kind: Byte)

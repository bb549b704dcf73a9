package unnamed

class Builder(val scope: Scope, val kind: Byte) : () -> Any? {
    override fun invoke(): Any? = scope.data()
}

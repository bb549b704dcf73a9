package unnamed

enum class Screen { START, LACZENIE, LOGOWANIE }

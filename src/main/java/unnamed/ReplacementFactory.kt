package unnamed

/** Makes the span that replaces a matched emoji. */
interface ReplacementFactory

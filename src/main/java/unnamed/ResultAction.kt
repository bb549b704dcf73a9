package unnamed

/** What a switch action's stored factory produces. */
interface ResultAction

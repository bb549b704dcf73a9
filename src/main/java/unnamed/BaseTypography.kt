package unnamed

/** Base class of AbstractTypography; it has no members. */
abstract class BaseTypography

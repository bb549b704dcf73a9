package unnamed

/** Base class of AbstractTypography (an R8-trimmed base that kept no members). */
abstract class BaseTypography

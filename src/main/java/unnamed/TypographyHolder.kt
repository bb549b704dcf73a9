package unnamed

/** Marker type that AbstractTypography implements. */
interface TypographyHolder

package unnamed

/** Marker type that AbstractTypography implements (R8 kept no members). */
interface TypographyHolder

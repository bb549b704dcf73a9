/*
 * Names four layout steps: lookahead and ordinary measurement and placement.
 */
package unnamed

enum class Action { LookaheadMeasurement, LookaheadPlacement, Measurement, Placement }

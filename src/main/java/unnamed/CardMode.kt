/*
 * Names one card mode, PLAN, the enum's only value.
 */
package unnamed

enum class CardMode { PLAN }

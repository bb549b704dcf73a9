/*
 * A stateless singleton marker with no members.
 */
package unnamed

object GestureCancelled

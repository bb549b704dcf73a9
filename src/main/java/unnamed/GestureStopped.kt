/*
 * Wraps a single Velocity value for whoever receives it.
 */
package unnamed

import androidx.compose.ui.unit.Velocity

class GestureStopped(val velocity: Velocity)

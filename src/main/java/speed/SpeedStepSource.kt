/*
 * Lookups in both directions: a step index to a float value, and a float value back to a
 * SpeedStep.
 */
package speed

import viewer.SpeedStep

/** The viewer's steps of a setting: the value at a step, and the step of a value. */
interface SpeedStepSource {
    fun speedAt(step: Int): Float

    fun scaleAt(step: Int): Float

    fun stepForSpeed(speed: Float): SpeedStep

    fun stepForScale(scale: Float): SpeedStep
}

/*
 * One call with no arguments and no result.
 */
package ui.haptic

/** Gives the user a haptic tick; [HapticFeedbackPerformer] does it on a view. */
interface HapticPerformer {
    fun performHaptic()
}

/*
 * Holds the constraints tracker log tag, built once with the WorkManager Logger prefix.
 */
package work.constraints

import androidx.work.Logger

object ConstraintsTrackerTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}

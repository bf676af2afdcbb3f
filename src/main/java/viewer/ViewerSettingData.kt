/*
 * Groups the viewer's display and input settings into one immutable value; copy() makes changed
 * versions.
 */
package viewer

data class ViewerSettingData(
    val theme: String,
    val brightness: Float,
    val brightnessAuto: Boolean,
    val fontFamily: String,
    val fontScale: SpeedStep,
    val lineHeightScale: SpeedStep,
    val viewType: String,
    val pagingByVolumeButton: Boolean,
    val displayStatusBar: Boolean
)

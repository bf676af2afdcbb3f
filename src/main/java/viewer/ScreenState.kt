/*
 * Lists the screen states as a closed set, so when expressions can be exhaustive.
 */
package viewer

sealed class ScreenState {
    object Unsupported : ScreenState()
    object Allowed : ScreenState()
    object Blocked : ScreenState()
    /**
     * appName defaults to null.
     */
    data class ScreenRecording(val appName: String? = null) : ScreenState()
    object Unknown : ScreenState()
}

package sdklog

import applog.Logger

/**
 * Stand-in for the Nelo log SDK's own diagnostic log (the SDK is not served by any registry):
 * the SDK reports its setup steps here, and the lines go to logcat.
 */
object SdkLog {
    @JvmField
    val logger = Logger("NeloSdk", enabled = true)
}

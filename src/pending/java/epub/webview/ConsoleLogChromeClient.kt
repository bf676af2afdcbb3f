/*
 * Forwards WebView console output to the debug log and reports console errors together with the
 * latest load and style parameters held in BridgeRepository.
 */
package epub.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import com.cymenix.android.epubreader.internal.data.repository.BridgeRepository
import diagnostics.EpubReaderLogger

internal class ConsoleLogChromeClient(
    private val logger: EpubReaderLogger,
    private val nelo2Logger: Nelo2Logger,
) : WebChromeClient() {
    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        message?.let { logger.logDebug(it.message()) }
        if (message?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            message.message().run {
                // These are whatever values BridgeRepository holds at the moment the error
                // arrives.
                val latestLoad = BridgeRepository.loadParams
                val latestStyle = BridgeRepository.styleParams
                val msg = "[CONSOLE ERROR] : $this \n\n latestLoad: $latestLoad \n\n latestStyle: $latestStyle"
                nelo2Logger.logError(msg)
                logger.logException(IllegalStateException("[CONSOLE ERROR] ${message.message()}"))
            }
        }
        // True marks every message, null included, as handled by this client.
        return true
    }
}

/*
 * Serves WebView resource URLs from local sources chosen by the first path segment: content, font
 * or reader. Any URL that parses to a path with a segment yields a response. An unknown segment or
 * a failed open becomes a 404, and only a URL that fails to parse or has no path segment returns
 * null.
 */
package epub.webview

import android.net.Uri
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import assets.ResourceHandler
import com.cymenix.android.epubreader.internal.core.file.provider.ContentFileProvider
import com.cymenix.android.epubreader.internal.core.file.provider.ResourceFileProvider
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import diagnostics.EpubReaderLogger
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

internal class ResourceInterceptor(
    private val logger: EpubReaderLogger,
    nelo2Logger: Nelo2Logger,
    private val contentProvider: ContentFileProvider,
    private val fontSource: FontSource,
    private val fileProvider: ResourceFileProvider,
) : ResourceHandler.Interceptor {

    override fun intercept(url: String): WebResourceResponse? {
        // For the path /content/OEBPS/ch1.xhtml, host is content and path is OEBPS/ch1.xhtml.
        val (path, host) = try {
            val uri = Uri.parse(url)
            uri.path?.let {
                uri.pathSegments.firstOrNull()
                    ?.let { host -> it.substringAfter(host).trimStart('/') to host }
            }
        } catch (e: Exception) {
            logger.logError(e.message.toString())
            null
        } ?: return null

        val mimeType = if (url.startsWith("sockjs-node", ignoreCase = true)) {
            "text/event-stream"
        } else {
            // Unknown or missing extensions fall back to text/html.
            MimeTypeMap.getFileExtensionFromUrl(url)
                .run { MimeTypeMap.getSingleton().getMimeTypeFromExtension(this) } ?: "text/html"
        }

        val stream: InputStream? = when (host) {
            "content" -> contentProvider.open(path)
            "font" -> {
                // Tries the bundled assets first, then the same path on the file system; a missing
                // font path gives no stream.
                fontSource.path?.let {
                    runCatching {
                        fontSource.context.assets.open(it)
                    }.getOrNull() ?: runCatching {
                        FileInputStream(File(it))
                    }.getOrNull()
                }
            }
            "reader" -> {
                // Closes the previous reader stream kept on fileProvider and stores the new one;
                // any reader path is answered with index.html.
                fileProvider.inputStream?.closeSafely()
                try {
                    fileProvider.context.assets.open("index.html")
                } catch (e: Exception) {
                    fileProvider.logger.logException(e)
                    e.message?.let(fileProvider.nelo2Logger::logError)
                    null
                }.also { fileProvider.inputStream = it }
            }
            else -> null
        }

        // Returning a response rather than null means a missing resource is answered with 404
        // instead of being left to the WebView.
        return if (stream == null) {
            WebResourceResponse(
                mimeType,
                null,
                null
            ).apply {
                setStatusCodeAndReasonPhrase(404, "We cant' provide this resource")
            }
        } else {
            WebResourceResponse(
                mimeType,
                "utf-8",
                stream
            )
        }
    }
}

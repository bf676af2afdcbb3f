/*
 * Sends one billing server request over HttpURLConnection on the IO dispatcher and turns the
 * outcome into an ApiResult. executeApi may first wait for a test delay. It then opens the
 * connection with the given stream handler, applies headers, logs the request, writes the body,
 * and reads and parses the response only when the status is below 400. A failure to open, an I/O
 * error, a status of 400 or more, or a JSON parse error each becomes an ApiResult.Error. Once a
 * connection is open, it is always disconnected in finally.
 */
package com.linecorp.billing.google.network

import body.RequestBody
import com.linecorp.billing.google.api.LineBillingResponseStatus
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.net.URLStreamHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONException
import request.PermissionPreferencesHolder
import request.PipeData
import res.R.string as StringResources
import response.ApiResult
import response.ErrorInfo
import response.ResponseParser

/**
 * Billing-internal HTTP client to handle server API requests
 *
 * @property streamHandler URLStreamHandler passed to every opened URL.
 * @constructor Create empty Billing http client
 */
internal class BillingHttpClient(private val streamHandler: URLStreamHandler? = null) {

    /**
     * Execute API
     *
     * run connection task in worker thread to prevent blocking the calling thread
     *
     * @param T the JSON object type to be converted after parsing
     * @param request the client request
     * @param responseParser the concrete parser implementation that extends ResponseParser class
     * @return the ApiResult with JSON object converted or ErrorInfo if not succeeded
     */

    suspend fun <T> executeApi(request: PipeData, responseParser: ResponseParser<T>): ApiResult<T> =
        withContext(Dispatchers.IO) {
            // The delay runs on the IO dispatcher before the connection opens, so neither timeout
            // counts it.
            checkApiDelayRequest(request)

            // open connection, define timeout so it does not block the thread forever
            val connection = try {
                // A null context means request.url must be absolute; a null streamHandler uses the
                // default handler for its protocol.
                val conn = URL(null, request.url, streamHandler).openConnection()
                (conn as? HttpURLConnection)?.apply {
                    // Output is enabled so the body can be written after connect.
                    doOutput = true
                    // Both limits are 15000 ms, or 15 seconds; the read limit applies to each
                    // blocking read.
                    connectTimeout = 15000
                    readTimeout = 15000
                    requestMethod = request.method
                }
            } catch (ex: MalformedURLException) {
                Logger.e("openConnection is failed by MalformedURLException: ${ex.message}")
                null
            } catch (ex: IOException) {
                Logger.e("openConnection is failed by IOException: ${ex.message}")
                null
            }

            // Null covers three cases: a malformed URL, an IOException, or a connection that is
            // not an HttpURLConnection.
            if (connection == null) {
                Logger.e("connection error occurred")
                return@withContext ApiResult.Error(
                    ErrorInfo(
                        LineBillingResponseStatus.NETWORK_ERROR,
                        StringResources.line_billing_google_connection_error,
                        "network error, openConnection() failed"
                    )
                )
            }

            // write request data if exist
            try {
                // Headers must be set and logged before connect(), because request properties
                // cannot be changed or read once connected.
                applyRequestHeaders(connection, request.headers)
                logRequest(connection, request)

                connection.connect()
                // The output stream is opened, flushed and closed even when there is no body, so
                // an empty body is sent.
                BufferedOutputStream(connection.outputStream).use { stream ->
                    request.body?.bytes?.let { stream.write(it) }
                    stream.flush()
                }

                // get stream
                if (connection.responseCode < 400) {
                    // Lines are joined with no separator, so line breaks are dropped; "a\nb"
                    // becomes "ab".
                    val response: String =
                        BufferedInputStream(connection.inputStream).use { stream ->
                            stream.bufferedReader().use { reader ->
                                reader.lineSequence().joinToString("")
                            }
                        }
                    logResponse(connection, response)

                    // The parser may throw JSONException, which is caught below and becomes
                    // INTERNAL_ERROR.
                    ApiResult.Success(responseParser.parse(response))
                } else {
                    // The error body is never read; only the status code is reported.
                    Logger.e("server error: ${connection.responseCode}")
                    ApiResult.Error(
                        ErrorInfo(
                            LineBillingResponseStatus.SERVER_ERROR,
                            StringResources.line_billing_google_try_again,
                            "server error with http response code: ${connection.responseCode}"
                        )
                    )
                }
            } catch (ex: IOException) {
                // This covers I/O failures from connect, write, responseCode or reading the
                // stream.
                Logger.e("IOException: ${ex.message}")
                ApiResult.Error(
                    ErrorInfo(
                        LineBillingResponseStatus.NETWORK_ERROR,
                        StringResources.line_billing_google_connection_error,
                        "network error, connect() or write() failed"
                    )
                )
            } catch (ex: JSONException) {
                Logger.e("JSONException: ${ex.message}")
                ApiResult.Error(
                    ErrorInfo(
                        LineBillingResponseStatus.INTERNAL_ERROR,
                        StringResources.line_billing_google_try_again,
                        "JSON parsing failed"
                    )
                )
            } finally {
                // Disconnect runs after the result is built on every path past opening, including
                // uncaught exceptions.
                connection.disconnect()
            }
        }

    /**
     * Nothing happens unless isDelayEnabled; delay suspends rather than blocking, so cancellation
     * ends the wait.
     */
    private suspend fun checkApiDelayRequest(request: PipeData) {
        // if this is API delay test, wait specified amount of time
        if (request.isDelayEnabled) {
            Logger.d("api delay test - start: ${request.delayMillis}")
            delay(request.delayMillis)
            Logger.d("api delay test - done")
        }
    }

    private fun applyRequestHeaders(
        httpConnection: HttpURLConnection,
        headers: PermissionPreferencesHolder
    ) {
        // setRequestProperty replaces any earlier value for the same key.
        for ((key, value) in headers.values) {
            httpConnection.setRequestProperty(key, value)
        }
    }

    private fun logRequest(
        httpConnection: HttpURLConnection,
        request: PipeData
    ) {
        Logger.d("== Request Header ==")
        Logger.d("| " + httpConnection.requestMethod + " : " + httpConnection.url)
        httpConnection.requestProperties.forEach {
            it.apply { Logger.d("| $key : $value") }
        }

        request.body?.let { pipeData: RequestBody ->
            Logger.d("== Request Body ==")
            // The body is decoded as URL-encoded text for readability, so "a%3Db+c" logs as "a=b
            // c".
            val readable = try {
                URLDecoder.decode(
                    String(pipeData.bytes, Charsets.UTF_8),
                    Charsets.UTF_8.name()
                )
            } catch (ex: Exception) {
                // A malformed escape such as a lone "%" makes decoding throw, so the raw UTF-8
                // text is logged instead.
                String(pipeData.bytes, Charsets.UTF_8)
            }
            Logger.d(readable)
        }
        Logger.d("== Request End ==")
    }

    private fun logResponse(
        conn: HttpURLConnection,
        response: String
    ) {
        Logger.d("== Response Header ==")
        Logger.d("| " + conn.responseCode + " : " + conn.responseMessage)
        // HttpURLConnection lists the status line under a null key, so one line may print as
        // "null".
        conn.headerFields.forEach {
            it.apply { Logger.d("| $key : $value") }
        }

        // network response body
        if (response.isNotEmpty()) {
            Logger.d("== Response Body ==")
            Logger.d(response)
        }
        Logger.d("== Response End ==")
    }
}

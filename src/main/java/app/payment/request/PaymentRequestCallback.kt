/*
 * Serves Ncg2Agent's HTTP callback through PaymentApiService. fetchStream picks the call, runs it
 * synchronously and returns the body stream, and the text and byte methods read that stream fully
 * and then close it. Failures inside fetchStream are logged and turned into null, so callers get
 * null rather than an exception.
 */
package app.payment.request

import com.privofen.ncg2.Ncg2Agent
import java.io.IOException
import java.io.InputStream
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import network.api.PaymentApiService

class PaymentRequestCallback(
    val paymentApiService: PaymentApiService,
    val id: Long,
    val key: String?,
) : Ncg2Agent.HttpRequestCallback {
    @Throws(IOException::class)
    override fun sendRequest(
        url: String,
        parameter: String,
    ): String? {
        // A null stream yields null; otherwise the whole body is decoded as UTF-8 text.
        val inputStream = fetchStream(parameter)
        return inputStream?.bufferedReader()?.use { it.readText() }
    }

    @Throws(IOException::class)
    override fun sendRequestResponseBytes(
        url: String,
        parameter: String,
    ): ByteArray? {
        val inputStream = fetchStream(parameter)
        return inputStream?.buffered()?.use { it.readBytes() }
    }

    /**
     * The range bounds are not used here; the whole body is returned.
     */
    @Throws(IOException::class)
    override fun sendRequest(
        url: String,
        parameter: String,
        rangeStart: Int,
        rangeEnd: Int,
    ): ByteArray? = sendRequestResponseBytes(url, parameter)

    /**
     * execute() blocks the calling thread until the response arrives.
     */
    fun fetchStream(parameter: String): InputStream? {
        return try {
            // Server info has its own endpoint; any other request is posted as a raw body.
            val responseBody =
                if (parameter == "mode=getserverinfo") {
                    paymentApiService.getDrmProxy().execute().body()
                } else {
                    paymentApiService.requestDrmProxy(
                        id,
                        key,
                        parameter.toRequestBody("application/octet-stream".toMediaType())
                    )
                        .execute()
                        .body()
                }
            // A missing body, such as on an unsuccessful response, gives null.
            responseBody?.byteStream()
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }
}

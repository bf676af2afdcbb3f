package app.network.interceptor

import java.net.ProtocolException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.EMPTY_RESPONSE
import okhttp3.internal.http.HttpMethod
import okhttp3.internal.http.RealInterceptorChain
import okio.buffer

/** Writes the request to the server and reads its response. */
class RequestExchangeInterceptor(val forWebSocket: Boolean) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The chain must be a RealInterceptorChain with an open exchange; any other chain throws
        // here.
        val exchange = (chain as RealInterceptorChain).exchange!!
        val request = chain.request()
        val requestBody = request.body
        // Taken before the headers are written, so the send time covers the whole request write.
        val sentRequestMillis = System.currentTimeMillis()

        // Keeps responseHeadersStart reported once, even when the 100-continue path has already
        // reported it.
        var invokeStartEvent = true

        exchange.writeRequestHeaders(request)

        var responseBuilder: Response.Builder? = null

        if (HttpMethod.permitsRequestBody(request.method) && requestBody != null) {
            // If there's a "Expect: 100-continue" header on the request, wait for a "HTTP/1.1 100
            // Continue" response before transmitting the request body. If we don't get that, return
            // what we did get (such as a 4xx response) without ever transmitting the request body.
            if ("100-continue".equals(request.header("Expect"), ignoreCase = true)) {
                // The headers must reach the server before waiting, or no 100 Continue reply can
                // arrive.
                exchange.flushRequest()
                responseBuilder = exchange.readResponseHeaders(expectContinue = true)
                exchange.responseHeadersStart()
                invokeStartEvent = false
            }
            if (responseBuilder == null) {
                // No early response was read, so write the request body.
                val bufferedRequestBody = exchange.createRequestBody(
                    request,
                    false,
                ).buffer()

                requestBody.writeTo(bufferedRequestBody)
                // Closing the buffered sink flushes the body and ends it before finishRequest.
                bufferedRequestBody.close()
            } else {
                exchange.noRequestBody()
                if (!exchange.connection.isMultiplexed) {
                    // The expectation was not met; allow no further exchanges on this connection.
                    exchange.connection.noNewExchanges()
                }
            }
        } else {
            exchange.noRequestBody()
        }

        exchange.finishRequest()

        if (responseBuilder == null) {
            responseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
            if (invokeStartEvent) {
                exchange.responseHeadersStart()
                invokeStartEvent = false
            }
        }

        val response = responseBuilder.apply {
            request(request)
            handshake(exchange.connection.handshake())
            sentRequestAtMillis(sentRequestMillis)
            receivedResponseAtMillis(System.currentTimeMillis())
        }.build()

        // Replaced by the second response's status when an unrequested 100 arrives.
        var code = response.code

        val finalResponse = if (code == 100) {
            // Server sent a 100-continue even though we did not request one. Try again to read the actual response status.
            val secondResponseBuilder = exchange.readResponseHeaders(expectContinue = false)!!
            if (invokeStartEvent) {
                exchange.responseHeadersStart()
            }
            secondResponseBuilder.apply {
                request(request)
                handshake(exchange.connection.handshake())
                sentRequestAtMillis(sentRequestMillis)
                receivedResponseAtMillis(System.currentTimeMillis())
            }
            val secondResponse = secondResponseBuilder.build()
            code = secondResponse.code
            secondResponse
        } else {
            response
        }

        val newResponseBuilder = finalResponse.newBuilder()

        newResponseBuilder.body(
            if (forWebSocket && code == 101) {
                // Connection is upgrading; the response gets an empty body.
                EMPTY_RESPONSE
            } else {
                exchange.openResponseBody(finalResponse)
            }
        )

        val newResponse = newResponseBuilder.build()

        // A close request from either side means this connection is not reused after this
        // exchange.
        if ("close".equals(newResponse.request.header("Connection"), ignoreCase = true) ||
            "close".equals(newResponse.header("Connection"), ignoreCase = true)
        ) {
            exchange.connection.noNewExchanges()
        }

        when {
            (code == 204 || code == 205) -> {
                val body = newResponse.body
                // 204 and 205 must carry no body; an unknown length (-1) passes, while any
                // positive length is rejected.
                if ((body?.contentLength() ?: -1L) > 0L) {
                    throw ProtocolException(
                        "HTTP $code had non-zero Content-Length: ${body?.contentLength()}",
                    )
                }
            }
        }

        return newResponse
    }
}

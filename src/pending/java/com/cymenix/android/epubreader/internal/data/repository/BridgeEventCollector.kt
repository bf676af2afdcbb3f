/*
 * Receives every raw JSON string the page emits, parses it and routes it by its "event" name into
 * the shared BridgeRepository's state, listeners, shared flows, the web view's flags and the
 * context menu. A "callback" event completes the repository's single in-flight bridge call. It
 * decodes the result by currentFunction, passes it to currentCallback, then clears the in-flight
 * fields and sends the next queued call. Any exception takes the same path with a Fail, so a bad
 * message never leaves the queue stuck. The collector keeps no state of its own and reads and
 * writes only repository fields.
 */
package com.cymenix.android.epubreader.internal.data.repository

import android.content.Intent
import android.net.Uri
import com.cymenix.android.epubreader.internal.core.log.LogLevel
import com.cymenix.android.epubreader.internal.data.model.BridgeResult
import com.cymenix.android.epubreader.internal.data.model.dto.BridgeFunction
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeCallbackDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeClickDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeExternalLinkDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeGetScrapDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeGetStatusDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeMoveDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeSelectionChangeVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeTextInViewportVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeUpdateScrapDataVO
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Dispatches raw JSON messages from the page by their "event" field; messages without one are
 * ignored.
 */
internal class BridgeEventCollector(private val repository: BridgeRepository) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        val rawData = value
        val nelo2Logger = repository.nelo2Logger
        val logger = repository.logger
        val json = repository.json
        try {
            // Both loggers get the raw text before parsing, so a message that later fails to parse
            // is still recorded.
            logger.lastJsResponse = "[SDK-JS] <<< $rawData"
            nelo2Logger.lastJsResponse = "[SDK-JS] <<< $rawData"
            // Throws for non-object JSON; the catch below then fails the current call and advances
            // the queue.
            val jsonObject = json.parseToJsonElement(rawData).jsonObject
            // A message with no "event" field returns here before the try's catch can touch the
            // queue.
            val event = jsonObject["event"]
                ?.let { json.decodeFromJsonElement<String>(it) }
                ?: return
            val webView = repository.webView
            // An event name that matches no branch is ignored without error.
            when (event) {
                "externalLink" -> {
                    // A missing data field or a null url opens nothing.
                    jsonObject["data"]
                        ?.let { json.decodeFromJsonElement<BridgeExternalLinkDataVO>(it).url }
                        ?.let { url ->
                            runCatching {
                                // Opens the link through the application context, so NEW_TASK is
                                // required; a failure to start the activity is only logged.
                                repository.context.applicationContext.startActivity(
                                    Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                        .addCategory(Intent.CATEGORY_BROWSABLE)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                )
                            }.exceptionOrNull()?.let {
                                nelo2Logger.logError("EVENT_EXTERNAL_LINK Error : $url")
                                logger.error(Exception(it))
                            }
                        }
                }

                "callback" -> {
                    val data = jsonObject["data"]
                    // Decoding is done once here and reused by both the success check and the
                    // error message.
                    val callbackData = data?.let { json.decodeFromJsonElement<BridgeCallbackDataVO>(it) }
                    // A missing data field or success = false is reported to the pending callback
                    // as a failure.
                    if (callbackData?.success == true) {
                        // If the in-flight fields were already cleared, for example by the
                        // timeout, currentFunction is null and the else branch runs; with
                        // currentCallback also null, nothing is invoked.
                        when (repository.currentFunction) {
                            BridgeFunction.LOAD -> {
                                // Setting isLoaded lets consumeBridgeFunctionQueue send non-LOAD
                                // calls, and cancelling loadJob stops the 15 second warning.
                                repository.isLoaded = true
                                repository.loadJob?.cancel()
                                repository.loadJob = null
                                repository.currentCallback?.invoke(BridgeResult.Success(Unit))
                            }

                            // Add and remove share one result type, a list of
                            // BridgeUpdateScrapDataVO.
                            BridgeFunction.ADD_SCRAPS, BridgeFunction.REMOVE_SCRAPS -> {
                                // Throws if data is not an object; the resulting exception is
                                // turned into a Fail by the catch.
                                data!!.jsonObject["result"]!!
                                    ?.let { json.decodeFromJsonElement<List<BridgeUpdateScrapDataVO>>(it) }
                                    ?.let { scraps ->
                                        repository.currentCallback?.invoke(BridgeResult.Success(scraps))
                                    }
                            }

                            BridgeFunction.GET_SCRAPS -> {
                                // The list is published on the scrap flow before the callback, so
                                // scrapEvents collectors receive it even when the queued callback
                                // is empty.
                                data!!.jsonObject["result"]!!
                                    ?.let { json.decodeFromJsonElement<List<BridgeGetScrapDataVO>>(it) }
                                    ?.let { scraps ->
                                        repository._scrapEvents.tryEmit(scraps)
                                        repository.currentCallback?.invoke(BridgeResult.Success(scraps))
                                    }
                            }

                            BridgeFunction.GET_WHOLE_TEXT -> {
                                // The result must be a JSON string, or decoding throws into the
                                // catch.
                                data!!.jsonObject["result"]!!
                                    ?.let { json.decodeFromJsonElement<String>(it) }
                                    ?.let { wholeText ->
                                        repository.currentCallback?.invoke(BridgeResult.Success(wholeText))
                                    }
                            }

                            BridgeFunction.GET_TEXT_IN_VIEWPORT -> {
                                data!!.jsonObject["result"]!!
                                    ?.let { json.decodeFromJsonElement<BridgeTextInViewportVO>(it) }
                                    ?.let { textInViewport ->
                                        repository.currentCallback?.invoke(BridgeResult.Success(textInViewport))
                                    }
                            }

                            // A null isLastPage in the status counts as false for the web view
                            // flag.
                            BridgeFunction.GET_STATUS -> {
                                data!!.jsonObject["result"]!!
                                    ?.let { json.decodeFromJsonElement<BridgeGetStatusDataVO>(it) }
                                    ?.let { status ->
                                        webView.isLastPageSelected = status.isLastPage ?: false
                                        // The last move is re-sent to the listener with the fresh
                                        // isLastPage; if no move has arrived yet, the listener is
                                        // not called.
                                        repository.lastMoveData
                                            ?.copy(isLastPage = status.isLastPage)
                                            ?.let { moveData ->
                                                repository.stateListener?.onMove(moveData)
                                                repository.lastMoveData = moveData
                                            }
                                        repository.currentCallback?.invoke(BridgeResult.Success(Unit))
                                    }
                            }

                            BridgeFunction.PROGRESS, BridgeFunction.CFI -> {
                                // The last-chapter flag is cleared here; only a later "move" with
                                // isLastChapter true or a "lastChapterReady" event sets it again.
                                webView.isLastChapterReady = false
                                repository.currentCallback?.invoke(BridgeResult.Success(Unit))
                            }

                            else -> {
                                repository.currentCallback?.invoke(BridgeResult.Success(Unit))
                            }
                        }
                    } else {
                        // When data is missing, callbackData is null and the message reads "JS
                        // Exception : null".
                        val exception = RuntimeException("JS Exception : ${callbackData?.error}")
                        repository.currentCallback?.invoke(BridgeResult.Fail(exception))
                    }
                    // Always releases the bridge after a callback, success or failure, so the next
                    // queued call can start.
                    repository.lastEvalResult = null
                    repository.currentFunction = null
                    repository.currentCallback = null
                    // isProcessing must be false before the next line, because
                    // consumeBridgeFunctionQueue returns early while it is true.
                    repository.isProcessing = false
                    repository.consumeBridgeFunctionQueue()
                }

                "log" -> {
                    // Page log messages go to both loggers at error level and do not affect the
                    // queue.
                    logger.error(IllegalStateException("JS LOG : $rawData"))
                    nelo2Logger.logError("JS LOG : $rawData")
                }

                "move" -> {
                    // A move carries no callback, so it never releases the in-flight call.
                    jsonObject["data"]
                        ?.let { json.decodeFromJsonElement<BridgeMoveDataVO>(it) }
                        ?.let { moveData ->
                            if (moveData.isLastChapter == true) {
                                webView.isLastChapterReady = true
                            }
                            webView.isLastPageSelected = moveData.isLastPage ?: false
                            repository.stateListener?.onMove(moveData)
                            // Stored so that a later GET_STATUS result can re-send it with an
                            // updated isLastPage.
                            repository.lastMoveData = moveData
                            // After each move the context menu position is recomputed after a
                            // short delay.
                            repository.scheduleRefresh()
                        }
                }

                "click" -> {
                    // tryEmit on this flow does not suspend; with DROP_OLDEST the oldest buffered
                    // clicks are dropped when it is full.
                    jsonObject["data"]
                        ?.let { json.decodeFromJsonElement<BridgeClickDataVO>(it) }
                        ?.let { clickData ->
                            repository._clickEvents.tryEmit(clickData)
                        }
                }

                "ready" -> {
                    // The page bridge is now usable, so anything queued before this point is sent.
                    repository.isReady = true
                    repository.consumeBridgeFunctionQueue()
                }

                "onSizeChanged" -> {
                    // If data is present but not an object, jsonObject throws and the catch fails
                    // the pending call.
                    val sizeData = jsonObject["data"]?.jsonObject
                    // A missing width or height is shown as 0; the values are formatted as raw
                    // JSON, for example 360x640.
                    val width: Any = sizeData?.get("width") ?: 0
                    val height: Any = sizeData?.get("height") ?: 0
                    // The JsonElement text is used as is, so a value sent as a JSON string keeps
                    // its quotes in the result.
                    repository.readerContext.domSize = "${width}x${height}"
                    // Only the event name is sent; the new size is read from readerContext.
                    nelo2Logger.send(LogLevel.DEBUG, nelo2Logger.createEvent("DomSizeChanged"))
                }

                "lastChapterReady" -> {
                    // Sets only the flag; the queue and listeners are untouched.
                    webView.isLastChapterReady = true
                }

                "selectionChange" -> {
                    jsonObject["data"]
                        ?.let { json.decodeFromJsonElement<BridgeSelectionChangeVO>(it) }
                        ?.let { selectionChange ->
                            webView.requestDisallowInterceptTouchEvent(true)
                            // A missing data field skips both the touch change and the menu
                            // update.
                            repository.contextMenuManager.onSelectionChange(selectionChange)
                        }
                }
            }
        } catch (exception: Exception) {
            // Catches failures from parsing, decoding and the forced non-null reads in the
            // callback branch alike.
            logger.error(exception)
            // The exception fails the pending call even when it came from an unrelated event, and
            // the queue is then advanced.
            repository.currentCallback?.invoke(BridgeResult.Fail(exception))
            // Clears the same fields in the same order as the callback branch, so the bridge is
            // idle before the queue is consumed.
            repository.lastEvalResult = null
            repository.currentFunction = null
            repository.currentCallback = null
            repository.isProcessing = false
            repository.consumeBridgeFunctionQueue()
        }
    }
}

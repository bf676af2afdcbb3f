/*
 * Serializes calls from the reader into the page's window.Bridge JavaScript object inside the
 * WebView. Each post or get method builds a script string, wraps it with its result callback in a
 * queue element, offers it to a bounded queue and then calls consumeBridgeFunctionQueue. That
 * method sends one element at a time and keeps its function and callback in currentFunction and
 * currentCallback while isProcessing holds the queue. Raw JSON events from the page go to a
 * BridgeEventCollector that is given this repository and so shares these public fields. While
 * isLoaded is false, only LOAD is sent and other calls stay queued.
 */
package com.cymenix.android.epubreader.internal.data.repository

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.util.Base64
import client.EPubReaderWebViewClient
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import com.cymenix.android.epubreader.internal.core.view.ContextMenuManager
import com.cymenix.android.epubreader.internal.core.view.webview.EPubReaderWebView
import com.cymenix.android.epubreader.internal.core.view.webview.JsEvalCallback
import com.cymenix.android.epubreader.internal.data.model.BridgeQueueElement
import com.cymenix.android.epubreader.internal.data.model.BridgeResult
import com.cymenix.android.epubreader.internal.data.model.dto.BridgeFunction
import com.cymenix.android.epubreader.internal.data.model.dto.BridgeLoadParameterDTO
import com.cymenix.android.epubreader.internal.data.model.dto.BridgeStyleParameterDTO
import com.cymenix.android.epubreader.internal.data.model.dto.StyleDTO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeClickDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeGetScrapDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeMoveDataVO
import com.cymenix.android.epubreader.internal.data.model.vo.BridgeTextInViewportVO
import com.cymenix.android.epubreader.internal.di.EPubReaderDIComponent
import java.io.ByteArrayOutputStream
import java.util.concurrent.ArrayBlockingQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import reader.ReaderContext
import util.ReaderLogger
import util.px

internal class BridgeRepository(
    val context: Context,
    val readerContext: ReaderContext,
    private val scope: CoroutineScope,
    val nelo2Logger: Nelo2Logger,
    val logger: ReaderLogger,
    val json: Json,
    val webView: EPubReaderWebView,
    val contextMenuManager: ContextMenuManager,
) {
    /**
     * Resolved once, at construction. It throws IllegalArgumentException if the DI component has
     * no instance yet, and ClassCastException if its request handler is another type.
     */
    private val webViewClient: EPubReaderWebViewClient =
        requireNotNull(EPubReaderDIComponent.instance) { "EPubReaderView isn't initialized" }
            .requestHandler as EPubReaderWebViewClient

    /**
     * isReady must be true, along with the client's own isReady flag, before anything is
     * dispatched.
     */
    var isReady: Boolean = false
    /**
     * Holds the queue while one call is in flight. In this class it is cleared only by postLoad,
     * by the 5-second timeout, or when no LOAD is waiting during loading.
     */
    var isProcessing: Boolean = false

    /**
     * Capacity 100. offer returns false and silently drops the element when the queue is already
     * full.
     */
    private val bridgeQueue: ArrayBlockingQueue<BridgeQueueElement> = ArrayBlockingQueue(100)
    var lastMoveData: BridgeMoveDataVO? = null
    var stateListener: BridgeStateListener? = null

    /**
     * replay = 1 hands the latest click to a new collector. DROP_OLDEST with two extra slots means
     * emitting never suspends, even when collectors are slow.
     */
    val _clickEvents = MutableSharedFlow<BridgeClickDataVO>(
        replay = 1,
        extraBufferCapacity = 2,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val clickEvents = _clickEvents
    /**
     * Keeps only the latest scrap list for late collectors. Older lists are dropped rather than
     * suspending the emitter.
     */
    val _scrapEvents = MutableSharedFlow<List<BridgeGetScrapDataVO>>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val scrapEvents = _scrapEvents

    /**
     * Used by the timeout in consumeBridgeFunctionQueue: if it still equals the value the eval
     * returned after 5 seconds, the call counts as unanswered.
     */
    var lastEvalResult: String? = null
    var currentFunction: BridgeFunction? = null
    var currentCallback: ((BridgeResult) -> Unit)? = null

    /**
     * Starts true, so calls are sent normally until something sets it to false.
     */
    var isLoaded: Boolean = true
    /**
     * Holds the 15-second load watchdog started in postLoad. It logs an error unless it is
     * cancelled first.
     */
    var loadJob: Job? = null
    /**
     * Cancelled on each dispatch so that a previous call's timer cannot reset the state of a newer
     * call.
     */
    private var timeoutJob: Job? = null

    init {
        // Collection runs for the lifetime of scope, so events are processed only while that scope
        // is active.
        scope.launch {
            val bridgeEventCollector = BridgeEventCollector(this@BridgeRepository)
            webView.bridgeEventRawJsonFlow.collect(bridgeEventCollector)
        }
        // Every page callback from the client queues a GET_SCRAPS call.
        webViewClient.pageListener = { postGetScraps(this) }
        contextMenuManager.menuView.contextMenuWrapperView.onClearSelection = { postClearSelection() }
    }

    private var currentStyle: StyleDTO? = null

    /**
     * Does nothing unless both ready flags are set and no call is in flight, or if the queue is
     * empty; calling it often is therefore harmless. Each post method calls it right after
     * offering its element.
     */
    fun consumeBridgeFunctionQueue() {
        if (!isBridgeIdle()) {
            return
        }
        if (bridgeQueue.isEmpty()) {
            return
        }
        isProcessing = true
        timeoutJob?.cancel()

        if (!isLoaded) {
            // Until loading has finished, only the LOAD call may be sent to the page
            val queueElement = bridgeQueue.firstOrNull { it.bridgeFunction == BridgeFunction.LOAD }
            if (queueElement != null) {
                bridgeQueue.remove(queueElement)
                currentFunction = queueElement.bridgeFunction
                currentCallback = queueElement.bridgeResult

                // The load path starts no timeout, so the queue stays held until the state is
                // reset elsewhere.
                scope.launch {
                    logger.lastJsRequest = "[SDK-JS] >>> ${queueElement.evalString}"
                    nelo2Logger.lastJsRequest = "[SDK-JS] >>> ${queueElement.evalString}"
                    logger.debug("Channel -> <---", queueElement.evalString)

                    // evaluateJavascript is callback based; JsEvalCallback resumes this coroutine
                    // with the script's return value.
                    lastEvalResult = suspendCancellableCoroutine<String?> { continuation ->
                        webView.evaluateJavascript(
                            queueElement.evalString,
                            JsEvalCallback(continuation)
                        )
                    }

                    logger.debug("BridgeRepository <<<<<<<<<<<<<<<<<<<<<<")
                }
                return
            }
            // No LOAD is waiting, so the flag is released and every other call stays queued until
            // loading ends.
            isProcessing = false
            return
        } else {
            bridgeQueue.poll()?.let { queueElement ->
                currentFunction = queueElement.bridgeFunction
                currentCallback = queueElement.bridgeResult

                timeoutJob = scope.launch {
                    logger.lastJsRequest = "[SDK-JS] >>> ${queueElement.evalString}"
                    nelo2Logger.lastJsRequest = "[SDK-JS] >>> ${queueElement.evalString}"
                    logger.debug("Channel -> <---", queueElement.evalString)

                    val evalResult = suspendCancellableCoroutine<String?> { continuation ->
                        webView.evaluateJavascript(
                            queueElement.evalString,
                            JsEvalCallback(continuation)
                        )
                    }
                    lastEvalResult = evalResult
                    logger.debug("BridgeRepository <<<<<<<<<<<<<<<<<<<<<<")

                    // Gives the page 5 seconds to answer through the event flow before the call is
                    // treated as lost.
                    delay(5000)

                    // No callback arrived from the page for this call, so release the queue
                    if (lastEvalResult == evalResult) {
                        logger.debug(
                            "Channel -> holding webview",
                            "wasn't receiving messages from webview ${queueElement.bridgeFunction}"
                        )
                        lastEvalResult = null
                        currentFunction = null
                        currentCallback = null
                        isProcessing = false
                        // Releases the queue and immediately sends the next waiting element, if
                        // there is one.
                        consumeBridgeFunctionQueue()
                    }
                }
            }
        }
    }

    private fun isBridgeIdle(): Boolean {
        return webViewClient.isReady && isReady && !isProcessing
    }

    fun postClearSelection() {
        val clearSelectionFunction = BridgeFunction.CLEAR_SELECTION
        val evalString = "window.Bridge.${clearSelectionFunction.functionName}()"
        val queueElement = BridgeQueueElement(
            bridgeFunction = clearSelectionFunction,
            evalString = evalString,
            bridgeResult = {}
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()
    }

    /**
     * Drops every queued call and any in-flight state, so the LOAD element is the first one sent.
     * It does not change isLoaded.
     */
    fun postLoad(
        styleDTO: StyleDTO?,
        path: String?,
        lang: String,
        isContinuousScroll: Boolean,
        androidScrapIconId: Int?,
        bridgeResult: ((BridgeResult) -> Unit),
    ) {
        bridgeQueue.clear()
        lastEvalResult = null
        currentFunction = null
        currentCallback = null
        isProcessing = false
        webView.isLastChapterReady = false
        webView.isLastPageSelected = false
        currentStyle = styleDTO

        loadJob = scope.launch {
            // A watchdog only: after 15 seconds it logs, but it neither retries nor unblocks the
            // queue.
            delay(15_000L)
            logger.error(IllegalStateException("Couldn't EPub Load in 15 seconds"))
            nelo2Logger.logError("Couldn't EPub Load in 15 seconds")
        }

        val loadFunction = BridgeFunction.LOAD

        val fontSizeConfig = BridgeLoadParameterDTO.Config.FontSizes()
        val lineHeightsConfig = BridgeLoadParameterDTO.Config.LineHeights()
        // True only when the host application's package name is one of the four listed.
        val isWebToon = listOf(
            "com.nhn.android.nbooks",
            "com.nhn.android.nbooks.dev",
            "com.nhn.android.nbooks.full",
            "com.nhn.android.nbooks.full.dev"
        ).contains(context.applicationContext.packageName)
        // A null icon id gives Images with no icon. Otherwise the drawable is turned into a base64
        // PNG data URL plus a size.
        val imageConfig = BridgeLoadParameterDTO.Config.Images(
            androidScrapIconId
                ?.let { context.resources.getDrawable(it, context.theme) }
                ?.let { drawable ->
                    return@let if (drawable is BitmapDrawable) {
                        drawable.bitmap
                    } else {
                        // Drawables that are not bitmaps, such as vectors, are drawn at their
                        // intrinsic size onto a new ARGB_8888 bitmap.
                        Bitmap.createBitmap(
                            drawable.intrinsicWidth,
                            drawable.intrinsicHeight,
                            Bitmap.Config.ARGB_8888
                        ).also { bitmap ->
                            val canvas = Canvas(bitmap)
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                        }
                    }
                }
                ?.let { bitmap ->
                    ByteArrayOutputStream()
                        .apply {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                        }.run {
                            "data:image/png;base64, ${Base64.encodeToString(toByteArray(), Base64.NO_WRAP)}"
                        }
                        .run {
                            BridgeLoadParameterDTO.Config.Images.Icons(
                                image = this,
                                size = BridgeLoadParameterDTO.Config.Images.Icons.Size(
                                    width = bitmap.width.px(context),
                                    height = bitmap.height.px(context),
                                )
                            )
                        }
                }
        )

        val configDTO = BridgeLoadParameterDTO.Config(
            fontSizes = fontSizeConfig,
            lineHeights = lineHeightsConfig,
            isWebToonViewer = isWebToon,
            images = imageConfig,
            lang = lang,
            isContinuousScroll = isContinuousScroll
        )
        val bridgeLoadParameterDTO = BridgeLoadParameterDTO(
            config = configDTO,
            path = path,
            cfi = null,
            style = styleDTO
        )

        // The readable form is kept in the shared companion field loadParams. The JSON sent to the
        // page is encoded separately below.
        bridgeLoadParameterDTO.toString().also {
            loadParams = it
        }

        val parameter = json.encodeToString(bridgeLoadParameterDTO)
        // The JSON object is inlined as the call argument, e.g. window.Bridge.<name>({...}).
        val evalString = "window.Bridge." + loadFunction.functionName + "(" + parameter + ")"
        val queueElement = BridgeQueueElement(
            bridgeFunction = loadFunction,
            evalString = evalString,
            bridgeResult = bridgeResult
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()
    }

    /**
     * The Float is inlined with Kotlin's toString, so 0.5f becomes "(0.5)".
     */
    fun postProgress(progress: Float, bridgeResult: ((BridgeResult) -> Unit)) {
        webView.isLastChapterReady = false
        val progressFunction = BridgeFunction.PROGRESS
        val evalString =
            "window.Bridge." + progressFunction.functionName + "(" + progress + ")"
        val queueElement = BridgeQueueElement(
            bridgeFunction = progressFunction,
            evalString = evalString,
            bridgeResult = bridgeResult
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()
    }

    /**
     * Queues two separate calls, audio first and then video. The second consume call returns early
     * if the first call is still in flight.
     */
    fun postPauseAllMedias() {
        val pauseAllAudiosFunction = BridgeFunction.PAUSE_ALL_AUDIO
        val audioEvalString = "window.Bridge." + pauseAllAudiosFunction.functionName + "()"
        val queueElement = BridgeQueueElement(
            bridgeFunction = pauseAllAudiosFunction,
            evalString = audioEvalString,
            bridgeResult = {}
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()

        val pauseAllVideoFunction = BridgeFunction.PAUSE_ALL_VIDEO
        val vedioEvalString = "window.Bridge." + pauseAllVideoFunction.functionName + "()"
        val videoQueueElement = BridgeQueueElement(
            bridgeFunction = pauseAllVideoFunction,
            evalString = vedioEvalString,
            bridgeResult = {}
        )
        bridgeQueue.offer(videoQueueElement)
        consumeBridgeFunctionQueue()
    }

    /**
     * onSuccess runs only for a Success whose value is a String. Any other result is ignored
     * without a callback.
     */
    fun getWholeText(onSuccess: (String) -> Unit) {
        val wholeTextFunction = BridgeFunction.GET_WHOLE_TEXT
        val evalString = "window.Bridge." + wholeTextFunction.functionName + "()"
        val queueElement = BridgeQueueElement(
            bridgeFunction = wholeTextFunction,
            evalString = evalString,
            bridgeResult = { result ->
                if (result is BridgeResult.Success<*>) {
                    val wholeText = result.value
                    if (wholeText is String) {
                        onSuccess.invoke(wholeText)
                    }
                }
            }
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()
    }

    /**
     * onSuccess is always called exactly once: with the text on a well-formed Success, otherwise
     * with "" after logging an error.
     */
    fun getTextInViewport(onSuccess: (String) -> Unit) {
        val textInViewportFunction = BridgeFunction.GET_TEXT_IN_VIEWPORT
        val evalString = "window.Bridge." + textInViewportFunction.functionName + "()"
        val callback: (BridgeResult) -> Unit = callback@{ result ->
            if (result is BridgeResult.Success<*>) {
                val textInViewport = result.value
                if (textInViewport is BridgeTextInViewportVO) {
                    onSuccess.invoke(textInViewport.text)
                    // Non-empty node lists are logged as an inspection error, but the text has
                    // already been delivered.
                    if (textInViewport.invasionNodes.isEmpty() && textInViewport.escapeNodes.isEmpty()) {
                        return@callback
                    }
                    logger.error(
                        IllegalStateException(
                            "Inspection Error : getTextInViewport, nodes Error(" +
                                textInViewport.invasionNodes + ", " + textInViewport.escapeNodes + ")"
                        )
                    )
                    return@callback
                }
            }
            logger.error(IllegalStateException("Inspection Error : getTextInViewport, response Error"))
            onSuccess.invoke("")
        }
        val queueElement = BridgeQueueElement(
            bridgeFunction = textInViewportFunction,
            evalString = evalString,
            bridgeResult = callback
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()
    }

    /**
     * The style is applied only after loading. A style equal to the current one succeeds without
     * contacting the page.
     */
    fun postStyle(
        styleDTO: StyleDTO,
        language: String?,
        onResult: ((BridgeResult) -> Unit),
    ) {
        // While loading, the call is retried on the main thread every 1000 ms through
        // BridgeStyleRunnable until isLoaded becomes true.
        if (!isLoaded) {
            Handler(Looper.getMainLooper()).postDelayed(
                BridgeStyleRunnable(
                    bridgeRepository = this,
                    style = styleDTO,
                    key = language,
                    onResult = onResult
                ),
                1000
            )
            return
        }

        if (currentStyle == styleDTO) {
            onResult.invoke(BridgeResult.Success(Unit))
            return
        }

        // Only an explicit zero width or height fails. A null containerSize passes this check.
        if ((styleDTO.containerSize?.width == 0) || styleDTO.containerSize?.height == 0) {
            val exception = IllegalStateException("current window size is 0, 0")
            onResult.invoke(BridgeResult.Fail(exception))
            return
        }

        // Recorded before the page answers, so a repeated request for this style short-circuits
        // even if this call fails.
        currentStyle = styleDTO

        val styleFunction = BridgeFunction.STYLE

        val param = BridgeStyleParameterDTO(
            style = styleDTO,
            key = language
        ).also {
            // Keeps the readable parameters in the shared companion field styleParams.
            styleParams = it.toString()
        }
        val parameter =
            json.encodeToString(param)
        val evalString =
            "window.Bridge." + styleFunction.functionName + "(" + parameter + ")"
        val callback: (BridgeResult) -> Unit = {
            when (it) {
                is BridgeResult.Fail -> {
                }

                is BridgeResult.Success<*> -> {
                    // After a successful restyle, the menu is repositioned, the selection is
                    // cleared and a GET_STATUS call is queued. onResult still runs afterwards for
                    // both outcomes.
                    scheduleRefresh()
                    postClearSelection()

                    val getStatusFunction = BridgeFunction.GET_STATUS
                    val getStatusEvalString =
                        "window.Bridge." + getStatusFunction.functionName + "()"
                    val getStatusQueueElement = BridgeQueueElement(
                        bridgeFunction = getStatusFunction,
                        evalString = getStatusEvalString,
                        bridgeResult = {}
                    )
                    bridgeQueue.offer(getStatusQueueElement)
                    consumeBridgeFunctionQueue()
                }
            }
            onResult.invoke(it)
        }
        val queueElement = BridgeQueueElement(
            bridgeFunction = styleFunction,
            evalString = evalString,
            bridgeResult = callback
        )
        bridgeQueue.offer(queueElement)
        consumeBridgeFunctionQueue()
    }

    fun scheduleRefresh() {
        // The 50 ms delay on the main looper lets the page relayout before the menu location is
        // recomputed.
        Handler(Looper.getMainLooper()).postDelayed({ postScheduleRefreshInternal() }, 50L)
    }

    private fun postScheduleRefreshInternal() {
        contextMenuManager.menuView.contextMenuWrapperView.updateMenuLocation()
    }

    interface BridgeStateListener {
        fun onMove(moveData: BridgeMoveDataVO)
    }

    /**
     * These fields are shared by every BridgeRepository instance, so a later load or style
     * overwrites them.
     */
    companion object {
        var loadParams: String = ""
        var styleParams: String = ""

        /**
         * Static so the page-listener lambda set in init can reach the private queue through the
         * repository it is given.
         */
        fun postGetScraps(repository: BridgeRepository) {
            val getScrapsFunction = BridgeFunction.GET_SCRAPS
            val evalString = "window.Bridge." + getScrapsFunction.functionName + "()"

            val queueElement = BridgeQueueElement(
                bridgeFunction = getScrapsFunction,
                evalString = evalString
            ) { }
            repository.bridgeQueue.offer(queueElement)
            repository.consumeBridgeFunctionQueue()
        }
    }

}

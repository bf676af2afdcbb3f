/*
 * Builds and wires the reader's object graph from one EPubReaderView: shared state flows, a
 * main-thread coroutine scope, a JSON configuration, file and logging helpers, the WebView
 * clients, and the delegates built on three repositories. Properties initialise top to bottom, so
 * each one and the last init block can only use what is declared above it. The first init block
 * publishes the instance to INSTANCE before any other property is set, so anything reading
 * INSTANCE during construction sees a partly built object. Constructing another component replaces
 * the published one.
 */
package com.cymenix.android.epubreader.internal.di

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.v_2
import androidx.compose.ui.input.pointer.f_2
import androidx.webkit.WebViewAssetLoader
import com.cymenix.android.epubreader.external.view.EPubReaderView
import com.cymenix.android.epubreader.internal.core.file.provider.ContentFileProvider
import com.cymenix.android.epubreader.internal.core.file.provider.ResourceFileProvider
import com.cymenix.android.epubreader.internal.core.log.Nelo2Logger
import com.cymenix.android.epubreader.internal.core.view.ContextMenuManager
import com.cymenix.android.epubreader.internal.core.view.webview.EPubReaderContainerView
import com.cymenix.android.epubreader.internal.data.repository.BridgeRepository
import com.cymenix.android.epubreader.internal.data.repository.RendererRepository
import com.cymenix.android.epubreader.internal.delegate.EPubReaderContentSettingDelegateImpl
import com.cymenix.android.epubreader.internal.delegate.ScrapDelegateCreator
import file.SafeFile
import geometry.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import viewport.ViewportSize
import epub.webview.BridgeWebViewClient
import epub.webview.ConsoleLogChromeClient
import epub.webview.ResourceInterceptor

class EPubReaderDIComponent(
    ePubReaderView: EPubReaderView
) {
    /**
     * The companion holds an instance that keeps a Context and views in a static field, which lint
     * reports; the annotation turns that check off.
     */
    @SuppressLint("StaticFieldLeak")
    companion object {
        /**
         * Reading this before any component has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var INSTANCE: EPubReaderDIComponent
    }

    init {
        INSTANCE = this
    }

    val context: Context = ePubReaderView.context

    /**
     * Starts at 0 by 0 until a size is emitted; the content file provider and the content setting
     * delegate share this same flow.
     */
    val windowSize: MutableStateFlow<IntSize> = MutableStateFlow(IntSize(0, 0))
    /**
     * Starts as true and is shared with the renderer repository.
     */
    val systemUiVisibilityState = MutableStateFlow(true)
    /**
     * Work launched here runs on the Android main thread; the logger, the bridge repository and
     * the content setting delegate all use this one scope.
     */
    val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    // serializer
    val json: Json = Json {
        // Extra keys in incoming JSON are skipped instead of raising an error.
        ignoreUnknownKeys = true
        isLenient = true
        encodeDefaults = true
        // On encode, null properties are omitted; on decode, a missing nullable property becomes
        // null.
        explicitNulls = false
    }

    val viewportSize: ViewportSize = ViewportSize(context)
    val nelo2Logger: Nelo2Logger = Nelo2Logger(
        viewportSize = viewportSize,
        coroutineScope = coroutineScope,
        v_2(),
        json = json
    )
    /**
     * This single SafeFile is handed to the providers, the WebView clients, the repositories and
     * the delegates.
     */
    val safeFile: SafeFile = SafeFile(viewportSize = viewportSize)
    val contentFileProvider: ContentFileProvider = ContentFileProvider(
        assetsSafeFile = safeFile,
        logger = nelo2Logger,
        windowSize = windowSize
    )
    val fullScreen = f_2(context)
    val resourceFileProvider: ResourceFileProvider = ResourceFileProvider(
        context = context,
        safeFile = safeFile,
        logger = nelo2Logger
    )

    // every path on the default asset domain is served through the resource interceptor
    val bridgeWebViewClient = BridgeWebViewClient(
        safeFile = safeFile,
        logger = nelo2Logger,
        assetLoader = WebViewAssetLoader.Builder()
            .setHttpAllowed(true)
            .addPathHandler(
                "/",
                ResourceInterceptor(
                    safeFile = safeFile,
                    logger = nelo2Logger,
                    contentFileProvider = contentFileProvider,
                    fullScreen = fullScreen,
                    resourceFileProvider = resourceFileProvider
                )
            )
            .build()
    )

    val chromeClient = ConsoleLogChromeClient(
        safeFile = safeFile,
        logger = nelo2Logger
    )
    val container = EPubReaderContainerView(context)
    /**
     * Taken from the container, so the repositories work on the WebView the container owns.
     */
    val webView = container.ePubReaderWebView
    /**
     * These three are assigned once in the init block below, after every property they depend on
     * exists.
     */
    val readerDelegate: v_2
    val contentSettingDelegate: EPubReaderContentSettingDelegateImpl
    val scrapDelegateCreator: ScrapDelegateCreator

    init {
        // One manager is shared by the bridge and renderer repositories, so both act on the same
        // instance.
        val contextMenuManager = ContextMenuManager(container)
        val bridgeRepository = BridgeRepository(
            context = context,
            viewportSize = viewportSize,
            coroutineScope = coroutineScope,
            logger = nelo2Logger,
            safeFile = safeFile,
            json = json,
            webView = webView,
            contextMenuManager = contextMenuManager
        )
        val fullScreenRepository = com.google.firebase.crashlytics.internal.settings.b(
            resourceFileProvider = resourceFileProvider,
            contentFileProvider = contentFileProvider,
            fullScreen = fullScreen
        )
        val rendererRepository = RendererRepository(
            systemUiVisibilityState = systemUiVisibilityState,
            context = context,
            ePubReaderView = ePubReaderView,
            webView = webView,
            contextMenuManager = contextMenuManager
        )
        readerDelegate = v_2(safeFile, fullScreenRepository, bridgeRepository)
        // Gets all three repositories and the shared windowSize flow.
        contentSettingDelegate = EPubReaderContentSettingDelegateImpl(
            coroutineScope = coroutineScope,
            safeFile = safeFile,
            logger = nelo2Logger,
            windowSize = windowSize,
            bridgeRepository = bridgeRepository,
            fullScreenRepository = fullScreenRepository,
            rendererRepository = rendererRepository,
        )
        // Gets only the renderer and bridge repositories.
        scrapDelegateCreator = ScrapDelegateCreator(
            logger = nelo2Logger,
            rendererRepository = rendererRepository,
            bridgeRepository = bridgeRepository
        )
    }

}

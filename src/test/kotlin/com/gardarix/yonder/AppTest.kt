package com.gardarix.yonder

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stub.server.Catalog
import stub.server.ServerState
import stub.server.YonderServerStandIn

/**
 * Base of the tests that start from the app: the API server stand-in runs over the sample catalog
 * for the whole class and the app is pointed at it before Robolectric creates the application from
 * the manifest.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Starts [type] with [intent] as the system would, and lets the main looper run. */
    protected fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup().also { idle() }

    /** The intent a tap on a deep link sends. */
    protected fun deepLink(link: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)

    /**
     * Runs the main looper's due tasks, after giving background work [waitMs] to answer. Bounded: the
     * home screen's pager keeps posting work, so the looper is never idle while it shows.
     */
    protected fun idle(waitMs: Long = 0) {
        if (waitMs > 0) Thread.sleep(waitMs)
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
    }

    companion object {
        lateinit var server: MockWebServer
        lateinit var state: ServerState
        private var previousUrl: String? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            state = ServerState(Catalog.load("stubs/server/catalog.json"))
            server = YonderServerStandIn.startServer(state)
            previousUrl = System.setProperty(YonderServerStandIn.BASE_URL_PROPERTY, server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.shutdown()
            previousUrl?.let { System.setProperty(YonderServerStandIn.BASE_URL_PROPERTY, it) }
        }
    }
}

package com.gardarix.yonder

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.gardarix.yonder.feature.main.MainActivity
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.Catalog
import stub.server.ServerState
import stub.server.YonderServerStandIn

/** The start: the application from the manifest builds its graph, and the launcher activity comes up on it. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherStartsOnTheApplicationsGraph() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        assertTrue(app is YonderApplication)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
    }

    companion object {
        private lateinit var server: MockWebServer
        private var previousUrl: String? = null

        /** The application reads the API address when it starts, so the stand-in comes first. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = YonderServerStandIn.startServer(ServerState(Catalog.load("stubs/server/catalog.json")))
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

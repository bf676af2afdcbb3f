package com.gardarix.yonder

import com.gardarix.yonder.feature.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start: the application from the manifest builds its graph, and the launcher activity comes up on it. */
class AppStartTest : AppTest() {
    @Test
    fun launcherStartsOnTheApplicationsGraph() {
        assertTrue(app is YonderApplication)
        val activity = launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).get()
        idle(1000)
        assertFalse(activity.isFinishing)
        assertReadable(activity.window.decorView)
    }
}

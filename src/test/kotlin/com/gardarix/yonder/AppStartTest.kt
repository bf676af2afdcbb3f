/*
 * Two Robolectric runs built on the base class's helpers. In the first, the launcher intent brings
 * MainActivity up on the app's own application class, and after a second of background work it is
 * unfinished and readable. In the second, a title detail deep link opened over home lets both
 * screens finish and be torn down.
 */
package com.gardarix.yonder

import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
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

    @Test
    fun leftScreensEndWithoutAThrow() {
        val home = launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        val title = launch(TitleDetailActivity::class.java, deepLink("yonder://title/details/101"))
        idle(1000)
        // Torn down in reverse of launch order, title screen first.
        for (screen in listOf(title, home)) {
            screen.get().finish()
            screen.pause().stop().destroy()
        }
    }
}

/*
 * Runs the app as a one-off command rather than as a check. A class-level step starts the
 * MockWebServer-backed server and points the app at it. run() then builds the first intent from
 * `run.target` and starts activities one after another, at most five times: each launch is
 * settled, and the next intent is whichever activity the app or that activity asked to start. The
 * last activity launched is reported: its texts and those of its showing dialogs are printed, and
 * its window plus dialogs are drawn into a PNG. settle decides "done" from three shared signals:
 * the server's request count, the busy background threads and the screen's texts. The server is
 * shut down whether or not the run succeeds.
 */
package com.gardarix.yonder.run

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.gardarix.yonder.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stub.server.Catalog
import stub.server.ServerState
import stub.server.YonderServerStandIn

/**
 * The host of the start command (`./run [deep link | activity]`): Robolectric creates the
 * application from the manifest; this starts the launcher activity (or the activity or deep link
 * given in the `run.target` property) the way the system would, follows the activities the app
 * starts, lets the app work until its screen has its answers (see [settle]), prints the visible
 * screen's texts and writes target/screen.png.
 * The API server stand-in (stubs/server, over the catalog in `run.catalog`) is started first and
 * the app pointed at it through `yonder.api.baseUrl`.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {

    companion object {
        private lateinit var server: MockWebServer
        /**
         * A round of settle lasts 100 ms, so 1500 ms of quiet means about fifteen unchanged rounds
         * in a row, and 30 s bounds the whole wait.
         */
        private const val POLL_MS = 100L
        private const val QUIET_MS = 1500L
        private const val MAX_WAIT_MS = 30_000L
        /**
         * Thread-name prefixes counted as the app's background work.
         */
        private val BACKGROUND = listOf("DefaultDispatcher-worker", "OkHttp", "WM.task", "arch_disk_io", "pool-")
        /**
         * Methods in which a RUNNABLE thread is actually waiting on a socket, a queue or a park. A
         * thread whose stack holds one of them is not counted as busy.
         */
        private val IDLE_METHODS = setOf("accept", "poll", "take", "park", "epollWait", "socketRead0", "read0")

        /** The application reads the API address when it starts, so the stand-in comes first. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Without `run.catalog` the repository's default catalog is served.
            val catalog = System.getProperty("run.catalog") ?: "stubs/server/catalog.json"
            server = YonderServerStandIn.startServer(ServerState(Catalog.load(catalog)))
            // The server's root URL, ending in a slash, is published before the application reads
            // it.
            System.setProperty(YonderServerStandIn.BASE_URL_PROPERTY, server.url("/").toString())
            println("[run] API server stand-in: ${server.url("/")} ($catalog)")
        }
    }

    @Test
    fun run() {
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            // An empty target falls through to the launcher intent.
            var intent: Intent? = startIntent(app, System.getProperty("run.target").orEmpty())
            var activity: Activity? = null
            // The system's part: start each activity the app asks for, as a tap's intent would.
            repeat(5) {
                // A null intent makes the remaining rounds do nothing, and `activity` keeps the
                // last one launched.
                val next = intent ?: return@repeat
                activity = launch(app, next) ?: return@repeat
                // Starts recorded on the application are taken first, then the activity's own. If
                // neither has one, the chain ends.
                intent = shadowOf(app).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
            }
            // If not a single activity started, the run ends with this message instead of an empty
            // screen.
            val shown = activity ?: error("no activity to start")
            println("[run] activity: ${shown.javaClass.name}")
            screenTexts(shown).forEach { println("[run] text: $it") }
            val png = File("target/screen.png")
            // PNG is lossless, so the quality argument has no effect on the image.
            png.outputStream().use { render(shown).compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("[run] screen: ${png.absolutePath}")
        } finally {
            // Shuts the server down even when a launch or the rendering throws.
            server.shutdown()
        }
    }

    private fun startIntent(app: Application, target: String): Intent? = when {
        target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
        target.isNotEmpty() ->
            Intent().setClassName(app, if (target.startsWith(".")) app.packageName + target else target)
        else -> app.packageManager.getLaunchIntentForPackage(app.packageName)
    }

    private fun launch(app: Application, intent: Intent): Activity? {
        // An explicit component wins. Otherwise the package manager resolves the intent, and if
        // nothing handles it the function prints why and returns null.
        val name = intent.component?.className
            ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
            ?: return null.also { println("[run] nothing handles $intent") }
        println("[run] start: $name ${intent.data ?: ""}")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        // setup() takes the activity through create, start, resume and visible.
        val controller = Robolectric.buildActivity(type, intent).setup()
        // Settling before returning means any activity this one starts is already recorded when
        // run() looks for the next intent.
        settle(controller.get())
        return controller.get()
    }

    /**
     * Lets the app work until it is quiet for a moment: the main looper has run its due tasks, no
     * request has reached the server stand-in and no background thread has been running, and the
     * screen's texts have not changed, for [QUIET_MS]. Bounded by [MAX_WAIT_MS]; the looper itself
     * never goes idle while a screen keeps posting work (the home banner's pager), so its due tasks
     * are run in bounded rounds rather than until idle.
     */
    private fun settle(activity: Activity) {
        // Each round runs up to 2000 due tasks, moves the paused looper's clock 100 ms ahead,
        // sleeps 100 ms of real time and takes a snapshot. For example, a request at 4.0 s resets
        // quietSince, and if nothing changes afterwards the method returns at about 5.5 s.
        val looper = shadowOf(Looper.getMainLooper())
        val start = System.currentTimeMillis()
        var quietSince = start
        var last: Any? = null
        while (System.currentTimeMillis() - start < MAX_WAIT_MS) {
            var tasks = 0
            // The cap stops a screen that keeps posting work from holding one round forever.
            while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
            // Advancing the looper's clock makes delayed posts due, such as timers and debounces.
            looper.idleFor(java.time.Duration.ofMillis(POLL_MS))
            // Real time is needed for background threads and socket traffic, which the looper
            // clock does not move.
            Thread.sleep(POLL_MS)
            val now = listOf(server.requestCount, busyThreads(), screenTexts(activity))
            // Any change in the snapshot, or a thread still busy, restarts the quiet period.
            if (now != last || busyThreads() > 0) quietSince = System.currentTimeMillis()
            last = now
            if (System.currentTimeMillis() - quietSince >= QUIET_MS) return
        }
        // After 30 s the caller carries on with whatever the screen shows.
        println("[run] still working after ${MAX_WAIT_MS / 1000} s; printing the screen as it is")
    }

    /** The app's background threads (coroutine workers, OkHttp, WorkManager, Room) running right now. */
    private fun busyThreads(): Int = Thread.getAllStackTraces().count { (thread, stack) ->
        thread.state == Thread.State.RUNNABLE && thread !== Thread.currentThread() &&
            BACKGROUND.any { thread.name.startsWith(it) } && stack.none { it.methodName in IDLE_METHODS }
    }

    /** The texts on [activity]'s screen: its views, then the dialogs shown over it. */
    private fun screenTexts(activity: Activity): List<String> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView })
            .flatMap { texts(it) }

    /**
     * Hidden views give nothing. The Compose root is checked before ViewGroup so that its content
     * is read through semantics rather than its child views. Views without text fall back to their
     * content description.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOfNotNull(view.contentDescription?.toString())
    }

    /** The texts of a Compose screen's semantics nodes. */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }) +
            node.children.flatMap { texts(it) }

    /**
     * The screen as the app draws it: the activity's window, then each dialog shown over it, in the
     * order they showed, at its window's place (per its gravity and offsets) over the dim its window asks for.
     */
    private fun render(activity: Activity): Bitmap {
        val root = activity.window.decorView
        // createBitmap rejects zero sizes, so a window not yet laid out still yields a 1×1 image.
        val screen = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(screen)
        root.draw(canvas)
        // Dialogs are drawn in the order they were shown, so a later one covers an earlier one.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window }.forEach { window ->
            val attrs = window.attributes
            if (attrs.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) {
                // The dim is drawn over everything beneath the dialog. For example, a dimAmount of
                // 0.6 gives black with alpha 153.
                canvas.drawColor(Color.argb((attrs.dimAmount * 255).toInt(), 0, 0, 0))
            }
            val view = window.decorView
            val place = Rect()
            // Gravity.apply centres or aligns the dialog's size within the screen and adds its x/y
            // offsets, giving the rectangle to draw into.
            Gravity.apply(attrs.gravity, view.width, view.height, Rect(0, 0, screen.width, screen.height), attrs.x, attrs.y, place)
            // save/restore keeps each dialog's translation from carrying over to the next one.
            canvas.save()
            canvas.translate(place.left.toFloat(), place.top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        return screen
    }
}

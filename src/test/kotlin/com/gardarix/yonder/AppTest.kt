/*
 * Gives app-level tests a shared harness: an HTTP server over one ServerState per test class,
 * launch and idle helpers that drive Robolectric's paused main looper, walkers over views and
 * Compose semantics, readability checks that judge contrast from drawable colours or drawn pixels,
 * and a login through the app's own use case off the main thread. The server's URL goes into a
 * system property before the class's tests run, and an earlier value is put back afterwards. Tasks
 * posted to the main looper run only while a helper such as idle or waitFor spins it, so tests
 * call these after every action that posts work.
 */
package com.gardarix.yonder

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.gardarix.yonder.domain.usecase.login.EmailLoginUseCase
import com.google.android.material.shape.MaterialShapeDrawable
import java.time.Duration
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockWebServer
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.Account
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
        // The sleep gives background threads time to post their results; with waitMs 0 only tasks
        // that are already due are drained.
        if (waitMs > 0) Thread.sleep(waitMs)
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        // Capped at 2000 tasks per call, so a screen that keeps posting work cannot hang the test;
        // idle may therefore return with tasks still pending.
        while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
    }

    /** Lets the app work until [done] holds (at most about a minute: a loaded machine is slow), or fails the test naming [what]. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        // Each of the 170 rounds sleeps 250 ms, drains due tasks, then advances the looper clock
        // by 100 ms, so work posted with a delay comes due even though the sleep moves only real
        // time.
        repeat(170) { if (done()) return; idle(250); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // done is checked once more after the last round, so a condition met in the final round
        // still passes.
        if (!done()) throw AssertionError("waited a minute in vain for $what")
    }

    /** The texts the user sees under [view]. */
    protected fun texts(view: View): List<String> = when {
        // isShown also needs every parent visible, so a hidden group skips its whole subtree.
        !view.isShown -> emptyList()
        // Blank texts are dropped, and any TextView subclass, such as a Button, counts as one leaf
        // text.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts on [activity]'s screen: its views and the (Compose) dialogs over it. */
    protected fun texts(activity: Activity): List<String> {
        // The decor views of shown dialogs are searched as well, so text in a dialog over the
        // activity is found.
        val roots = listOf(activity.window.decorView) + shownDialogs()
        // Classic view texts come first, followed by the non-empty Compose semantics texts from
        // the same roots.
        return roots.flatMap { texts(it) } + roots.asSequence().flatMap { nodes(it) }.map { it.text() }.filter { it.isNotEmpty() }.toList()
    }

    /**
     * Fails where a text shown under [root] is 0 px wide or tall, lies on another shown text, has its
     * middle under a view drawn after it (an image with a drawable, or an opaque background), or reads
     * at less than 3:1 against what is drawn under its middle: the backgrounds and plain images of the
     * views drawn before it, over [base] (a dialog's dimmed screen).
     */
    protected fun assertReadable(root: View, base: Int = Color.BLACK) {
        // views() walks every descendant, hidden ones included, so this filter is what limits the
        // check to shown, non-blank texts.
        val texts = views(root).filterIsInstance<TextView>().filter { it.isShown && !it.text.isNullOrBlank() }.toList()
        // A text gets a screen box only when it has size and some visible part; a text clipped
        // wholly out of view maps to null and is skipped after the size check.
        val seen = texts.associateWith { Rect().takeIf { r -> it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(r) } }
        val faults = texts.mapNotNull { text ->
            if (text.width == 0 || text.height == 0) return@mapNotNull "'${text.text}' is ${text.width}x${text.height} px"
            val box = seen[text] ?: return@mapNotNull null
            // Overlap is tested on the visible boxes; Rect.intersects needs a shared area, so
            // boxes that only touch at an edge pass, and the first overlapping text is named.
            texts.firstOrNull { other -> other !== text && seen[other]?.let { Rect.intersects(box, it) } == true }?.let { return@mapNotNull "'${text.text}' $box lies on '${it.text}' ${seen[it]}" }
            coverOver(root, text)?.let { return@mapNotNull "'${text.text}' lies under $it" }
            // The colour under the text's middle is blended from base up through the fills drawn
            // before the text, and the text colour is then laid over it, so a half-transparent ink
            // is judged as it appears.
            val under = colourUnder(root, text, base)
            val ink = over(text.currentTextColor, under)
            // Masking with 0xFFFFFF drops alpha, so the message shows only the RGB of ink and
            // ground.
            contrast(ink, under).takeIf { it < 3.0 }?.let { "'%s' #%06X on #%06X (%.1f:1)".format(text.text, ink and 0xFFFFFF, under and 0xFFFFFF, it) }
        }
        // All faults are gathered first, so one failure lists every unreadable text.
        check(faults.isEmpty()) { "texts that can't be read: $faults" }
    }

    /**
     * Draws the shown dialogs (the test runs with native graphics) and fails where a Compose text in them that
     * starts with one of [texts] is not shown or reads under 3:1: the opaque pixel in its bounds farthest from
     * its panel (the colour most of its bounds show) against that panel.
     */
    protected fun assertDrawnReadable(vararg texts: String) {
        // Each shown dialog is drawn once into an ARGB bitmap the size of its decor view, and all
        // prefixes are judged against these shots.
        val shots = shownDialogs().associateWith { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).apply { it.draw(Canvas(this)) } }
        // For each prefix, the first dialog holding a node whose text starts with it is used; a
        // prefix lets the caller name a long text by its start.
        val faults = texts.mapNotNull { start ->
            val (root, shot) = shots.entries.firstOrNull { (root, _) -> nodes(root).any { it.text().startsWith(start) } } ?: return@mapNotNull "'$start' is not shown"
            val box = nodes(root).first { it.text().startsWith(start) }.boundsInWindow
            // Bounds are clamped to the bitmap's width and height, and only fully opaque pixels
            // count, so translucent edge pixels do not decide the result.
            val pixels = (box.top.toInt() until box.bottom.toInt().coerceAtMost(shot.height)).flatMap { y ->
                (box.left.toInt() until box.right.toInt().coerceAtMost(shot.width)).map { x -> shot.getPixel(x, y) }
            }.filter { Color.alpha(it) == 255 }
            // The panel is the most frequent colour in the box: 900 white pixels and 100 black
            // give a white panel.
            val panel = pixels.groupingBy { it }.eachCount().maxBy { it.value }.key
            // The ink is the pixel that contrasts most with the panel; in that example it is
            // black, at 21:1.
            val ink = pixels.maxBy { contrast(it, panel) }
            contrast(ink, panel).takeIf { it < 3.0 }?.let { "'%s' #%06X on #%06X (%.1f:1)".format(start, ink and 0xFFFFFF, panel and 0xFFFFFF, it) }
        }
        check(faults.isEmpty()) { "drawn texts that can't be read: $faults" }
    }

    /** [view] as drawn (the test runs with native graphics), to tell a control's states apart by their pixels. */
    protected fun shot(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).apply { view.draw(Canvas(this)) }

    /** A view drawn after [text] over its middle: an image with a drawable, or an opaque background. */
    private fun coverOver(root: View, text: View): View? {
        // The walk runs in drawing order, and passed flips once the text itself is reached, so
        // only views drawn after it can be reported; its ancestors are visited first and never
        // count.
        val (x, y) = middle(text)
        var passed = false
        fun find(v: View): View? {
            // An invisible or fully transparent view, with its whole subtree, cannot cover.
            if (v.visibility != View.VISIBLE || v.alpha == 0f) return null
            if (v === text) { passed = true; return null }
            // A cover must contain the middle point and be an ImageView whose drawable has a
            // non-transparent or undeterminable colour, or a view whose fill is fully opaque.
            if (passed && contains(v, x, y) && ((v as? ImageView)?.drawable?.let { d -> colourOf(d)?.let { Color.alpha(it) > 0 } ?: true } == true || fill(v)?.let { Color.alpha(it) == 255 } == true)) return v
            // Children are searched by Z, and the first cover found is returned.
            return (v as? ViewGroup)?.let { g -> drawn(g).firstNotNullOfOrNull { find(it) } }
        }
        return find(root)
    }

    /**
     * Window coordinates of the centre, with integer halves: a 101 by 40 view at (10, 20) gives
     * (60, 40).
     */
    private fun middle(v: View): Pair<Int, Int> = IntArray(2).also { v.getLocationInWindow(it) }.let { it[0] + v.width / 2 to it[1] + v.height / 2 }

    /**
     * Half-open bounds: a view at x 0 with width 100 contains x 0 to 99, not 100.
     */
    private fun contains(v: View, x: Int, y: Int): Boolean = IntArray(2).also { v.getLocationInWindow(it) }.let { x in it[0] until it[0] + v.width && y in it[1] until it[1] + v.height }

    /** A group's children in drawing order: by Z, then in order. */
    private fun drawn(g: ViewGroup): List<View> = (0 until g.childCount).map { g.getChildAt(it) }.sortedBy { it.z }

    private fun colourUnder(root: View, text: View, base: Int): Int {
        val (x, y) = middle(text)
        var colour = base
        // The views in drawing order (a parent's background, then its children) up to the text's own background.
        fun paint(v: View): Boolean {
            // An invisible view and its subtree paint nothing.
            if (v.visibility != View.VISIBLE) return false
            if (contains(v, x, y)) {
                // Each view over the middle lays its fill over the colour so far, weighted by the
                // fill's alpha; the text's own background is included because this runs before the
                // identity check.
                fill(v)?.let { colour = over(it, colour) }
            }
            if (v === text) return true
            // any stops at the first child subtree that holds the text and returns true up the
            // chain, so views drawn after the text never paint.
            return v is ViewGroup && drawn(v).any { paint(it) }
        }
        paint(root)
        return colour
    }

    private fun fill(v: View): Int? {
        // A background tint, taken for the view's current state, wins over the drawable's own
        // colour; without a background, an ImageView's drawable colour is used.
        val background = v.background?.let { d -> v.backgroundTintList?.let { it.getColorForState(v.drawableState, it.defaultColor) } ?: colourOf(d) }
        return background ?: (v as? ImageView)?.drawable?.let { colourOf(it) }
    }

    /**
     * Reduces a drawable to one colour, or null when none can be told. A gradient gives its first
     * colour, layers blend bottom up without the mask layer, containers and wrappers defer to
     * their current or inner drawable, and a bitmap gives its centre pixel.
     */
    private fun colourOf(d: Drawable): Int? = when (d) {
        is ColorDrawable -> d.color
        is GradientDrawable -> d.color?.let { it.getColorForState(d.state, it.defaultColor) } ?: d.colors?.first()
        is MaterialShapeDrawable -> d.fillColor?.let { it.getColorForState(d.state, it.defaultColor) }
        is ShapeDrawable -> d.paint.color
        is LayerDrawable -> (0 until d.numberOfLayers).filter { d.getId(it) != android.R.id.mask }.mapNotNull { colourOf(d.getDrawable(it)) }.fold(null as Int?) { under, top -> under?.let { over(top, it) } ?: top }
        is DrawableContainer -> d.current?.let { colourOf(it) }
        is DrawableWrapper -> d.drawable?.let { colourOf(it) }
        is BitmapDrawable -> d.bitmap?.takeIf { it.width > 0 && it.height > 0 }?.run { getPixel(width / 2, height / 2) }
        else -> null
    }

    /**
     * Source-over blend with an opaque result: the top's alpha weights each channel and the under
     * colour's alpha is ignored, so black at alpha 128 over white gives 127 per channel.
     */
    private fun over(top: Int, under: Int): Int {
        val a = Color.alpha(top) / 255.0
        fun mix(t: Int, u: Int) = (t * a + u * (1 - a)).toInt()
        return Color.argb(255, mix(Color.red(top), Color.red(under)), mix(Color.green(top), Color.green(under)), mix(Color.blue(top), Color.blue(under)))
    }

    /**
     * The WCAG contrast ratio: each sRGB channel is linearised, weighted into relative luminance,
     * and the lighter luminance plus 0.05 is divided by the darker plus 0.05, giving 1 to 21.
     * #999999 on white is about 2.8:1 and fails the 3:1 checks; #777777 is about 4.5:1 and passes.
     */
    private fun contrast(a: Int, b: Int): Double {
        fun channel(c: Int) = (c / 255.0).let { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }
        fun luminance(c: Int) = 0.2126 * channel(Color.red(c)) + 0.7152 * channel(Color.green(c)) + 0.0722 * channel(Color.blue(c))
        // Sorting makes the result independent of the order of a and b.
        val (light, dark) = listOf(luminance(a), luminance(b)).sortedDescending()
        return (light + 0.05) / (dark + 0.05)
    }

    /** The view under [root] showing [text] (the one [after] others showing it). */
    protected fun find(root: View, text: String, after: Int = 0): View? =
        views(root).filter { it.isShown && it is TextView && it.text?.toString() == text }.elementAtOrNull(after)

    /** The tap on a view: its own listener, or the one of the nearest clickable parent. */
    protected fun tap(view: View) {
        var v: View? = view
        // Walks up from the view until one has a click listener or is clickable, so a label inside
        // a clickable row taps the row.
        while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
        // Reaching the root with no clickable view throws NullPointerException, which fails the
        // test.
        v!!.performClick()
    }

    /** The fragments shown in this activity's fragment hosts. */
    protected fun FragmentActivity.screens(): List<Fragment> = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    /**
     * Depth-first, parent before children, hidden views included; the sequence is built lazily, so
     * callers can stop early.
     */
    protected fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    /**
     * The same depth-first walk over Compose semantics children.
     */
    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }

    /** The Compose semantics nodes under [root]. */
    protected fun nodes(root: View): Sequence<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    /**
     * Only dialogs still showing count, each reduced to its window's decor view.
     */
    private fun shownDialogs(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The Compose nodes of the dialogs on screen. */
    protected fun dialogNodes(): Sequence<SemanticsNode> = shownDialogs().asSequence().flatMap { nodes(it) }

    /**
     * A node with several text parts reads them joined by spaces, and a node with no text reads as
     * empty.
     */
    protected fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ").orEmpty()

    /** Taps the button showing [label] in the app's shown (Compose) dialog, once it shows. */
    protected fun tapDialogButton(label: String) {
        // Only a node with the exact label and an OnClick action counts, so plain text with the
        // same words is never tapped.
        fun button() = dialogNodes().firstOrNull { it.text() == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the dialog button \"$label\"") { button() != null }
        // The click runs the semantics action directly, with no touch event.
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Signs up at the server and logs in through the app's own email login use case. */
    protected fun login(email: String, nickname: String = "reader"): Account {
        // The account is created straight in the server state, so the app itself never goes
        // through a sign-up.
        val account = state.signUp(email, "password123", nickname)
        // The application is cast to ki.b, and the result of its a() to the app's component type,
        // to reach the providers below.
        val component = (app as ki.b).a() as YonderComponent
        // Off the main thread, which keeps running its tasks meanwhile: the login's work may need it.
        val done = CompletableFuture.runAsync {
            // runBlocking blocks this pool thread, not the main thread, which keeps draining tasks
            // in the loop below.
            runBlocking {
                // The app's first user (the guest its start joins) is in place before the login replaces it.
                withTimeout(20_000) { component.authRepositoryProvider.get().observeUser().first() }
                withTimeout(20_000) {
                    // The use case is built by hand with its repository, logger and access
                    // controller taken from the component, so the app's real login path runs.
                    EmailLoginUseCase().apply {
                        authRepository = component.authRepositoryProvider.get()
                        logger = component.loggerProvider.get()
                        accessController = component.domainCoreHolder.get()
                    }.execute(EmailLoginUseCase.Param(email, "password123"))
                }
                // The app's token holder takes the new session when its current user changes.
                withTimeout(20_000) { component.authRepositoryProvider.get().observeUser().first { it.idNo == account.idNo } }
            }
        }
        // The main thread keeps running its tasks while the login works, so the login never waits on a blocked main thread.
        repeat(1200) { if (!done.isDone) idle(50) }
        // 1200 rounds of at least 50 ms give the login about a minute before the test fails,
        // naming the email.
        check(done.isDone) { "the login of $email did not end in a minute" }
        // get rethrows any failure inside the login, such as a timeout, wrapped in an
        // ExecutionException.
        done.get()
        return account
    }

    /**
     * The host's part: the device's network is validated, as WorkManager's CONNECTED constraint
     * asks (Robolectric's default network is connected but not validated).
     */
    protected fun validatedNetwork() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).apply {
            addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        // The capabilities are set on the shadow, then pushed to every registered callback, so
        // listeners already watching the network see the change too.
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    companion object {
        /**
         * One server and one state are shared by every test of the class, and startServer sets
         * both.
         */
        lateinit var server: MockWebServer
        lateinit var state: ServerState
        /**
         * The property value from before this class replaced it, kept so stopServer can put it
         * back.
         */
        private var previousUrl: String? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Loaded fresh for each class, so accounts signed up in one test stay until the class
            // ends.
            state = ServerState(Catalog.load("stubs/server/catalog.json"))
            server = YonderServerStandIn.startServer(state)
            // setProperty returns the value it replaces, which is captured here.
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

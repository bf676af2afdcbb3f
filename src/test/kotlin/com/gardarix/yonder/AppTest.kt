package com.gardarix.yonder

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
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
        if (waitMs > 0) Thread.sleep(waitMs)
        val looper = shadowOf(Looper.getMainLooper())
        var tasks = 0
        while (!looper.isIdle && tasks++ < 2000) looper.runOneTask()
    }

    /** Lets the app work until [done] holds (at most about a minute: a loaded machine is slow), or fails the test naming [what]. */
    protected fun waitFor(what: String, done: () -> Boolean) {
        repeat(170) { if (done()) return; idle(250); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        if (!done()) throw AssertionError("waited a minute in vain for $what")
    }

    /** The texts the user sees under [view]. */
    protected fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts on [activity]'s screen: its views and the (Compose) dialogs over it. */
    protected fun texts(activity: Activity): List<String> {
        val roots = listOf(activity.window.decorView) + shownDialogs()
        return roots.flatMap { texts(it) } + roots.asSequence().flatMap { nodes(it) }.map { it.text() }.filter { it.isNotEmpty() }.toList()
    }

    /** The view under [root] showing [text] (the one [after] others showing it). */
    protected fun find(root: View, text: String, after: Int = 0): View? =
        views(root).filter { it.isShown && it is TextView && it.text?.toString() == text }.elementAtOrNull(after)

    /** The tap on a view: its own listener, or the one of the nearest clickable parent. */
    protected fun tap(view: View) {
        var v: View? = view
        while (v != null && !v.hasOnClickListeners() && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /** The fragments shown in this activity's fragment hosts. */
    protected fun FragmentActivity.screens(): List<Fragment> = supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }

    protected fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    private fun nodes(n: SemanticsNode): Sequence<SemanticsNode> = sequence { yield(n); n.children.forEach { yieldAll(nodes(it)) } }

    /** The Compose semantics nodes under [root]. */
    protected fun nodes(root: View): Sequence<SemanticsNode> =
        views(root).filterIsInstance<ViewRootForTest>().flatMap { nodes(it.semanticsOwner.rootSemanticsNode) }

    private fun shownDialogs(): List<View> = ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }

    /** The Compose nodes of the dialogs on screen. */
    protected fun dialogNodes(): Sequence<SemanticsNode> = shownDialogs().asSequence().flatMap { nodes(it) }

    protected fun SemanticsNode.text(): String = config.getOrNull(SemanticsProperties.Text)?.joinToString(" ").orEmpty()

    /** Taps the button showing [label] in the app's shown (Compose) dialog, once it shows. */
    protected fun tapDialogButton(label: String) {
        fun button() = dialogNodes().firstOrNull { it.text() == label && it.config.getOrNull(SemanticsActions.OnClick) != null }
        waitFor("the dialog button \"$label\"") { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Signs up at the server and logs in through the app's own email login use case. */
    protected fun login(email: String, nickname: String = "reader"): Account {
        val account = state.signUp(email, "password123", nickname)
        val component = (app as ki.b).a() as YonderComponent
        // Off the main thread, which keeps running its tasks meanwhile: the login's work may need it.
        val done = CompletableFuture.runAsync {
            runBlocking {
                // The app's first user (the guest its start joins) is in place before the login replaces it.
                withTimeout(20_000) { component.authRepositoryProvider.get().observeUser().first() }
                withTimeout(20_000) {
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
        check(done.isDone) { "the login of $email did not end in a minute" }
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
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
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

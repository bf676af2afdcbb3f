package com.gardarix.yonder.core

import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import androidx.startup.InitializationProvider
import com.gardarix.yonder.feature.main.MainActivity
import com.gardarix.yonder.feature.setting.YonderNoticeActivity
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import conversionmodel.ConversionData
import ti.NoticeActivityHolder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.gardarix.yonder.AppTest
import com.gardarix.yonder.R
import com.gardarix.yonder.YonderApplication
import com.gardarix.yonder.YonderComponent
import com.gardarix.yonder.eventlog.core.impression.VisibilityTrackerContainer
import com.gardarix.yonder.feature.common.notification.AppNotificationChannel
import com.gardarix.yonder.feature.login.service.MigrationRetryActionService
import com.gardarix.yonder.feature.notification.AppMessageService
import com.gardarix.yonder.feature.notification.NotificationLaunchActivity
import com.gardarix.yonder.feature.titledetail.TitleDetailActivity
import com.google.firebase.messaging.RemoteMessage
import auth.model.AuthUser
import db.ReadProgressEntity
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stub.server.Account

/** The core part's jobs, each from the app's start: initializers, push, language. */
class CoreJobsTest : AppTest() {
    /** Opens [link] in the activity the manifest routes it to, as a tap on the link would. */
    private fun open(intent: Intent): Activity {
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(target) as Class<Activity>, intent).get()
    }

    @Test
    fun notificationChannelsAreCreatedAtStart() {
        val channels = app.getSystemService(NotificationManager::class.java).notificationChannels.map { it.id }
        assertEquals(AppNotificationChannel.values().map { it.id }.sorted(), channels.sorted())
    }

    @Test
    fun pushShowsItsNotificationAndTheTapOpensItsLink() {
        val service = Robolectric.buildService(AppMessageService::class.java).create().get()
        service.onMessageReceived(
            RemoteMessage.Builder("yonder@fcm.googleapis.com").setData(
                mapOf(
                    "action" to """{"messageId":"m1","type":"NORMAL"}""", "title" to "New episode",
                    "content" to "Chapter 2 is out", "channelType" to "UPDATE", "pushType" to "update",
                    "link" to "yonder://title/details/101",
                ),
            ).build(),
        )
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the push notification") { notifications.getNotification("m1", 0) != null }
        val notification = notifications.getNotification("m1", 0)
        assertEquals(AppNotificationChannel.UPDATE.id, notification.channelId)
        assertEquals("New episode", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())

        val tap = shadowOf(notification.contentIntent).savedIntents.last()
        val launcher = open(tap)
        assertTrue(launcher is NotificationLaunchActivity)
        val opened = shadowOf(launcher).nextStartedActivity
        assertEquals(Uri.parse("yonder://title/details/101"), opened.data)
        assertEquals(TitleDetailActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
        waitFor("the push message logs") { synchronized(state) { state.messageLogs.size } >= 2 }
        assertEquals(
            setOf("pushMessage" to "notification_background", "fromNotification" to "notification_click"),
            synchronized(state) { state.messageLogs.toSet() },
        )
    }

    @Test
    @Config(qualifiers = "de-rDE")
    fun activitiesUseTheUsersLanguage() {
        val before = Locale.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            val activity = open(deepLink("yonder://title/details/101"))
            assertEquals(Locale.US, activity.resources.configuration.locales[0])
            assertEquals(Locale.US, Locale.getDefault())
        } finally {
            Locale.setDefault(before)
        }
    }

    @Test
    fun theManifestDeclaresOnlyClassesTheBuildHolds() {
        val flags = PackageManager.GET_ACTIVITIES or PackageManager.GET_SERVICES or PackageManager.GET_RECEIVERS or PackageManager.GET_PROVIDERS
        val info = app.packageManager.getPackageInfo(app.packageName, flags)
        val names = listOf(info.activities, info.services, info.receivers, info.providers).flatMap { it.orEmpty().map { c -> c.name } } +
            app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
                .metaData.keySet()
        assertTrue(names.contains(YonderNoticeActivity::class.java.name))
        names.forEach { Class.forName(it, false, app.classLoader) }
    }

    @Test
    fun neloProvidersStartWithTheApp() {
        val store = Uri.parse("content://${app.packageName}.NeloDataContentProvider")
        fun installId() = app.contentResolver.query(Uri.withAppendedPath(store, "install_id"), null, null, null, null)!!
            .use { it.moveToFirst(); it.getString(0) }
        val id = installId()
        assertTrue(id.matches(Regex("[0-9a-f]{32}")))
        assertEquals(id, installId())

        val row = ContentValues().apply {
            put("data", "line"); put("upload_mark", 0); put("created_at", 1L); put("url", "nelo"); put("log_type", "log")
        }
        app.contentResolver.insert(Uri.withAppendedPath(store, "events"), row)
        val stored = app.contentResolver.query(Uri.withAppendedPath(store, "events"), arrayOf("data"), null, null, null)!!.use { it.count }
        assertEquals(1, stored)
    }

    @Test
    @OptIn(ExperimentalCoroutinesApi::class)
    fun appsFlyersConversionIsKeptFromTheStart() {
        launch(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
        val graph = (app as YonderApplication).a() as YonderComponent
        // The host's part: AppsFlyer's server answers (there is none here) for a first launch from a link,
        // through the listener the app's initializer handed the SDK when the app started.
        val sdk = AppsFlyerLib.getInstance()
        val listener = sdk.javaClass.fields.first { it.type == AppsFlyerConversionListener::class.java }.get(sdk) as AppsFlyerConversionListener
        listener.onConversionDataSuccess(mutableMapOf<String, Any>("is_first_launch" to true, "deep_link_value" to "yonder://title/details/101"))
        val conversion = CoroutineScope(Dispatchers.IO).async { graph.conversionDataRepository.getConversionData().first() }
        waitFor("the conversion data") { conversion.isCompleted }
        assertEquals(ConversionData(true), conversion.getCompleted())
    }

    @Test
    fun theNoticeBoardOpensTheAppsNoticeScreen() {
        assertEquals(YonderNoticeActivity::class.java, NoticeActivityHolder.noticeActivity)
        // The board opens its screen for a category, as its own link would.
        @Suppress("UNCHECKED_CAST")
        val screen = NoticeActivityHolder.noticeActivity as Class<Activity>
        val board = launch(screen, Intent().setClass(app, screen).putExtra("category", "help")).get()
        waitFor("the notice board's help entry") { texts(board).contains(app.getString(R.string.setting_about_help)) }
        assertEquals(app.getString(R.string.setting_about_help), board.actionBar!!.title)
    }

    /** A tracked view that nothing else holds is collected, and its tracker entry with it. */
    @Test
    fun impressionTrackerLetsGoOfViews() {
        val container = VisibilityTrackerContainer()
        container.trackView(View(app)) {}
        repeat(50) { if (container.trackers.isNotEmpty()) { System.gc(); Thread.sleep(20) } }
        assertTrue(container.trackers.isEmpty())
    }
}

/** Background work: the app's workers, built by its worker factory, run through WorkManager. */
@OptIn(ExperimentalCoroutinesApi::class)
class BackgroundWorkTest : AppTest() {
    private val graph get() = (app as YonderApplication).a() as YonderComponent

    private val auth get() = graph.authRepositoryProvider.get()

    /** Signs the app out down to a new guest of this class's server. */
    private fun newGuest(): Account {
        val (guest, token) = state.joinAsGuest()
        while (await { auth.observeUser().first() } !is AuthUser.GuestUser) await { auth.logout() }
        await { auth.saveGuestUser(guest.idNo, guest.idNo, token) }
        return guest
    }

    private fun awaitWork(name: String): WorkInfo {
        val workManager = WorkManager.getInstance(app)
        repeat(120) {
            workManager.getWorkInfosForUniqueWork(name).get().lastOrNull()?.takeIf { it.state.isFinished }?.let { return it }
            idle(250)
        }
        return workManager.getWorkInfosForUniqueWork(name).get().last()
    }

    /** Runs [block] off the main thread while the main looper keeps running (the app resumes there). */
    private fun <T> await(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        repeat(300) { if (!result.isCompleted) idle(100) }
        return result.getCompleted()
    }

    @Test
    fun tokenExtensionRunsAtStart() {
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("WORK_AUTH_TOKEN_EXTENSION").state)
    }

    @Test
    fun savedReadHistoryIsUploaded() {
        val guest = newGuest()
        await { graph.tempViewerReadHistoryDao().upsert(ReadProgressEntity(guest.idNo, 101, 10101, "page:3", 1L, false)) }
        validatedNetwork()
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("UPLOAD_SAVED_READ_HISTORY").state)
        assertEquals("page:3", guest.readHistory[101L to 10101L]?.readCfi)
    }

    @Test
    fun guestDataMigrationMovesTheGuestsData() {
        state.subscribe(newGuest(), 101, true)
        state.signUp("reader@example.com", "password1", "Reader")
        await { auth.saveUser(auth.loginWithEmail("reader@example.com", "password1")) }

        Robolectric.buildService(MigrationRetryActionService::class.java).create().startCommand(0, 1)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("GUEST_USER_DATA_MIGRATION").state)
        assertEquals(setOf(101L), state.login("reader@example.com", "password1").first.subscribed)
        val result = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1001)
        assertEquals(app.getString(R.string.notification_text_guest_migration_completed), result.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}

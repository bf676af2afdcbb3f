/*
 * Sets up the app process at launch: Hilt injects the use cases, and WorkManager is configured
 * with a worker factory taken from the singleton graph. onCreate queues a one-time upload of saved
 * read history that waits for a network connection. It then starts separate coroutines in the
 * process lifecycle scope, which run independently. One fetches the deferred Facebook app link,
 * one claims a promotion reward and logs any error, and one reports and then clears a saved viewer
 * record time. After AppsFlyer is set up and started, another coroutine waits for an AppsFlyer
 * deep link. The two listener classes turn the SDK callbacks into suspending results, so each deep
 * link use case gets either a link string or null.
 */
package com.gardarix.yonder

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import applinks.DeferredAppLinkData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.braze.Braze
import com.gardarix.yonder.domain.model.getErrorOrNull
import com.gardarix.yonder.domain.usecase.deeplink.UpdateAppsFlyerDeepLinkUseCase
import com.gardarix.yonder.domain.usecase.deeplink.UpdateFacebookDeepLinkUseCase
import com.gardarix.yonder.domain.usecase.promotion.ClaimPromotionRewardUseCase
import com.gardarix.yonder.domain.usecase.viewer.RemoveViewerRecordTimeUseCase
import com.gardarix.yonder.domain.usecase.viewer.ViewerUseCaseHolder
import com.gardarix.yonder.feature.common.analytics.logViewerViewRecordedTime
import com.gardarix.yonder.feature.viewer.UploadSavedReadHistoryWorker
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import worker.YonderWorkerFactory as AppWorkerFactory

@HiltAndroidApp
class YonderApplication :
    YonderBaseApplication(),
    Configuration.Provider {

    @Inject
    lateinit var updateFacebookDeepLinkUseCase: UpdateFacebookDeepLinkUseCase

    @Inject
    lateinit var updateAppsFlyerUseCase: UpdateAppsFlyerDeepLinkUseCase

    @Inject
    lateinit var personalToGlobalSettingsMigrationUseCase: ClaimPromotionRewardUseCase

    @Inject
    lateinit var removeViewerRecordTimeUseCase: RemoveViewerRecordTimeUseCase

    @Inject
    lateinit var getViewerRecordTimeUseCase: ViewerUseCaseHolder

    /**
     * WorkManager reads this provider when it builds its configuration. The factory comes through
     * the Hilt entry point so workers can be created from the singleton graph rather than by
     * reflection.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(
                EntryPoints.get(this, WorkerFactoryEntryPoint::class.java).workerFactory(),
            )
            .build()

    override fun onCreate() {
        super.onCreate()

        // Upload saved read history once a network connection is available
        val workRequest = OneTimeWorkRequest
            .Builder(UploadSavedReadHistoryWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build(),
            )
            .build()
        // With KEEP, a request under this unique name is dropped while earlier work with that name
        // is still pending or running, so repeated launches do not queue duplicate uploads.
        WorkManager.getInstance(this@YonderApplication)
            .enqueueUniqueWork(
                "UPLOAD_SAVED_READ_HISTORY",
                ExistingWorkPolicy.KEEP,
                workRequest,
            )
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            val facebookDeepLink: String? = withTimeoutOrNull(3000) {
                suspendCancellableCoroutine<String?> { cont ->
                    DeferredAppLinkData.fetch(
                        (this@YonderApplication).applicationContext,
                        FacebookDeepLinkListener(cont),
                    )
                }
            }
            updateFacebookDeepLinkUseCase.invoke(facebookDeepLink)
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // A failed result is only logged. It is not rethrown and does not affect the other
            // startup coroutines.
            personalToGlobalSettingsMigrationUseCase.invoke(Unit)
                .getErrorOrNull()
                ?.let { e ->
                    Logger.Timber.e(e)
                }
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // first() takes only the flow's current emission. A null value means nothing was
            // recorded, so nothing is logged or removed.
            getViewerRecordTimeUseCase.getViewerTimeRecordFlow().first()?.let { request ->
                (this@YonderApplication).logViewerViewRecordedTime(
                    titleId = request.titleId,
                    episodeId = request.episodeId,
                    recordedTime = request.activeDuration,
                )
                // The stored time is removed only after it has been sent to analytics, so the same
                // record is not reported again on a later launch.
                removeViewerRecordTimeUseCase()
            }
        }

        // The instance returned by init is configured inside this block before start is called.
        // The additional data attaches the Braze device id.
        with(AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, this@YonderApplication)) {
            setDebugLog(BuildConfig.DEBUG)
            setAdditionalData(mapOf("brazeCustomerId" to Braze.getInstance(this@YonderApplication).deviceId))
            start(this@YonderApplication)
        }
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            // The SDK wait and this coroutine timeout both use 3000 ms. Whichever ends first, a
            // missing link becomes null before it reaches the use case.
            val appsflyerDeepLink = withTimeoutOrNull(3000) {
                suspendCancellableCoroutine<String?> { cont ->
                    AppsFlyerLib.getInstance()
                        .subscribeForDeepLink(AppsFlyerDeepLinkListener(cont), 3000)
                }
            }
            updateAppsFlyerUseCase.invoke(appsflyerDeepLink)
        }
    }

    private class FacebookDeepLinkListener(
        private val cont: CancellableContinuation<String?>,
    ) : DeferredAppLinkData.Callback {
        /**
         * If there is no deferred data, or it has no target URI, the coroutine resumes with null.
         */
        override fun onFetched(appLinkData: DeferredAppLinkData?) {
            cont.resume(appLinkData?.targetUri?.toString())
        }
    }

    /**
     * Resumes the continuation on the first callback only, while it is still active; a FOUND
     * status yields the deep link value, any other status yields null.
     */
    private class AppsFlyerDeepLinkListener(
        private val cont: CancellableContinuation<String?>,
    ) : DeepLinkListener {
        override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
            if (!cont.isActive) return
            cont.resume(
                if (deepLinkResult.status == DeepLinkResult.Status.FOUND) {
                    deepLinkResult.deepLink.deepLinkValue
                } else {
                    null
                },
            )
        }
    }

    /**
     * Exposes the app's worker factory from SingletonComponent so the workManagerConfiguration
     * getter can fetch it from the application context.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WorkerFactoryEntryPoint {
        fun workerFactory(): AppWorkerFactory
    }
}

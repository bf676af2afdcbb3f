/*
 * Schedules a one-time AuthTokenExtensionWorker through WorkManager at startup. It uses a fixed
 * unique work name so repeated launches don't stack duplicate requests. It depends on
 * LoggerInitializer, so logging is already set up when this runs.
 */
package com.gardarix.yonder.initializer

import android.content.Context
import androidx.startup.Initializer
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.datastore.AppComponent
import com.gardarix.yonder.feature.login.worker.AuthTokenExtensionWorker
import java.util.concurrent.TimeUnit

class NeoIdSessionInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val applicationContext = context.applicationContext ?: throw IllegalStateException()
        (a.b.J(applicationContext, AppComponent::class.java) as AppComponent).inject(this)

        // If the worker returns retry, delays grow exponentially from the 60-second base: about
        // 60s, then 120s, then 240s, up to WorkManager's cap.
        val oneTimeRequest = OneTimeWorkRequestBuilder<AuthTokenExtensionWorker>()
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                60,
                TimeUnit.SECONDS,
            ).build()

        // With KEEP, a new request is dropped while work under this name is still enqueued or
        // running. Once that work has finished, a new request is enqueued.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(
                "WORK_AUTH_TOKEN_EXTENSION",
                ExistingWorkPolicy.KEEP,
                oneTimeRequest,
            )
    }

    /**
     * App Startup runs LoggerInitializer before this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(LoggerInitializer::class.java)
    }
}

/*
 * Runs one of several background actions chosen by kind, casting arg1 and arg2 to the types that
 * action needs. Kinds 1 to 5 pick run1 to run5. Any other value, 0 included, picks run6, which
 * records a gauge reading the same way ActionRunnable's run6 does.
 */
package app.tasks

import android.database.SQLException
import android.util.Log

import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.k_2

import com.google.android.datatransport.Priority
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.concurrent.h_2
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer

import components.ItemTitle

import futures.ListenableFuture

import gauges.GaugeCollector

import provider.Provider

import java.util.concurrent.CountDownLatch

import logging.LogUtils

import reports.AuthTokenStore

import transport.IdResources
import transport.TransportImpl

class JobRunnable(val kind: Int,
                  val arg1: Any?,
                  val arg2: Any?) : Runnable {

    override fun run() {
        when (kind) {
            1 -> {
                run1()
            }
            2 -> {
                run2()
            }
            3 -> {
                run3()
            }
            4 -> {
                run4()
            }
            5 -> {
                run5()
            }
            else -> {
                run6()
            }
        }
    }

    private fun run1() {
        val worker = arg1 as ConstraintTrackingWorker
        val innerFuture = arg2 as ListenableFuture
        // The check of worker.g and the call that follows it happen under one lock, so they cannot
        // interleave with other code that locks worker.f.
        synchronized(worker.f) {
            if (worker.g) {
                worker.h.i(k_2.a_2.b())
            } else {
                worker.h.k(innerFuture)
            }
        }
    }

    private fun run2() {
        val deferred = arg1 as ItemTitle
        val provider = arg2 as Provider
        // The provider can be supplied only once: the delegate must still be EMPTY_PROVIDER, or
        // IllegalStateException is thrown.
        if (deferred.delegate !== ItemTitle.EMPTY_PROVIDER) {
            throw IllegalStateException("provide() can be called only once.")
        }
        // Swap in the real provider and hand it to the waiting handler.
        val handler = synchronized(deferred) {
            val pending = deferred.handler
            deferred.handler = null
            deferred.delegate = provider
            pending
        }
        // The handler taken under the lock is called only after the lock is released.
        handler.handle(provider)
    }

    private fun run3() {
        val task = arg1 as Runnable
        val completer = arg2 as h_2.b
        // Only Exception subclasses are caught and passed to the completer; Errors propagate out
        // of run.
        try {
            task.run()
        } catch (e: Exception) {
            (completer as h_2.a).a(e)
        }
    }

    private fun run4() {
        val store = arg1 as AuthTokenStore
        val latch = arg2 as CountDownLatch
        try {
            val transport = store.transport
            val priority = Priority.HIGHEST
            // Any other transport is not uploaded, and a warning naming it is logged only when the
            // tag built from ForcedSender is loggable at WARN.
            if (transport is TransportImpl<*>) {
                // A context with HIGHEST priority is derived from the transport's context and
                // passed to the uploader.
                val context = transport.context.withPriority(priority)
                IdResources.getInstance().uploader.upload(context, 1)
            } else {
                val tag = LogUtils.getTag("ForcedSender")
                if (Log.isLoggable(tag, Log.WARN)) {
                    Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
                }
            }
        } catch (exc: SQLException) {
            // Database errors are ignored; the latch is released either way.
        }

        // Threads waiting on the latch resume here after the forced upload attempt.
        latch.countDown()
    }

    private fun run5() {
        FirebaseMessaging.h(arg1 as FirebaseMessaging, arg2 as TaskCompletionSource<*>)
    }

    private fun run6() {
        val collector = arg1 as GaugeCollector
        val timer = arg2 as Timer
        val reading = collector.readMetric(timer)
        if (reading != null) {
            collector.readings.add(reading)
        }
    }
}

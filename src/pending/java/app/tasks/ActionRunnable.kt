/*
 * Runs one of seven small actions chosen by kind, with arg1 and arg2 cast to whatever that action
 * needs. Kinds 0 to 5 pick run0 to run5, and any other value picks run6. The caller must pair each
 * kind with matching argument types, or the casts throw ClassCastException.
 */
package app.tasks

import android.content.Context
import android.content.Intent
import android.util.Log
import android.util.Pair

import androidx.fragment.app.strictmode.Violation

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.appevents.iap.InAppPurchaseUtils
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.m_2
import com.google.firebase.perf.util.Timer

import java.util.ArrayList

import app.dispatch.InAppPurchaseLogger

import components.ProviderSet

import crash.shield.CrashShield

import gauges.GaugeCollector

import provider.Provider

import requests.RequestBatch

class ActionRunnable(
    val kind: Int,
    val arg1: Any?,
    val arg2: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                run0()
            }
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

    /**
     * Logs the fragment strict-mode violation with its policy text, then rethrows it so the thread
     * running this task fails.
     */
    private fun run0() {
        val policyViolation = arg1 as String?
        val violation = arg2 as Violation
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $policyViolation", violation)
        throw violation
    }

    /**
     * Every pair in the callback list is handled before any batch callback is told, through
     * onBatchCompleted, that the batch finished.
     */
    private fun run1() {
        val callbacks = arg1 as ArrayList<Pair<*, *>>
        val batch = arg2 as RequestBatch
        for (pair in callbacks) {
            val callback = pair.first as GraphRequest.b
            val response = pair.second as GraphResponse
            callback.b(response)
        }
        for (callback in batch.callbacks as ArrayList<RequestBatch.Callback>) {
            callback.onBatchCompleted(batch)
        }
    }

    private fun run2() {
        val billingClientVersion = arg1 as InAppPurchaseUtils.BillingClientVersion
        val context = arg2 as Context
        // The whole action is skipped while CrashShield flags InAppPurchaseLogger as crashing, and
        // any Throwable during logging is reported to CrashShield instead of escaping run.
        if (!CrashShield.isObjectCrashing(InAppPurchaseLogger::class.java)) {
            try {
                val packageName = context.packageName
                InAppPurchaseLogger.INSTANCE.logPurchases(billingClientVersion, packageName)
            } catch (e: Throwable) {
                CrashShield.handleThrowable(InAppPurchaseLogger::class.java, e)
            }
        }
    }

    private fun run3() {
        val set = arg1 as ProviderSet
        val provider = arg2 as Provider
        var element: Any? = provider
        // Until values are resolved the provider itself is stored; afterwards its value.
        synchronized(set) {
            val target: MutableSet<Any?>
            if (set.values == null) {
                target = set.providers as MutableSet<Any?>
            } else {
                target = set.values as MutableSet<Any?>
                element = provider.get()
            }
            target.add(element)
        }
    }

    private fun run4() {
        // Only arg2 is used here, and it must be an Intent.
        m_2.a(arg2 as Intent)
    }

    private fun run5() {
        FirebaseMessaging.g(arg1 as FirebaseMessaging, arg2 as TaskCompletionSource<*>)
    }

    private fun run6() {
        // readMetric may yield null, and only non-null readings are appended to the collector's
        // readings.
        val collector = arg1 as GaugeCollector
        val timer = arg2 as Timer
        val reading = collector.readMetric(timer)
        if (reading != null) {
            collector.readings.add(reading)
        }
    }
}

/*
 * Runs one of four unrelated jobs as a single Runnable, chosen by the integer kind given at
 * construction. Each job casts target, payload and extra to the types it expects, so fields that
 * do not match the kind fail with a ClassCastException when run. Kind 0 starts a purchase query
 * through a listener proxy, kind 1 hands a task to a wrapped executor, kind 2 records a metric,
 * and any other kind delivers a call result.
 */
package app.dispatch

import com.facebook.appevents.iap.InAppPurchaseUtils
import com.google.firebase.perf.v1.ApplicationProcessState
import crash.shield.CrashShield
import retrofit2.d_2
import retrofit2.h_2
import retrofit2.v_2
import tasks.TaskRunnable
import tracing.TraceRecorder
import java.io.IOException
import java.lang.reflect.Proxy

class DispatchTask(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
    val extra: Any?
) : Runnable {

    /**
     * Fixes kind 1 and stores the completer as payload and the task as extra, matching the casts
     * in runScheduleTask.
     */
    constructor(
        executorWrapper: com.google.firebase.concurrent.g_2,
        task: Runnable,
        completer: com.google.firebase.concurrent.h_2.a
    ) : this(1, executorWrapper, completer, task)


    override fun run() {
        when (kind) {
            0 -> {
                runPurchaseQuery()
            }
            1 -> {
                runScheduleTask()
            }
            2 -> {
                runMetricUpload()
            }
            else -> {
                runCallback()
            }
        }
    }

    private fun runPurchaseQuery() {
        val bridge = target as IapBridge
        val type = payload as InAppPurchaseUtils.IAPProductType
        val runnable = extra as Runnable
        // Once CrashShield has a crash recorded for IapBridge the query is skipped, and any
        // Throwable inside is recorded against that class instead of being rethrown.
        if (!CrashShield.isCrashed(IapBridge::class.java)) {
            try {
                val cls = bridge.interfaceClass
                // Purchase results are delivered through a dynamic proxy of the listener interface
                val handler = bridge.ListenerInvocationHandler(type, runnable)
                val dynamicProxy = Proxy.newProxyInstance(cls.classLoader, arrayOf(cls), handler)
                val utils = InAppPurchaseUtils.a
                InAppPurchaseUtils.d(
                    bridge.billingClass,
                    if (CrashShield.isCrashed(bridge)) null else try {
                        bridge.service
                    } catch (e: Throwable) {
                        CrashShield.recordCrash(bridge, e)
                        null
                    },
                    bridge.method,
                    type.type,
                    dynamicProxy
                )
            } catch (e: Throwable) {
                CrashShield.recordCrash(IapBridge::class.java, e)
            }
        }
    }

    private fun runScheduleTask() {
        val executorWrapper = target as com.google.firebase.concurrent.g_2
        val task = extra as Runnable
        val completer = payload as com.google.firebase.concurrent.h_2.b
        val wrapper = TaskRunnable(5, task, completer)
        executorWrapper.a.execute(wrapper)
    }

    private fun runMetricUpload() {
        val recorder = target as TraceRecorder
        val metric = payload as com.google.firebase.perf.v1.i_2
        val state = extra as ApplicationProcessState
        val support = TraceRecorder.support
        // The metric goes into a fresh request builder, and the recorder gets that builder, not
        // the bare metric.
        val requestBuilder = com.google.firebase.perf.v1.g_2.K()
        requestBuilder.s()
        com.google.firebase.perf.v1.g_2.G(requestBuilder.b_3, metric)
        recorder.record(requestBuilder, state)
    }

    private fun runCallback() {
        val wrapper = target as h_2.a_2.a
        val callback = payload as d_2
        val response = extra as v_2
        val call = wrapper.`this$0`
        // When call.b.l() returns true the response is dropped and a receives an IOException
        // instead.
        if (call.b.l()) {
            callback.a(call, IOException("Canceled"))
        } else {
            callback.b(call, response)
        }
    }

}

/*
 * Looks the class name up in the injected map, takes the object from its Provider and casts it to
 * WorkerCreator. An unknown name gives null, and a provided object that is not a WorkerCreator
 * throws ClassCastException.
 */
package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's worker factory: the creator registered under the worker's class name builds it;
 * a worker with no creator is left to WorkManager's default factory (null).
 */
class YonderWorkerFactory(
    private val creators: Map<String, Provider<Any>>,
) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? =
        (creators[workerClassName]?.get() as WorkerCreator?)?.create(appContext, workerParameters)
}

/** The app's worker factory, as the application's entry point names it. */
typealias AppWorkerFactory = YonderWorkerFactory

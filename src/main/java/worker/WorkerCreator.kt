/*
 * Each implementation builds one kind of ListenableWorker from the context and parameters that
 * WorkManager passes in.
 */
package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds one worker with the dependencies the component hands it. */
interface WorkerCreator {
    fun create(context: Context, parameters: WorkerParameters): ListenableWorker
}

package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.j1_2

/**
 * The app's own coroutine entry points for Room under the shrunk name its DAOs use; each calls
 * Room's CoroutinesRoom.
 */
object e_2 {
    /** Runs the callable on Room's transaction context. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> c(db: RoomDatabase, callable: Callable<*>): R =
        CoroutinesRoom.execute(db, true, callable as Callable<R>)

    /** Runs a read that the signal can cancel. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> b(db: RoomDatabase, signal: CancellationSignal?, callable: Callable<*>): R =
        CoroutinesRoom.execute(db, false, signal, callable as Callable<R>)

    /** A flow that re-runs the callable whenever one of the tables changes. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <R> a(db: RoomDatabase, tableNames: Array<String>, callable: Callable<*>): j1_2<R> =
        object : j1_2<R>, Flow<R> by CoroutinesRoom.createFlow(db, false, tableNames, callable as Callable<R>) {}
}

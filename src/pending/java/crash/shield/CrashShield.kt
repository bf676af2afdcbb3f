/*
 * Remembers objects that threw in a weakly keyed set, so an entry drops once its object is
 * otherwise unreachable. When SDK crash reporting is on, it also builds CrashShield instrument
 * data from the error. Nothing is recorded while enabled is false.
 */
package crash.shield

import androidx.compose.foundation.gestures.b
import com.facebook.internal.instrument.InstrumentData
import java.util.Collections
import java.util.WeakHashMap
import sdk.SdkContext
import sdk.SdkSettings

object CrashShield {
    val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())
    var enabled: Boolean = false

    fun recordCrash(o: Any, e: Throwable?) {
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        val instance = SdkContext.instance
        if (SdkSettings.isCrashReportingEnabled()) {
            b.A(e)
            val type = InstrumentData.Type.CrashShield
            InstrumentData(e, type).c()
        }
    }

    fun isCrashed(o: Any): Boolean = o in crashedObjects
}

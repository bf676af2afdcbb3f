/*
 * Orders InstrumentData reports through o1.a(o2) and returns 0, treating the pair as equal, when
 * CrashShield has marked AnrReporter crashed or the comparison throws.
 */
package app.anr

import com.facebook.internal.instrument.InstrumentData
import crash.shield.CrashShield
import java.util.Comparator

internal class ReportComparator : Comparator<InstrumentData> {
    override fun compare(o1: InstrumentData, o2: InstrumentData): Int {
        if (CrashShield.isCrashed(AnrReporter::class.java)) {
            return 0
        }

        return try {
            o1.a(o2)
        } catch (e: Throwable) {
            CrashShield.handleThrowable(AnrReporter::class.java, e)
            0
        }
    }
}

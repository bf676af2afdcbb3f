/*
 * Reads instrument reports from the files that r3.n() lists, keeps those whose b() is true, sorts
 * them with ReportComparator and uploads up to five as a JSON array under "anr_reports". The
 * response goes to a ReportCallback of kind 0. Any Throwable goes to CrashShield, and once
 * CrashShield marks this class as crashed the method returns at once.
 */
package app.anr

import androidx.compose.material3.r3
import com.facebook.internal.instrument.InstrumentData
import crash.shield.CrashShield
import analytics.instrument.InstrumentFileFilter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min
import org.json.JSONArray
import sdk.SdkSettings

internal object AnrReporter {
    val sending = AtomicBoolean(false)

    /** Constructs and sends ANR reports */
    fun sendReports() {
        if (CrashShield.isCrashed(AnrReporter::class.java)) {
            return
        }

        try {
            if (SdkSettings.isReportingRestricted()) {
                return
            }

            // If r3.n() or listFiles returns null, the list is empty and r3.v is still called with
            // an empty array.
            val reports = (r3.n()?.listFiles(InstrumentFileFilter())
                ?: emptyArray())
                .map { InstrumentData(it) }
                .filter { it.b() }
                .sortedWith(ReportComparator())

            val reportsArray = JSONArray()

            // At most five reports go into one upload
            for (i in 0 until min(reports.size, 5)) {
                reportsArray.put(reports[i])
            }

            r3.v(
                "anr_reports", reportsArray, ReportCallback(reports, 0)
            )
        } catch (e: Throwable) {
            CrashShield.handleThrowable(AnrReporter::class.java, e)
        }
    }
}

/*
 * Handles a GraphRequest response for one of two callers, chosen by kind. With kind 0, data is the
 * list of reports from AnrReporter, and r3.l is called with each report's a when response.c is
 * null and d has success true. Any other kind passes data, cast to DeviceAuthDialog, to
 * DeviceAuthDialog.b together with the response.
 */
package app.anr

import androidx.compose.material3.r3
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.login.DeviceAuthDialog
import crash.shield.CrashShield
import org.json.JSONException

internal class ReportCallback(val data: Any, val kind: Int) : GraphRequest.b {
    override fun b(response: GraphResponse) {
        when (kind) {
            0 -> {
                val validReports = data as List<InstrumentData>

                if (CrashShield.isCrashed(AnrReporter::class.java)) {
                    return
                }

                try {
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // that exception is swallowed, so r3.l is not called.
                    if (response.c == null && response.d?.getBoolean("success") == true) {
                        for (report in validReports) {
                            r3.l(report.a)
                        }
                    }
                } catch (e: JSONException) {
                    // empty catch block
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(AnrReporter::class.java, e)
                }
            }
            else -> DeviceAuthDialog.b(
                data as DeviceAuthDialog,
                response
            )
        }
    }
}

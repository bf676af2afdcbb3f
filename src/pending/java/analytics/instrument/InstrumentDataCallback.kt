/*
 * Handles the Graph API response for an instrument data request and passes instrumentData.a to
 * r3.l when the response passes the check below.
 */
package analytics.instrument

import androidx.compose.material3.r3

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData

import org.json.JSONException

class InstrumentDataCallback(
    val instrumentData: InstrumentData
) : GraphRequest.Callback {

    override fun onCompleted(response: GraphResponse) {
        try {
            // Acts only when c is null and d reports success as true; a null d gives null, which
            // does not equal true.
            if (response.c == null && response.d?.getBoolean("success") == true) {
                r3.l(instrumentData.a)
            }
        } catch (e: JSONException) {
            // Swallowing exceptions
        }
    }
}
